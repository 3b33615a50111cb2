/*
 * Forwards a click to showTextDialog on the EditorActivity it holds, whichever view was clicked.
 */
package com.syvodor.goodmorninggreetings;

import android.view.View;

/**
 * A click opens the text dialog on the owning EditorActivity.
 */
class ShowTextDialogListener implements View.OnClickListener {
	ShowTextDialogListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void onClick(View view) {
        activity.showTextDialog();
	}
}
