/*
 * Supplies the key and identifier strings that the ADpps settings interfaces ask for, one method
 * per value. ADpps gets this class through the @Register annotation on Aplicacion.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import com.solvefen.adpps.settings.models.IAdMob;
import com.solvefen.adpps.settings.models.IAppNext;
import com.solvefen.adpps.settings.models.IParse;
import com.solvefen.adpps.settings.models.IStartApp;
import com.solvefen.adpps.settings.models.ITapJoy;
import com.solvefen.adpps.settings.models.ITappx;

/**
 * Implements six settings interfaces at once, so a single instance answers every key lookup.
 */
public class Claves implements IParse, IStartApp, IAppNext, IAdMob, ITappx, ITapJoy {

    @Override
    public String appID() {
        return "YOUR_STARTAPP_APP_ID";
    }

    @Override
    public String applicationKey() {
        return "YOUR_PARSE_APPLICATION_KEY";
    }

    @Override
    public String bannerKey() {
        return "YOUR_ADMOB_BANNER_UNIT_ID";
    }

    /**
     * A fixed query name rather than a key; changing it changes what ADpps asks for.
     */
    @Override
    public String classQuery() {
        return "v3_7_9Apps";
    }

    @Override
    public String clientKey() {
        return "YOUR_PARSE_CLIENT_KEY";
    }

    @Override
    public String developerID() {
        return "YOUR_STARTAPP_DEVELOPER_ID";
    }

    @Override
    public String initializeKey() {
        // Returns null instead of a string; any caller must cope with a missing value.
        return null;
    }

    @Override
    public String interstitialKey() {
        return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    }

    @Override
    public String key_tappx() {
        return "YOUR_TAPPX_KEY";
    }

    @Override
    public String placement_id() {
        return "YOUR_APPNEXT_PLACEMENT_ID";
    }

    @Override
    public String tapjoy_sdk_key() {
        return "YOUR_TAPJOY_SDK_KEY";
    }

    @Override
    public String videoRewardKey() {
        // Also null, like initializeKey.
        return null;
    }
}
