package com.syvodor.goodmorninggreetings;

import android.util.Log;

import java.io.File;

//Task to perform file delete operation
class FileDeleteTask implements Runnable {
	FileDeleteTask(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void run() {
		try {
			// File.delete returns false, without throwing, when the file can't be deleted, and
			// that result is ignored.
			new File(this.activity.savedPath).delete();
		}
		catch (Exception error) {
			Log.e("tag", error.getMessage());
		}
	}
}
