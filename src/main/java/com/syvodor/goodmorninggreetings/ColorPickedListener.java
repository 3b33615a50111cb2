/*
 * Receives the colour chosen in an AmbilWarna dialog and applies it to the editor's textColor, the
 * preview EditText and the picker button's background; cancelling changes nothing.
 */
package com.syvodor.goodmorninggreetings;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	ColorPickedListener(ColorPickerOpenListener listener) {
		this.parentListener = listener;
	}

	final ColorPickerOpenListener parentListener;

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		this.parentListener.activity.textColor = color;
		this.parentListener.textView.setTextColor(color);
		this.parentListener.button.setBackgroundColor(color);
	}
}
