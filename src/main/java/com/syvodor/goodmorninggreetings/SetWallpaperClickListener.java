/*
 * Forwards a click to setAsWallpaper on the FullImage it was built with, so the clicked view plays
 * no part.
 */
package com.syvodor.goodmorninggreetings;

import android.view.View;

/**
 * A click sets the current image as wallpaper.
 */
class SetWallpaperClickListener implements View.OnClickListener {
	SetWallpaperClickListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;

	@Override
	public void onClick(View v) {
		activity.setAsWallpaper();
	}
}
