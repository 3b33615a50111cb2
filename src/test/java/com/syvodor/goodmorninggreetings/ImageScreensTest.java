/*
 * Covers the grid of logos, the full-image pager with its buttons, and the wallpaper screen, each
 * reached from the home screen as a user would. Pictures are compared by their centre pixel,
 * within a small tolerance, against the same file read from the server's folder, so the checks
 * hold after scaling and re-encoding. Pager page n is found by its tag and shows
 * gmrng_image(n+1).jpg. Several tests write under the app folder in external storage, and
 * blockAppFolder makes that folder unwritable to reach the failure paths.
 */
package com.syvodor.goodmorninggreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImageScreensTest extends AppTestBase {

	/**
	 * Reads the whole file and decodes it; a read error becomes an unchecked exception, so the
	 * helper can be called inside waitUntil lambdas.
	 */
	static Bitmap decode(Path file) {
		try {
			byte[] data = Files.readAllBytes(file);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static int centreColour(Bitmap picture) {
		// Integer division picks the lower-right of the middle pixels on even sizes: a 4 by 4
		// picture samples (2, 2).
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	/** The colour of a served picture, read from the stand-in's own file. */
	static int servedColour(String path) {
		// Paths are relative to the general folder, so logo pictures carry their subfolder, as in
		// "logo/gmrng_image2.jpg".
		return centreColour(decode(Paths.get("stubs/imagehost/gmbbr/general", path)));
	}

	static int colourOf(ImageView view) {
		// Assumes the view holds a BitmapDrawable; shows checks this before calling it.
		return centreColour(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	static MainActivity openGrid() {
		HomeActivity home = startHome();
		home.findViewById(R.id.loveimages).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Builds the grid from the very intent the home button started.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Taps grid cell n and opens the pager it starts, waiting until page n shows its picture. */
	static FullImage openFullImage(int n) throws Exception {
		MainActivity grid = openGrid();
		GridView gridView = grid.findViewById(R.id.gridView);
		// Clicks by position with no view, which still reaches the grid's item click listener.
		gridView.performItemClick(null, n, 0);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(FullImage.class.getName(), next.getComponent().getClassName());
		FullImage full = Robolectric.buildActivity(FullImage.class, next).setup().get();
		// Waits instead of asserting at once, because page n's picture arrives from the server
		// after the pager is set up.
		ImageHostStandIn.waitUntil(() -> shows(full, n, "gmrng_image" + (n + 1) + ".jpg"));
		return full;
	}

	/** Whether two colours differ by at most 8 in each channel (the grid keeps RGB_565). */
	static boolean near(int a, int b) {
		// Shifts of 0, 8 and 16 compare blue, green and red, and alpha is ignored. For example,
		// 0xFF102030 and 0xFF182830 differ by 8 in red and green, so they match.
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF)) > 8) {
				return false;
			}
		}
		return true;
	}

	static ImageView page(FullImage full, int n) {
		// Pages carry the tag "myview" plus their index; a page the pager has not built yet gives
		// null.
		View page = full.pager.findViewWithTag("myview" + n);
		return page == null ? null : (ImageView) page.findViewById(R.id.flag);
	}

	static boolean shows(FullImage full, int n, String picture) {
		return shows(page(full, n), picture);
	}

	static boolean shows(ImageView view, String picture) {
		// A width above zero means the view has been laid out, so its picture is actually on
		// screen.
		return view != null && view.getDrawable() instanceof BitmapDrawable && view.getWidth() > 0
				&& near(colourOf(view), servedColour(picture));
	}

	static File appFile(String name) {
		// The app folder is a directory named appName directly under external storage.
		return new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.appName, name);
	}

	@Test
	public void gridShowsServedCountOfLogosAndAsksForStorage() throws Exception {
		MainActivity grid = openGrid();
		GridView gridView = grid.findViewById(R.id.gridView);

		assertEquals(6, gridView.getAdapter().getCount());
		// Opening the grid requests write access to external storage.
		assertTrue(Arrays.asList(shadowOf(grid).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		// Cell 1 shows the logo for picture 2 once it arrives from the server.
		ImageHostStandIn.waitUntil(() -> gridView.getChildCount() > 1
				&& shows((ImageView) gridView.getChildAt(1).findViewById(R.id.picture), "logo/gmrng_image2.jpg"));
	}

	@Test
	public void tappedCellOpensPagerAtThatImageAndSwipesOn() throws Exception {
		FullImage full = openFullImage(2);

		assertEquals(2, full.pager.getCurrentItem());
		// Swiping is done by setting the current item; page 3 then loads gmrng_image4.jpg.
		full.pager.setCurrentItem(3);
		ImageHostStandIn.waitUntil(() -> shows(full, 3, "gmrng_image4.jpg"));
	}

	@Test
	public void randomizePutsAColourFilterOnTheImage() throws Exception {
		FullImage full = openFullImage(1);

		full.findViewById(R.id.randomize).performClick();

		// Randomize sets a colour filter on the drawable of the current page.
		assertTrue(page(full, 1).getDrawable().getColorFilter() instanceof PorterDuffColorFilter);
	}

	@Test
	public void downloadWritesThePageToTheAppFolder() throws Exception {
		FullImage full = openFullImage(2);

		full.findViewById(R.id.download_button).performClick();
		// Runs what the click posted, so the toast and the file are in place.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
		// Page 2 is saved as image2.png and holds gmrng_image3.jpg.
		assertTrue(near(centreColour(decode(appFile("image2.png").toPath())), servedColour("gmrng_image3.jpg")));
	}

	/** Puts a plain file where the app folder goes, so nothing can be written into it. */
	static void blockAppFolder() throws IOException {
		// The storage root must exist before a plain file can take the app folder's place.
		Files.createDirectories(Environment.getExternalStorageDirectory().toPath());
		Files.write(appFile("").toPath(), new byte[0]);
	}

	@Test
	public void downloadAndShareSaySoWhenThePageCannotBeWritten() throws Exception {
		FullImage full = openFullImage(2);
		blockAppFolder();
		// Forgets intents started earlier, so the final null check covers only the share tap.
		shadowOf(full).clearNextStartedActivities();

		full.findViewById(R.id.download_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Could not save image", ShadowToast.getTextOfLatestToast());

		full.findViewById(R.id.share_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing is offered when the page could not be written.
		assertNull(shadowOf(full).getNextStartedActivity());
	}

	@Test
	public void shareOffersThePageThroughTheProviderThenDeletesIt() throws Exception {
		FullImage full = openFullImage(0);

		full.findViewById(R.id.share_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent chooser = shadowOf(full).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", shared.getScheme());
		assertEquals("com.syvodor.goodmorninggreetings.provider", shared.getAuthority());
		// The provider URI names the page's file, which stays until the looper runs 30 seconds on.
		assertTrue(shared.getPath().endsWith("/image0.png"));
		assertTrue(appFile("image0.png").exists());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(appFile("image0.png").exists());
	}

	@Test
	public void rateOpensTheStoreLink() throws Exception {
		FullImage full = openFullImage(0);

		full.findViewById(R.id.rate_button).performClick();

		assertEquals(Uri.parse(AppConstants.marketUrl), shadowOf(full).getNextStartedActivity().getData());
	}

	@Test
	public void rateFallsBackToTheWebStoreThenToAToast() throws Exception {
		FullImage full = openFullImage(0);
		// With activity checking on, startActivity throws when no activity resolves the intent,
		// and that drives the fallbacks.
		shadowOf(full.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web store intent resolves, so the first tap falls back to it.
		shadowOf(full.getPackageManager()).addResolveInfoForIntent(web, browser);

		full.findViewById(R.id.rate_button).performClick();
		assertEquals(web.getData(), shadowOf(full).getNextStartedActivity().getData());

		// With no resolver left, both attempts fail and a toast is shown instead.
		shadowOf(full.getPackageManager()).removeResolveInfosForIntent(web, "browser");
		full.findViewById(R.id.rate_button).performClick();
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingImageShowsTheErrorPictureAndSaysWhy() throws Exception {
		MainActivity grid = openGrid();
		// Cell 6 leads to a picture the server does not have, and the failure is reported by the
		// toast awaited below.
		AppConstants.totalImageCount = 7;
		((GridView) grid.findViewById(R.id.gridView)).performItemClick(null, 6, 0);
		FullImage full = Robolectric.buildActivity(FullImage.class, shadowOf(grid).getNextStartedActivity()).setup().get();

		ImageHostStandIn.waitUntil(() -> "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));
		ImageView flag = page(full, 6);
		// On failure, the loading indicator beside the picture is hidden and the error drawable is
		// shown.
		assertEquals(View.GONE, ((View) flag.getParent()).findViewById(R.id.loading).getVisibility());
		assertTrue(near(colourOf(flag), centreColour(decode(Paths.get("src/main/res/drawable/ic_error.png")))));
	}

	@Test
	public void setWallpaperCropsTheImageAndSetsIt() throws Exception {
		FullImage full = openFullImage(3);
		full.findViewById(R.id.setwallpaper).performClick();
		Intent next = shadowOf(full).getNextStartedActivity();
		assertEquals(SetAsWallpaperActivity.class.getName(), next.getComponent().getClassName());

		SetAsWallpaperActivity crop = Robolectric.buildActivity(SetAsWallpaperActivity.class, next).setup().get();
		crop.findViewById(R.id.set_wallpaper_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Reads back what the crop screen set as the system wallpaper.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(near(centreColour(wallpaper), servedColour("gmrng_image4.jpg")));
		assertEquals("WallPaper Set", ShadowToast.getTextOfLatestToast());
		// Setting the wallpaper also closes the crop screen.
		assertTrue(crop.isFinishing());
	}

	@Test
	public void disclaimerShowsOnGridAndPager() throws Exception {
		FullImage full = openFullImage(0);
		// Both screens offer the disclaimer under the same menu item id.
		shadowOf(full).clickMenuItem(R.id.action_disc);
		assertDisclaimerShowing();

		MainActivity grid = openGrid();
		shadowOf(grid).clickMenuItem(R.id.action_disc);
		assertDisclaimerShowing();
	}

	private static void assertDisclaimerShowing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView message = dialog.findViewById(android.R.id.message);
		// Checks only the start of the message in the dialog body.
		assertTrue(message.getText().toString().startsWith("All Pictues and quotes"));
	}

	@Test
	public void backOnGridAsksForARatingUntilOneStarted() {
		MainActivity grid = openGrid();

		grid.onBackPressed();
		// The first back shows a rating dialog instead of leaving.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertTrue(!grid.isFinishing());
		// The negative button is the one that opens the store link.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(AppConstants.marketUrl), shadowOf(grid).getNextStartedActivity().getData());

		// Forgets the first dialog, so the null check sees only what the second back shows.
		ShadowAlertDialog.reset();
		grid.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Once a rating has been started, back finishes the grid without asking again.
		assertTrue(grid.isFinishing());
	}
}
