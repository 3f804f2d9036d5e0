package com.solvefen.adpps.settings.models;

/**
 * Stand-in for the ADpps keys of StartApp.
 */
public interface IStartApp {
    String appID();
    String developerID();
}
