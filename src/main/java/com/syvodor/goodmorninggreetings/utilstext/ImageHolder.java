/*
 * Passes a bitmap between screens through one static field, which stays null until something
 * assigns it.
 */
package com.syvodor.goodmorninggreetings.utilstext;

import android.graphics.Bitmap;

/**
 * Hands the current full image from FullImage to EditorActivity.
 */
public class ImageHolder {
	public static Bitmap bitmap;
}
