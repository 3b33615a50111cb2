/*
 * Tints the image on FullImage's current pager page with a colour picked at random from
 * FullImage.colors, using MULTIPLY blending on the page's drawable.
 */
package com.syvodor.goodmorninggreetings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class RandomColorFilterListener implements View.OnClickListener {
	RandomColorFilterListener(FullImage activity) {
		this.activity = activity;
	}

	final FullImage activity;

	@Override
	public void onClick(View v) {
		// The index runs from 0 to colors.length - 1; with 8 colours it is 0 to 7.
		int colorIndex = (int) Math.floor(Math.random() * FullImage.colors.length);
		int pagerPosition = activity.pager.getCurrentItem();

		// Pages are found by the tag "myview" plus their position, so the view for page 3 must
		// carry the tag myview3 for this lookup to find it.
		View view = activity.pager.findViewWithTag("myview" + pagerPosition);

		ImageView mImage = (ImageView) view.findViewById(R.id.flag);
		Drawable mDrawable = mImage.getDrawable();
		mDrawable.setColorFilter(FullImage.colors[colorIndex], PorterDuff.Mode.MULTIPLY);
		mImage.setImageDrawable(mDrawable);
		mImage.invalidate();
	}
}
