/*
 * A one-shot timer that, when its countdown ends, snapshots the editor's new TextView into a
 * bitmap through the drawing cache. It then makes the sticker view visible, adds that bitmap to it
 * and closes the add-text dialog.
 */
package com.syvodor.goodmorninggreetings;

import android.os.CountDownTimer;
import android.view.View;

class TextCaptureTimer extends CountDownTimer {
	TextCaptureTimer(AddTextClickListener clickHandler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
        this.clickHandler = clickHandler;
	}

    final AddTextClickListener clickHandler;

    @Override
    public void onFinish() {

		clickHandler.activity.textView.setDrawingCacheEnabled(true);
		clickHandler.activity.textView.buildDrawingCache();
        clickHandler.activity.stickerView.setVisibility(View.VISIBLE);
        clickHandler.activity.stickerView.addBitmap(clickHandler.activity.textView.getDrawingCache(), null);
        clickHandler.dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //  Not in use
    }
}
