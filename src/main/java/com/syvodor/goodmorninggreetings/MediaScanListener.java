/*
 * A scan-completed callback tied to the editor; onScanCompleted receives the scanned path and URI
 * and takes no action.
 */
package com.syvodor.goodmorninggreetings;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	MediaScanListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	@Override
	public void onScanCompleted(String path, Uri uri) { }
}
