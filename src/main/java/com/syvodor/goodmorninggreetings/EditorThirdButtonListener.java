package com.syvodor.goodmorninggreetings;

import android.view.View;

/**
 * A click calls shareImage on the owning EditorActivity.
 */
class EditorThirdButtonListener implements View.OnClickListener {
	EditorThirdButtonListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void onClick(View view) {
		activity.shareImage();
	}
}
