/*
 * Runs once when the app process starts: it opens the private "gmb" preferences and writes a
 * default "date" entry when "gtq" is unset or empty. It then initialises the shared Universal
 * Image Loader that GridImageAdapter and ImageLoadingCallback use.
 */
package com.syvodor.goodmorninggreetings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {

	SharedPreferences preferences;
	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getApplicationContext().getSharedPreferences("gmb", MODE_PRIVATE);
		// A missing key and a stored empty value both read as empty here, so either case writes
		// the default date.
		if (preferences.getString("gtq", "").equals("")) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("date", "20180401");
			editor.commit();
		}
		configureImageLoader(getApplicationContext());
	}

	public static void configureImageLoader(Context context) {

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 52428800 bytes is 50 MiB (50 × 1024 × 1024) of disk cache.
		builder.diskCacheSize(52428800);
		// LIFO serves the most recently queued image request first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);
	}

}
