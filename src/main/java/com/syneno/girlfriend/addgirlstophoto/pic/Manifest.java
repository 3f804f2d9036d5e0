/*
 * Holds one permission-name constant, built from this app's package name.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syneno.girlfriend.addgirlstophoto.pic.permission.C2D_MESSAGE";
    }
}
