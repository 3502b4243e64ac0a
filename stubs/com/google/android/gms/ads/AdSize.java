// Stand-in for the ad service: the banner sizes that the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * No dimensions here; the real BANNER is 320 × 50 and MEDIUM_RECTANGLE 300 × 250.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
