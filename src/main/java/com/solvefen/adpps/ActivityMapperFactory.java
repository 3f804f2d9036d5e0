package com.solvefen.adpps;

import android.content.Context;

import com.solvefen.adpps.promotedialog.PromoteActivity;

import io.reactivex.functions.Function;

/**
 * Maps the promotion screen to the text of the promotion that ADpps.preLoad stored; with none
 * stored the chain fails.
 */
public class ActivityMapperFactory {

    public static Function<PromoteActivity, String> create(final PromoteActivity activity) {
        return new Function<PromoteActivity, String>() {
            @Override
            public String apply(PromoteActivity promote) throws Exception {
                String texto = promote.getSharedPreferences(ADpps.PREFS, Context.MODE_PRIVATE).getString(ADpps.PROMOCION, null);
                if (texto == null) {
                    throw new IllegalStateException("No promotion loaded");
                }
                return texto;
            }
        };
    }
}
