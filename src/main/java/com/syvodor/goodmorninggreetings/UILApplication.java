package com.syvodor.goodmorninggreetings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import c.b.a.b.e_2;
import c.b.a.b.g_2;

/**
 * onCreate runs once per process before any activity starts, so the image loader is configured
 * before the grid first asks it for images.
 */
public class UILApplication extends Application {

	SharedPreferences preferences;
	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getApplicationContext().getSharedPreferences("gmb", 0);
		// "date" is written only when "gtq" is missing or empty.
		if (preferences.getString("gtq", "").equals("")) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("date", "20180401");
			editor.commit();
			preferences.getString("gtq", "");
		}
		configureImageLoader(getApplicationContext());
	}

	public static void configureImageLoader(Context context) {

		g_2.a_2 builder = new g_2.a_2(context);
		builder.b(3);
        builder.b();
		builder.a(new c.b.a.a.a.b.c_2());
		// 52428800 equals 50 × 1024 × 1024.
		builder.a(52428800);
		builder.a(c.b.a.b.a.g.LIFO);
        builder.c();
        g_2 config = builder.a();
        e_2.b().a(config);
	}

}
