package com.solvefen.adpps;

/**
 * The promotion to offer: the app's name and the link that Yes opens.
 */
public class PromoInfo {
    public String name;
    public String link;

    public PromoInfo(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
