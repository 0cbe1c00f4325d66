// Stand-in for the ad SDK's banner AdView (an ad service is not rebuilt here): an empty view that
// the screens can add to their layout, taking no room. No ad is ever served and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Unlike the SDK's, it needs no size or unit ID set first.
     */
    public void loadAd(AdRequest adRequest) {
    }

    /** Resumes the banner. */
    public void resume() {
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Destroys the banner. */
    public void destroy() {
    }
}
