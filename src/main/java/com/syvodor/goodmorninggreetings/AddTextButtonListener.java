/*
 * Forwards each click to FullImage.openEditor() after writing a debug log entry, and keeps no
 * state besides that activity.
 */
package com.syvodor.goodmorninggreetings;

import android.util.Log;
import android.view.View;

class AddTextButtonListener implements View.OnClickListener {
	AddTextButtonListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;

	@Override
	public void onClick(View v) {
		Log.d("addText", "before call");
        activity.openEditor();
	}
}
