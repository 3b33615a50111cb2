/*
 * Builds a new TextView from the dialog's input, using the editor's current colour, its chosen
 * asset font and a text size of 60, then adds it hidden to the editor's main frame. Empty input
 * shows a toast instead. Otherwise a TextCaptureTimer is started, and after one second it turns
 * the view into a sticker bitmap and dismisses the dialog.
 */
package com.syvodor.goodmorninggreetings;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

class AddTextClickListener implements View.OnClickListener {
	AddTextClickListener(EditorActivity activity, EditText textInput, Dialog dialog) {
		this.activity = activity;
		this.textInput = textInput;
		this.dialog = dialog;
	}

	final EditorActivity activity;
	final EditText textInput;
	final Dialog dialog;

	@Override
	public void onClick(View view) {
		activity.textView = null;
		activity.textView = new TextView(activity);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		activity.textView.setLayoutParams(layoutParams);
		activity.textView.setTextColor(activity.textColor);

		final AssetManager am = activity.getAssets();
		// fontIndex must be a valid index into fontFiles; FontSelectListener sets it from the
		// spinner position.
		final Typeface typeFace = Typeface.createFromAsset(am, activity.fontFiles[activity.fontIndex]);

		activity.textView.setTypeface(typeFace);
		activity.textView.setTextSize(60);

		final String sText = textInput.getText().toString().trim();

		activity.textView.setText(" " + sText + " ");

		// The padding spaces are trimmed off again, so blank or whitespace-only input gives length
		// 0 and takes the toast branch.
		final String viewsDataText = activity.textView.getText().toString().trim();

		if (viewsDataText.length() == 0) {
			final Toast toast = Toast.makeText(activity,
					"Please enter Text",
					Toast.LENGTH_SHORT);

			toast.show();
		} else {
			// The view is added invisible with its drawing cache off, and the timer enables and
			// builds the cache after its one-second delay.
			activity.textView.setVisibility(View.INVISIBLE);
			activity.textView.setDrawingCacheEnabled(false);
			activity.mainFrame.addView(activity.textView);
			final TextCaptureTimer timer = new TextCaptureTimer(this, 1000, 1000);
			timer.start();
		}
	}
}
