// Stand-in for the ad SDK's AdListener (an ad service is not rebuilt here): the callbacks that the
// screens override. No ad is ever served, so the stand-ins never call them.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** A shown ad was closed. */
    public void onAdClosed() {
    }
}
