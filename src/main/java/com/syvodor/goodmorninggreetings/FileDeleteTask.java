package com.syvodor.goodmorninggreetings;

import android.util.Log;

import java.io.File;

//Task to perform file delete operation
class FileDeleteTask implements Runnable {
	FileDeleteTask(EditorActivity activity) {
		this.activity = activity;
		this.path = activity.savedPath;
	}

	final EditorActivity activity;
	/** The shared file, kept at scheduling, since a later save moves savedPath on. */
	final String path;

	@Override
	public void run() {
		try {
			// File.delete returns false, without throwing, when the file can't be deleted, and
			// that result is ignored.
			new File(this.path).delete();
		}
		catch (Exception error) {
			Log.e("tag", error.getMessage());
		}
	}
}
