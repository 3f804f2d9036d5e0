package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric: it starts no crash reporting and sends nothing.
 */
public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
