package com.syvodor.goodmorninggreetings;

import com.google.android.gms.ads.AdListener;

/**
 * Each time onAdClosed() is called, FullImage loads a new interstitial ad.
 */
class FullImageAdListener extends AdListener {
	FullImageAdListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;
	@Override
    public void onAdClosed(){
		activity.loadInterstitialAd();
    }
}
