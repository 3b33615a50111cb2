/*
 * Keeps added bitmaps with optional centre points and draws them on screen in onDraw. It can also
 * draw them into a copy of a larger frame. Both paths go through drawStickers, so what is saved
 * matches what is shown, scaled to the frame's size.
 */
package com.syvodor.goodmorninggreetings.utilstext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the editor's image and shows the texts added to it, each kept as a bitmap.
 */
public class StickerView extends View {
	/**
	 * stickers and centres are parallel lists: index i of one belongs to index i of the other, and
	 * addBitmap, their only writer, appends to both.
	 */
	private final List<Bitmap> stickers = new ArrayList<Bitmap>();
	/** Centre of each sticker in this view; null centres it on the view. */
	private final List<PointF> centres = new ArrayList<PointF>();

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addBitmap(Bitmap bitmap, PointF centre) {
		// Keeps its own copy, so later changes to the caller's bitmap, or its recycling, leave the
		// sticker intact.
		stickers.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
		centres.add(centre);
		invalidate();
	}

	public int getTotalSize() {
		return stickers.size();
	}

	/**
	 * Returns a copy of frame, a picture of the area under this view, with the stickers drawn
	 * where they show.
	 */
	public Bitmap applyStickers(Bitmap frame) {
		// The copy is mutable because a Canvas needs one; frame itself is left untouched.
		Bitmap result = frame.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);
		// Maps view coordinates to frame pixels. A 540 by 960 view over a 1080 by 1920 frame
		// scales by 2, so a sticker centred at (270, 480) lands at (540, 960) at twice its size.
		// An unmeasured view skips the scale, which avoids dividing by zero.
		if (getWidth() > 0 && getHeight() > 0) {
			canvas.scale((float) frame.getWidth() / getWidth(), (float) frame.getHeight() / getHeight());
		}
		drawStickers(canvas);
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawStickers(canvas);
	}

	private void drawStickers(Canvas canvas) {
		for (int i = 0; i < stickers.size(); i++) {
			Bitmap sticker = stickers.get(i);
			PointF centre = centres.get(i);
			// A null centre is resolved at draw time, so it follows the view's current size.
			float x = centre == null ? getWidth() / 2f : centre.x;
			float y = centre == null ? getHeight() / 2f : centre.y;
			canvas.drawBitmap(sticker, x - sticker.getWidth() / 2f, y - sticker.getHeight() / 2f, null);
		}
	}
}
