/*
 * Builds the success handler for the promotion chain, which hands the resulting PromoInfo to
 * showPromptDialog on the activity it was built for.
 */
package com.solvefen.adpps;

import com.solvefen.adpps.promotedialog.PromoteActivity;

import io.reactivex.functions.Consumer;

public class SuccessConsumerFactory {

    public static Consumer<PromoInfo> create(final PromoteActivity activity) {
        return new Consumer<PromoInfo>() {
            @Override
            public void accept(PromoInfo info) {
                PromoteActivity.showPromptDialog(activity, info);
            }
        };
    }
}
