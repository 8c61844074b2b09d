// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.i("Ads", "initialized for " + context.getPackageName());
    }
}
