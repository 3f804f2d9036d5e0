/*
 * Collects the permissions from its array that the activity still lacks, requests them in one
 * system prompt, and records in booleano whether none were missing. The answer arrives later in
 * the activity's onRequestPermissionsResult under CODIGO_PERMISOS. The two static checks match
 * Build.MANUFACTURER without regard to case and show a dialog whose button opens a system settings
 * screen named by an explicit component.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Asks for the permissions a screen needs, and on Huawei and Xiaomi devices explains how to let
 * the app run in the background.
 */
public class Permissions {
    /**
     * Request code that identifies this prompt when the activity receives
     * onRequestPermissionsResult.
     */
    public static final int CODIGO_PERMISOS = 100;
    public boolean booleano;
    private Activity activity;
    private String[] permisos;

    public Permissions(Activity activity, String[] permisos) {
        this.activity = activity;
        this.permisos = permisos;
    }

    /**
     * Asks for the permissions not granted yet; booleano tells whether all were granted already.
     */
    public boolean hasAllPerms() {
        ArrayList<String> faltan = new ArrayList<>();
        for (String permiso : permisos) {
            if (!EasyPermissions.hasPermissions(activity, permiso)) {
                faltan.add(permiso);
            }
        }
        // An empty permisos array leaves the list empty, so the call returns true without
        // prompting.
        booleano = faltan.isEmpty();
        if (!booleano) {
            ActivityCompat.requestPermissions(activity, faltan.toArray(new String[faltan.size()]), CODIGO_PERMISOS);
        }
        // False means a prompt was just launched, not that it was refused; the caller has to wait
        // for the result callback.
        return booleano;
    }

    public static void ifHuaweiAlert(Activity activity) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            alerta(activity, "Protected apps", new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        }
    }

    public static void ifXiaomiAlert(Activity activity) {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            alerta(activity, "Autostart", new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        }
    }

    /**
     * ajuste serves as the title, as part of the message and as the label of the button that opens
     * pantalla; cancel only dismisses the dialog.
     */
    private static void alerta(final Activity activity, String ajuste, final ComponentName pantalla) {
        new AlertDialog.Builder(activity)
                .setTitle(ajuste)
                .setMessage("Allow this app in " + ajuste + " so that it keeps working in the background.")
                .setPositiveButton(ajuste, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent().setComponent(pantalla));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
