package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

class ImageLoadingCallback extends SimpleImageLoadingListener {
	ImageLoadingCallback(GridImageAdapter adapter) {
		this.adapter = adapter;
	}

	final GridImageAdapter adapter;
	/**
	 * Set by onLoadingStarted and read by onLoadingComplete, so each instance serves one load;
	 * GridImageAdapter makes a new one for each getView call.
	 */
	boolean cacheFound;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// cacheFound stays false unless one of the two lookups finds something.
		cacheFound = !MemoryCacheUtils.findCachedBitmapsForImageUri(imageUri, ImageLoader.getInstance().getMemoryCache()).isEmpty();

		if (!cacheFound) {
			final File diskFile = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());

			if (diskFile != null) {
				cacheFound = diskFile.exists();
				Log.d("ImageCache", "cache found");
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri,
				  View view,
				  Bitmap loadedImage) {

		// Only when something was found earlier is the URI passed to both removeFromCache calls and
		// then shown again with the adapter's displayOptions.
		if (cacheFound) {
			MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getMemoryCache());
			DiskCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getDiskCache());
			ImageLoader.getInstance().displayImage(imageUri,
					(ImageView) view, adapter.displayOptions
			);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri,
				  View view,
				  FailReason failReason) {

		switch(failReason.getType()) {
			case DECODING_ERROR:
			case IO_ERROR:
			case NETWORK_DENIED:
			case OUT_OF_MEMORY:
			case UNKNOWN:
		}
	}
}
