/*
 * Builds the error handler for the promotion chain. A TimeoutException ends the screen through
 * finishAfterTimeout, and any other Throwable ends it through finishAfterError.
 */
package com.solvefen.adpps;

import com.solvefen.adpps.promotedialog.PromoteActivity;

import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Consumer;

public class ErrorConsumerFactory {

    public static Consumer<Throwable> create(final PromoteActivity activity) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                if (error instanceof TimeoutException) {
                    PromoteActivity.finishAfterTimeout(activity);
                } else {
                    PromoteActivity.finishAfterError(activity);
                }
            }
        };
    }
}
