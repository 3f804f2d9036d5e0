package com.solvefen.adpps;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Reads the promotion's name and link from its JSON; a missing one fails the chain.
 */
public class PromoDetailsFetcher {

    public static Function<JSONObject, SingleSource<PromoInfo>> create() {
        return new Function<JSONObject, SingleSource<PromoInfo>>() {
            @Override
            public SingleSource<PromoInfo> apply(JSONObject json) throws Exception {
                return Single.just(new PromoInfo(json.getString("name"), json.getString("link")));
            }
        };
    }
}
