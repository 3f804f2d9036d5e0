package com.solvefen.adpps.settings.models;

/**
 * Stand-in for the ADpps keys of AdMob.
 */
public interface IAdMob {
    String bannerKey();
    String interstitialKey();
    String videoRewardKey();
    String initializeKey();
}
