package com.solvefen.adpps;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * Parses the promotion's text as JSON; bad text fails the chain.
 */
public class PromoResponseParser {

    public static Function<String, JSONObject> create() {
        return new Function<String, JSONObject>() {
            @Override
            public JSONObject apply(String texto) throws Exception {
                return new JSONObject(texto);
            }
        };
    }
}
