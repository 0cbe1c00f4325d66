// Stand-in for the ad SDK's AdSize (an ad service is not rebuilt here): only the banner size that
// the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {
    /** The banner size. */
    public static final AdSize BANNER = new AdSize();
}
