package com.solvefen.adpps.settings.models;

/**
 * Stand-in for the ADpps keys of AppNext.
 */
public interface IAppNext {
    String placement_id();
}
