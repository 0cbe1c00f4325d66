// Stand-in for the ad SDK's AdRequest (an ad service is not rebuilt here): a request carries
// nothing, since no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
