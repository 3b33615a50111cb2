/*
 * Counts page selections in FullImage's pager with a static counter shared by all instances. It
 * shows an interstitial ad on every eighth selection, or on any selection while adDisplayed is 0,
 * and resets the counter to 0 after each ad.
 */
package com.syvodor.goodmorninggreetings;

import androidx.viewpager.widget.ViewPager;

class FullImagePageChangeListener implements ViewPager.OnPageChangeListener {
	FullImagePageChangeListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;
	@Override
	public void onPageScrolled(int pos, float posOffset, int posOffsetPx) { }

	@Override
	public void onPageSelected(int position) {
		FullImage.pageChangeCount++;
		if (FullImage.pageChangeCount >= 8 || activity.adDisplayed == 0) {
			activity.showInterstitialAd();
			FullImage.pageChangeCount = 0;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) { }
}
