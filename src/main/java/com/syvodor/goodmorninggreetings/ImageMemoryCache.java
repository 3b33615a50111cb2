package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * GridImageAdapter passes maxMemory / 1024 / 8 as maxSize.
 */
class ImageMemoryCache extends LruCache<String, Bitmap> {
	ImageMemoryCache(GridImageAdapter adapter, int maxSize) {
		super(maxSize);
		this.adapter = adapter;
	}

	final GridImageAdapter adapter;
}
