/*
 * Reports one image load from the shared image loader back to the page that started it. It shows
 * the page's progress bar when loading starts and hides it on success or failure, and on failure
 * it toasts a message chosen by the failure type. Before the load it records whether the URI is
 * already in the memory or disk cache. If so, once the cached copy arrives it is evicted from both
 * caches and the URI is displayed again, so the view is refreshed from its source.
 */
package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

class FlagImageLoadListener extends SimpleImageLoadingListener {
 final ImagePagerAdapter adapter;
 final ProgressBar progressBar;
 /**
  * Set in onLoadingStarted and read in onLoadingComplete, so each instance carries state for one
  * load at a time.
  */
 boolean hasCachedImage;
 FlagImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
     this.adapter = adapter;
     this.progressBar = progressBar;
 }

 @Override
 public void onLoadingStarted(String imageUri, View view) {
     progressBar.setVisibility(View.VISIBLE);
     // Memory is checked first, and the disk lookup runs only on a miss; a null File from the disk
     // lookup leaves the flag false.
     hasCachedImage = !MemoryCacheUtils.findCachedBitmapsForImageUri(imageUri, ImageLoader.getInstance().getMemoryCache()) .isEmpty();
     if(!hasCachedImage)
     {
     File cachedfile = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());
     if(cachedfile!=null)
    	 hasCachedImage = cachedfile.exists();
     }   
     
 }
 @Override
 public void onLoadingComplete(String imageUri,View view,Bitmap loadedImage)
 {
 progressBar.setVisibility(View.GONE);
 if (hasCachedImage) {
     MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getMemoryCache());
     DiskCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getDiskCache());
     // This second call passes no options and no listener, so it uses the loader's defaults and
     // never re-enters this listener.
     ImageLoader.getInstance().displayImage(imageUri, (ImageView) view); 
 }
 }

 @Override
 public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
     String message = null;
     switch (failReason.getType()) {
         case IO_ERROR:
             message = "Input/Output error";
             break;
         case DECODING_ERROR:
             message = "Image can't be decoded";
             break;
         case NETWORK_DENIED:
             message = "Downloads are denied";
             break;
         case OUT_OF_MEMORY:
             message = "Out Of Memory error";
             break;
         case UNKNOWN:
             message = "Unknown error";
             break;
     }
	 // The adapter is read only here, to get the context the toast is shown in.
	 Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
     progressBar.setVisibility(View.GONE);
     
 }
}
