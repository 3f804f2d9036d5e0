package com.solvefen.adpps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvefen.adpps.promotedialog.PromoteActivity;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the ADpps ad service: it shows no ads. Its promotion server is replaced by a JSON
 * file on the device, {@code <external files dir>/promotion.json} (name and link), which preLoad
 * reads; with no file there is no promotion to show.
 */
public class ADpps {
    static final String PREFS = "adpps";
    static final String PROMOCION = "promocion";

    public static void init(Application application) {
        preLoad(application);
    }

    public static void preLoad(Context context) {
        File fichero = new File(context.getExternalFilesDir(null), "promotion.json");
        String texto = null;
        try {
            texto = FileUtils.readFileToString(fichero, "UTF-8");
        } catch (IOException e) {
            // No promotion file: nothing to show.
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PROMOCION, texto).apply();
    }

    public static void interstitialWithCount(Activity activity) {
        if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PROMOCION, null) != null) {
            activity.startActivity(new Intent(activity, PromoteActivity.class));
        }
    }

    public static void onBackActivity(Activity activity, Class<?> destino, Bundle extras) {
        Intent intent = new Intent(activity, destino);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public static void exitApp(Activity activity) {
        activity.finish();
    }
}
