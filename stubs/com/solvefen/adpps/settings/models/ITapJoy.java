package com.solvefen.adpps.settings.models;

/**
 * Stand-in for the ADpps keys of TapJoy.
 */
public interface ITapJoy {
    String tapjoy_sdk_key();
}
