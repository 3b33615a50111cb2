/*
 * Checks what HomeActivity fetches on start and how RomanticQuotes lists quotes. Each expected
 * value is read from the file the local server sends, so the tests follow those files rather than
 * fixed numbers. A newer stored date, an unreachable host and a missing file cover the paths where
 * nothing is saved, or only a fallback.
 */
package com.syvodor.goodmorninggreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.syvodor.goodmorninggreetings.utilstext.TextFileManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeAndQuotesTest extends AppTestBase {

	private static SharedPreferences prefs() {
		// The app's preferences file "gmb", which keeps the fetched date under the key "date".
		return RuntimeEnvironment.getApplication().getSharedPreferences("gmb", Context.MODE_PRIVATE);
	}

	private static String served(String path) throws Exception {
		// Reads a served file straight from disk, byte for byte as the server sends it.
		return new String(Files.readAllBytes(Paths.get("stubs/imagehost/gmbbr", path)), "UTF-8");
	}

	@Test
	public void startDownloadsQuotesSavesDateAndReadsImageCount() throws Exception {
		HomeActivity home = startHome();

		File quotes = new File(home.getFilesDir(), "gmbtextquotes.json");
		assertEquals(served("gmbtextquotes.json"), new String(Files.readAllBytes(quotes.toPath()), "UTF-8"));
		// The stored date is the first element of the served JSON array.
		assertEquals(new JSONArray(served("gmbtextquotesdate.json")).getString(0), prefs().getString("date", null));
		assertEquals(Integer.parseInt(served("gmbimagescount.txt").trim()), AppConstants.totalImageCount);
	}

	@Test
	public void olderServerDateDownloadsNothing() {
		// commit writes synchronously, so the stored date is in place before the activity starts;
		// a stored date ahead of the served one means the quotes are not fetched.
		prefs().edit().putString("date", "20990101").commit();

		HomeActivity home = startHome();

		assertFalse(new File(home.getFilesDir(), "gmbtextquotes.json").exists());
	}

	@Test
	public void unreachableHostSavesZeroDateAndKeepsImageCount() throws Exception {
		// Stops the server before the start, so every request fails.
		host.close();

		startHome();

		// With the host unreachable, the date is stored as "0" and the count keeps the 100 set
		// before each test.
		assertEquals("0", prefs().getString("date", null));
		assertEquals(100, AppConstants.totalImageCount);
	}

	@Test
	public void downloadOfMissingFileSavesNothing() {
		TextFileManager files = new TextFileManager(RuntimeEnvironment.getApplication());

		// Swapping the name points at a file the server does not have; no file may be left behind,
		// not even an empty one.
		assertFalse(files.downloadFile(AppConstants.quotesUrl.replace("gmbtextquotes", "none")));
		assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.json").exists());
	}

	@Test
	public void quotesButtonListsServedQuotesToCopyAndShare() throws Exception {
		HomeActivity home = startHome();
		home.findViewById(R.id.romanticquotes).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(RomanticQuotes.class.getName(), next.getComponent().getClassName());

		RomanticQuotes screen = Robolectric.buildActivity(RomanticQuotes.class, next).setup().get();
		ListView list = screen.findViewById(R.id.simpleListView);
		JSONArray served = new JSONArray(served("gmbtextquotes.json"));
		assertEquals(served.length(), list.getAdapter().getCount());

		// Passing null forces a freshly inflated row, so its listeners are bound to position 1.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.copy_button).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(served.getString(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		row.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(served.getString(1), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void quotesWithoutDownloadShowTheBuiltInOnes() {
		// Built without HomeActivity, so nothing was downloaded into this test's files folder and
		// the three built-in quotes are listed.
		RomanticQuotes screen = Robolectric.buildActivity(RomanticQuotes.class).setup().get();

		ListView list = screen.findViewById(R.id.simpleListView);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("No matter how busy"));
	}
}
