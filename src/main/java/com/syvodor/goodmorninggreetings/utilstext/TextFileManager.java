/*
 * Wraps a Context to say whether a network is connected and to stream a URL's body into a file
 * under getFilesDir. Failures are logged and returned as false instead of thrown.
 */
package com.syvodor.goodmorninggreetings.utilstext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Checks the network and saves files fetched from the image host in the app's files folder.
 */
public class TextFileManager {
	private final Context context;

	public TextFileManager(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no active network, which counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * Saves the body under the URL's last path segment, without its query, so
	 * ".../gmbtextquotes.json?dl=1" lands in "gmbtextquotes.json". Returns whether it was saved.
	 */
	public boolean downloadFile(String url) {
		try {
			URL source = new URL(url);
			String path = source.getPath();
			// lastIndexOf gives -1 when the path has no slash, and the whole path is then used as
			// the name.
			File target = new File(context.getFilesDir(), path.substring(path.lastIndexOf('/') + 1));
			// The input stream is opened before the file. An HTTP error status therefore throws
			// before the target is created, and no empty file is left behind.
			try (InputStream in = source.openConnection().getInputStream();
				 OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				int read;
				// Copies in 8 KB chunks until read returns -1 at the end of the body; an existing
				// file of the same name is overwritten.
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			return true;
		} catch (IOException e) {
			Log.e("TextFileManager", "download failed: " + url, e);
			return false;
		}
	}
}
