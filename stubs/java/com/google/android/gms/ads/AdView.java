// Stand-in for the ads SDK (an ad service is not rebuilt here): an empty banner view that loads
// and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Unlike the SDK, pause() and resume() here pause or restart no ad.
     */
    public void pause() {
    }

    public void resume() {
    }
}
