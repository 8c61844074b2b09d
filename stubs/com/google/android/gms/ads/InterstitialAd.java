// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a load marks the ad loaded
// at once, with no network; a show logs it and marks it shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * A second call just overwrites here; the SDK throws IllegalStateException instead.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "interstitial shown: " + adUnitId);
        loaded = false;
    }
}
