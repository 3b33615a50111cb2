/*
 * Holds app-wide settings as public static fields: ad unit ids, store links, the app name and the
 * base URLs from which images, image counts and quotes are fetched.
 */
package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;

/**
 * These are mutable statics shared across screens; any of them can be changed at run time, as
 * OpenLoveImagesListener does with displayMode.
 */
public class AppConstants {
	
	public static String bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String nativeAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String marketUrl = "market://details?id=com.syvodor.goodmorninggreetings";
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.syvodor.goodmorninggreetings";
	public static String appName = "GoodMorning Greetings";
	public static String imageBaseUrl = "http://images.example/gmbbr/general/gmrng_image";
	/**
	 * GridImageAdapter appends a 1-based index and ".jpg" to this, so index 5 gives a name ending
	 * in gmrng_image5.jpg.
	 */
	public static String logoImageBaseUrl = "http://images.example/gmbbr/general/logo/gmrng_image";
	public static String imageCountUrl = "http://images.example/gmbbr/gmbimagescount.txt?dl=1";
	public static String quotesDateUrl = "http://images.example/gmbbr/gmbtextquotesdate.json?dl=1";
	public static String quotesUrl = "http://images.example/gmbbr/gmbtextquotes.json?dl=1";
	/**
	 * GridImageAdapter.getCount() returns this as the number of grid cells.
	 */
	public static int totalImageCount = 100;
	public static Bitmap sharedBitmap;
	/**
	 * GridImageAdapter compares this with "r", ignoring case.
	 */
	public static String displayMode = "l";
	
}
