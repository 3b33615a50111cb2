package com.syvodor.goodmorninggreetings;

import android.view.View;

/**
 * Despite the class name, a click sets the current image as wallpaper.
 */
class FullImageBackListener implements View.OnClickListener {
	FullImageBackListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;

	@Override
	public void onClick(View v) {
		activity.setAsWallpaper();
	}
}
