package com.syvodor.goodmorninggreetings;

import com.google.android.gms.ads.AdListener;

/**
 * Each time onAdClosed() is called, the editor loads its interstitial ad again.
 */
class EditorAdListener extends AdListener {
	EditorAdListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();
	}
}
