package com.syvodor.goodmorninggreetings;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * When a spinner item is chosen, stores its position as fontIndex and previews that font in the
 * dialog's EditText.
 */
class FontSelectListener implements AdapterView.OnItemSelectedListener {
	FontSelectListener(EditorActivity activity, EditText textView) {
		this.activity = activity;
		this.textView = textView;
	}

	final EditorActivity activity;
	final EditText textView;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner position is used as the fontFiles index, so the spinner entries must be in
		// the same order as fontFiles.
		activity.fontIndex = position;
		AssetManager am = activity.getAssets();
		Typeface face = Typeface.createFromAsset(
				am,
				activity.fontFiles[activity.fontIndex]);

		this.textView.setTypeface(face);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
