/*
 * Supplies the pages of a swipeable image viewer. The page count is the shared
 * AppConstants.totalImageCount, and each page is an inflated layout whose image view is sized to a
 * square of screen width and filled asynchronously by the shared image loader. Positions map to
 * remote file names, and AppConstants.displayMode picks which of two load listeners drives the
 * page's progress bar. Display options are built once in the constructor and reused for every
 * page.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImagePagerAdapter extends PagerAdapter {
	 Context context;
	 LayoutInflater inflater;
	 /**
	  * Captured once at construction and used as the height of every page image.
	  */
	 private int screenWidth;
	    private DisplayMetrics metrics;
	  private DisplayImageOptions displayOptions;
	  


	 // Constructor
	 public  ImagePagerAdapter(Context context) {
	  this.context = context;
	  metrics = context.getResources().getDisplayMetrics();
	  screenWidth = metrics.widthPixels;
	  DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.ic_empty);
		builder.showImageOnFail(R.drawable.ic_error);
		builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(true);
		builder.imageScaleType(ImageScaleType.EXACTLY);
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);
		builder.considerExifParams(true);
		builder.displayer(new FadeInBitmapDisplayer(300));
		 displayOptions = builder.build();
	 }
	    
	
	@Override
	public int getCount() {
		// The shared static written by HomeActivity's count task; the pager shows exactly this
		// many pages.
		return  AppConstants.totalImageCount;
	}

	 @Override
	 public boolean isViewFromObject(View view, Object object) {
	  // Relies on instantiateItem returning the inflated root itself; the cast assumes that root
	  // is a RelativeLayout.
	  return view == ((RelativeLayout) object);
	 }

	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
	  inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  View itemView = inflater.inflate(R.layout.viewpager_item, container, false);

	  ImageView flagImgView = (ImageView) itemView.findViewById( R.id.flag);
	 ViewGroup.LayoutParams layoutParams=  flagImgView.getLayoutParams();
	 layoutParams.width= ViewGroup.LayoutParams.FILL_PARENT;
	  // Height equals screen width, so the image area is square: on a 1080-pixel-wide screen it is
	  // 1080 pixels tall.
	  layoutParams.height = screenWidth;
	  flagImgView.setLayoutParams(layoutParams);
	  flagImgView.setMinimumHeight(screenWidth);
	  flagImgView.setMaxHeight(screenWidth);
	  ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.loading);
	   // Only "r", compared ignoring case, selects FlagImageLoadListener; any other value selects
	   // the Alt class, whose shown code is the same.
	   if(AppConstants.displayMode.equalsIgnoreCase("r")){
			// Positions are zero-based but file names start at one: position 0 loads imageBaseUrl
			// + "1.jpg", and position 4 loads "5.jpg".
			ImageLoader.getInstance().displayImage(AppConstants.imageBaseUrl+String.valueOf(position+1)+".jpg", flagImgView,
					displayOptions, new FlagImageLoadListener(
							this, progressBar));
	   }else{
		   ImageLoader.getInstance().displayImage(AppConstants.imageBaseUrl+String.valueOf(position+1)+".jpg", flagImgView,
					displayOptions, new FlagImageLoadListenerAlt(
							this, progressBar)); 
	   }
	  container.addView(itemView);
	  // Tag the page with its position.
	  itemView.setTag( "myview" + position);
	  return itemView;
	 }

	 // Remove the item from the pager
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
	  // Removes the same root view that instantiateItem added and returned for this page.
	  container.removeView((RelativeLayout) object);
	 }
	 
	 
}
