package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit that Fabric.with is given; it reports nothing.
 */
public class Crashlytics {
}
