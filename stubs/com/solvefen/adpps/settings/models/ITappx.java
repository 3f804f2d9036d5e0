package com.solvefen.adpps.settings.models;

/**
 * Stand-in for the ADpps keys of Tappx.
 */
public interface ITappx {
    String key_tappx();
}
