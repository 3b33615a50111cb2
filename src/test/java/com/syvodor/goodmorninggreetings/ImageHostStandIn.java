/*
 * Starts a python3 http.server process on a free loopback port, rewrites the AppConstants URLs to
 * point at it, then blocks until the port accepts connections. waitUntil is shared by the tests
 * for polling while pumping the main looper. close ends the process, so the next test can start
 * its own.
 */
package com.syvodor.goodmorninggreetings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Serves the image-host stand-in (stubs/imagehost) with python3's http.server on loopback and
 * points the URL fields of AppConstants at it.
 */
final class ImageHostStandIn implements AutoCloseable {
	private final Process server;

	ImageHostStandIn() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is then closed so the server
		// process can bind that port.
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port),
				"--bind", "127.0.0.1", "--directory", "stubs/imagehost")
				.redirectErrorStream(true).redirectOutput(new File("target/imagehost.log")).start();
		String base = "http://127.0.0.1:" + port;
		// Each test builds a new instance, and the pattern matches any host, so the previous
		// test's loopback base is replaced as well.
		AppConstants.imageBaseUrl = onLoopback(AppConstants.imageBaseUrl, base);
		AppConstants.logoImageBaseUrl = onLoopback(AppConstants.logoImageBaseUrl, base);
		AppConstants.imageCountUrl = onLoopback(AppConstants.imageCountUrl, base);
		AppConstants.quotesDateUrl = onLoopback(AppConstants.quotesDateUrl, base);
		AppConstants.quotesUrl = onLoopback(AppConstants.quotesUrl, base);
		final int serverPort = port;
		waitUntil(() -> {
			try (Socket socket = new Socket("127.0.0.1", serverPort)) {
				return true;
			} catch (Exception notYet) {
				return false;
			}
		});
	}

	private static String onLoopback(String url, String base) {
		return url.replaceFirst("^http://[^/]+", base);
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// The looper is pumped only from the main thread; on any other thread the loop just
			// polls.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Sleeping gives background threads, such as image loading, time to make progress.
			Thread.sleep(20);
		}
	}

	@Override
	public void close() throws Exception {
		server.destroy();
		// Waiting for the process to exit frees its port before the next test starts a server.
		server.waitFor();
	}
}
