/*
 * Extends Activity only to hold a Context given to its constructor, with three status flags, a
 * label and a counter.
 */
package com.syvodor.goodmorninggreetings;

import android.app.Activity;
import android.content.Context;

public class ActivityContextHolder extends Activity {
	 boolean isReady=false;
	 boolean isLoaded=false;
	 boolean isFailed=false;
	 private String label="";
	 private int counter=0;
	 Context context;
	 public ActivityContextHolder(Context context) {
		 this.context=context;
	}
}
