package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * GridImageAdapter passes maxMemory / 1024 / 8 as maxSize, so each bitmap counts its size in KiB.
 */
class ImageMemoryCache extends LruCache<String, Bitmap> {
	ImageMemoryCache(GridImageAdapter adapter, int maxSize) {
		super(maxSize);
		this.adapter = adapter;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount() / 1024;
	}

	final GridImageAdapter adapter;
}
