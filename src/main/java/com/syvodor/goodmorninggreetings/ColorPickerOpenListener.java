/*
 * Opens an AmbilWarna colour dialog seeded with the editor's current textColor, and passes itself
 * to a ColorPickedListener so the chosen colour can reach the preview EditText and this button.
 */
package com.syvodor.goodmorninggreetings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenListener implements View.OnClickListener {
	ColorPickerOpenListener(EditorActivity activity, EditText textView, ImageButton button) {
		this.activity = activity;
		this.textView = textView;
		this.button = button;
	}

	final EditorActivity activity;
	final EditText textView;
	final ImageButton button;

	@Override
	public void onClick(View view) {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, activity.textColor, new ColorPickedListener(this));
		dialog.show();
	}
}
