/*
 * Starts MainActivity from the HomeActivity it holds when its view is clicked. The static mode is
 * written before startActivity, so the started screen already sees the new value.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Intent;
import android.view.View;

class OpenLoveImagesListener implements View.OnClickListener {
	OpenLoveImagesListener(HomeActivity activity) {
		this.activity = activity;
	}

	final HomeActivity activity;

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MainActivity.class);
		// Resets displayMode to "l" before starting MainActivity, so the grid takes the branch for
		// modes other than "r".
		AppConstants.displayMode = "l";
		activity.startActivity(i);
	}
}
