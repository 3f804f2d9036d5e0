/*
 * Application entry point that starts crash reporting, routes ADpps log exceptions to Logger, then
 * initialises ADpps. MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.orhanobut.logger.Logger;
import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.event.Register;
import com.solvefen.adpps.util.LogUtils;
import com.solvefen.adpps.util.OnLogListener;

import io.fabric.sdk.android.Fabric;

/**
 * Tells ADpps which class supplies the service keys (Claves), that its logging is off, which icon
 * to use and that no custom splash is set.
 */
@Register(clazz = Claves.class, logging = false, appIcon = R.mipmap.icono3_192, customSplash = false)
public class Aplicacion extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        LogUtils.getInstance().setListener(new OnLogListener() {
            @Override
            public void onLog(Exception e) {
                // Only the exception message is logged; for an exception without a message this
                // passes null to Logger.
                Logger.e(e.getMessage());
            }
        });
        ADpps.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must happen here, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }
}
