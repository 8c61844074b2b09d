/*
 * Keeps one interstitial in a static field. loadAdmobInterstitial replaces it with a new ad and
 * starts its load. showAdmobInterstitialAd shows it only once it has loaded, then starts loading a
 * replacement. Nothing here enforces that initializeAdmob runs first.
 */
package dalsario.selfie.camera.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * The editor's interstitial: one is loaded ahead, shown when asked once it has loaded, and then
 * the next one is loaded.
 */
public class AdManager {

    /** Google's sample interstitial unit, which serves test ads only. */
    static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    static InterstitialAd interstitialAd;

    public static void initializeAdmob(Context context) {
        MobileAds.initialize(context);
    }

    public static void loadAdmobInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAdmobInterstitialAd(Context context) {
        // Before any load, or while a load is pending, the call does nothing; the request to show
        // is dropped, not queued.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Replaces the shown ad with a fresh instance, so a later call has one loading.
            loadAdmobInterstitial(context);
        }
    }
}
