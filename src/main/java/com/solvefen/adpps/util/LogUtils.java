package com.solvefen.adpps.util;

/**
 * Holds the listener that the library's failures are reported to.
 */
public class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();
    private OnLogListener listener;

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public OnLogListener getListener() {
        return listener;
    }

    public void setListener(OnLogListener listener) {
        this.listener = listener;
    }
}
