/*
 * Builds the cancel listener for the promotion dialog, so that cancelling it, such as with Back,
 * ends the screen through the same decline path.
 */
package com.solvefen.adpps;

import android.content.DialogInterface;

import com.solvefen.adpps.promotedialog.PromoteActivity;

public class CancelListenerFactory {

    public static DialogInterface.OnCancelListener create(final PromoteActivity activity) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PromoteActivity.finishOnDecline(activity);
            }
        };
    }
}
