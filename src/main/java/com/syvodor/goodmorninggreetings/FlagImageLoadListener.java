package com.syvodor.goodmorninggreetings;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import c.b.a.b.e_2;

import java.io.File;

/**
 * Holds per-load state in hasCachedImage, so ImagePagerAdapter creates a new listener for every
 * page.
 */
class FlagImageLoadListener extends c.b.a.b.f.c_2 {
 final ImagePagerAdapter adapter;
 final ProgressBar progressBar;
 boolean hasCachedImage;
 FlagImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
     this.adapter = adapter;
     this.progressBar = progressBar;
 }

 @Override
 public void a(String imageUri, View view) {
     progressBar.setVisibility(View.VISIBLE);
     hasCachedImage = !c.b.a.c.g.a(imageUri, e_2.b().c()) .isEmpty();
     if(!hasCachedImage)
     {
     File cachedfile = c.b.a.c.a_2.a(imageUri, e_2.b().a());
     if(cachedfile!=null)
    	 hasCachedImage = cachedfile.exists();
     }   
     
 }
 @Override
 public void a(String imageUri,View view,Bitmap loadedImage)
 {
 progressBar.setVisibility(View.GONE);
 // The three calls run only when hasCachedImage was set for this load.
 if (hasCachedImage) {
     c.b.a.c.g.b(imageUri, e_2.b().c());
     c.b.a.c.a_2.b(imageUri, e_2.b().a());
     e_2.b().a(imageUri, (ImageView) view); 
 }
 }

 @Override
 public void a(String imageUri, View view, c.b.a.b.a.b_2 failReason) {
     String message = null;
     // A reason not listed leaves message null. The progress bar is hidden on every path.
     switch (failReason.a()) {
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
	 Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
     progressBar.setVisibility(View.GONE);
     
 }
}
