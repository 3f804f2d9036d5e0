/*
 * Wraps PromoteActivity.finishAfterDelay in a Runnable, so the finish can be scheduled and run
 * later.
 */
package com.solvefen.adpps;

import com.solvefen.adpps.promotedialog.PromoteActivity;

public class DelayedFinishFactory {

    public static Runnable create(final PromoteActivity activity) {
        return new Runnable() {
            @Override
            public void run() {
                PromoteActivity.finishAfterDelay(activity);
            }
        };
    }
}
