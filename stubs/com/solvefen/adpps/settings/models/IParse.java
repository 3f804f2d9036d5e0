package com.solvefen.adpps.settings.models;

/**
 * Stand-in for the ADpps keys of Parse.
 */
public interface IParse {
    String applicationKey();
    String clientKey();
    String classQuery();
}
