package com.solvefen.adpps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a promotion's link; a missing store or browser throws to the caller.
 */
public class MarketLauncher {

    public static void openDetails(Activity activity, String id) {
        openUrl(activity, "market://details?id=" + id);
    }

    public static void openSearch(Activity activity, String query) {
        openUrl(activity, "market://search?q=" + query);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
