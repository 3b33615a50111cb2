/*
 * Forwards a click to shareImage on the EditorActivity it was built with and ignores which view
 * was clicked.
 */
package com.syvodor.goodmorninggreetings;

import android.view.View;

/**
 * A click calls shareImage on the owning EditorActivity.
 */
class ShareImageListener implements View.OnClickListener {
	ShareImageListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void onClick(View view) {
		activity.shareImage();
	}
}
