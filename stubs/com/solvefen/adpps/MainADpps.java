package com.solvefen.adpps;

/**
 * Stand-in for the ADpps first screen, which the real service would open with its splash.
 */
public class MainADpps extends ActivityADpps {
}
