/*
 * Serves as a dialog button handler for FullImage, and its onClick takes no action at all.
 */
package com.syvodor.goodmorninggreetings;

import android.content.DialogInterface;

class FullImageDialogListener implements DialogInterface.OnClickListener {
	FullImageDialogListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;

	@Override
	public void onClick(DialogInterface dialog, int id) { }
}
