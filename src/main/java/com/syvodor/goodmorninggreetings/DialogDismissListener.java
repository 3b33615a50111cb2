/*
 * Dismisses the dialog it was built with on each click, and has no other effect on the editor.
 */
package com.syvodor.goodmorninggreetings;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	DialogDismissListener(EditorActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	final EditorActivity activity;
	final Dialog dialog;

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
