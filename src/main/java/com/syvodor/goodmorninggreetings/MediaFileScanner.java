/*
 * Asks the media scanner to index one file. The constructor connects; once connected, the callback
 * requests a scan of the file's absolute path with no MIME type given; when the scan completes,
 * the connection is closed. Creating an instance is all a caller needs to do to start the scan.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	private MediaScannerConnection scannerConnection;
	private File file;

	public MediaFileScanner (Context context, File file) {
		this.file = file;
		scannerConnection = new MediaScannerConnection(context, this);
		scannerConnection.connect(); }

	@Override
	public void onMediaScannerConnected() {
		scannerConnection.scanFile(file.getAbsolutePath(), null); }

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scannerConnection.disconnect(); } }
