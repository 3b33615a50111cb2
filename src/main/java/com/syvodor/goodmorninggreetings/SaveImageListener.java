/*
 * Forwards each click on its view to saveImage of the EditorActivity given at construction, which
 * it keeps as long as it lives.
 */
package com.syvodor.goodmorninggreetings;

import android.view.View;

/**
 * A click calls saveImage on the owning EditorActivity.
 */
class SaveImageListener implements View.OnClickListener {
	SaveImageListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void onClick(View view) {
		activity.saveImage();
	}
}
