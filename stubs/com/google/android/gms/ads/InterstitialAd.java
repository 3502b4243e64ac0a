// Stand-in for the ad service: a full-screen ad. It loads nothing, shows nothing and calls no
// listener; it keeps the listener it is given, so that a test can play the service's events.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
