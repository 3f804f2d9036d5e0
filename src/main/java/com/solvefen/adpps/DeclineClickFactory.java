/*
 * Builds a dialog click listener that ends the promotion screen through finishOnDecline; the
 * button index it receives is ignored.
 */
package com.solvefen.adpps;

import android.content.DialogInterface;

import com.solvefen.adpps.promotedialog.PromoteActivity;

public class DeclineClickFactory {

    public static DialogInterface.OnClickListener create(final PromoteActivity activity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PromoteActivity.finishOnDecline(activity);
            }
        };
    }
}
