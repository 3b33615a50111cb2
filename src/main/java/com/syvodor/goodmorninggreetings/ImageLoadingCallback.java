package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import c.b.a.b.e_2;

import java.io.File;

class ImageLoadingCallback extends c.b.a.b.f.c_2 {
	ImageLoadingCallback(GridImageAdapter adapter) {
		this.adapter = adapter;
	}

	final GridImageAdapter adapter;
	/**
	 * Set by the first a() overload and read by the second, so each instance serves one load;
	 * GridImageAdapter makes a new one for each getView call.
	 */
	boolean cacheFound;

	@Override
	public void a(String imageUri, View view) {
		// cacheFound stays false unless one of the two lookups finds something.
		cacheFound = !c.b.a.c.g.a(imageUri, e_2.b().c()).isEmpty();

		if (!cacheFound) {
			final File diskFile = c.b.a.c.a_2.a(imageUri, e_2.b().a());

			if (diskFile != null) {
				cacheFound = diskFile.exists();
				Log.d("ImageCache", "cache found");
			}
		}
	}

	@Override
	public void a(String imageUri,
				  View view,
				  Bitmap loadedImage) {

		// Only when something was found earlier is the URI passed to both b() calls and then shown
		// again with the adapter's displayOptions.
		if (cacheFound) {
			c.b.a.c.g.b(imageUri, e_2.b().c());
			c.b.a.c.a_2.b(imageUri, e_2.b().a());
			e_2.b().a(imageUri,
					(ImageView) view, adapter.displayOptions
			);
		}
	}

	@Override
	public void a(String imageUri,
				  View view,
				  c.b.a.b.a.b_2 failReason) {

		switch(failReason.a()) {
			case DECODING_ERROR:
			case IO_ERROR:
			case NETWORK_DENIED:
			case OUT_OF_MEMORY:
			case UNKNOWN:
		}
	}
}
