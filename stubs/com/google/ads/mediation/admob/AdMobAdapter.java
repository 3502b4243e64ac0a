// Stand-in for the ad service: the adapter class that names where request extras go.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
