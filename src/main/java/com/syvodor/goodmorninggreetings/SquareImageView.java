/*
 * An ImageView that measures as usual and then sets its height equal to its measured width, so it
 * is always laid out square; GridImageAdapter casts each grid cell's image to this type.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView{

    public SquareImageView(Context context)
    {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //Width Definition of ImageView according to ViewGroup Width
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Height Definition of ImageView according to Width
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
	
}
