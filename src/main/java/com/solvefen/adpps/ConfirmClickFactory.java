/*
 * Builds the confirm-button listener for the promotion dialog, which passes the activity and the
 * PromoInfo it was built with to handlePromotion.
 */
package com.solvefen.adpps;

import android.content.DialogInterface;

import com.solvefen.adpps.promotedialog.PromoteActivity;

public class ConfirmClickFactory {

    public static DialogInterface.OnClickListener create(final PromoteActivity activity, final PromoInfo info) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PromoteActivity.handlePromotion(activity, info);
            }
        };
    }
}
