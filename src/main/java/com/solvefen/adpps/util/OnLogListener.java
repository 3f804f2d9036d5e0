/*
 * Callback that receives each failure the library reports as an Exception.
 */
package com.solvefen.adpps.util;

public interface OnLogListener {
    void onLog(Exception e);
}
