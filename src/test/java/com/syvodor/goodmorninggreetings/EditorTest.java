/*
 * Drives EditorActivity end to end: from the home screen through the grid and pager to the editor,
 * then adding text, saving, sharing and closing. Helpers open the editor and its text dialog,
 * advance the main looper's clock so delayed posts run, and list the images saved in the app
 * folder. Timing matters: a sticker appears only after the looper runs past a delay, and the
 * shared file is deleted only after a much longer one.
 */
package com.syvodor.goodmorninggreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.syvodor.goodmorninggreetings.utilstext.ImageHolder;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends AppTestBase {

	/** Opens the editor from the launcher, through the grid and the pager's addtext on image 2. */
	static EditorActivity openEditor() throws Exception {
		// Page index 1, so the pager shows gmrng_image2.jpg before addtext is tapped.
		FullImage full = ImageScreensTest.openFullImage(1);
		full.findViewById(R.id.addtext).performClick();
		Intent next = shadowOf(full).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(EditorActivity.class, next).setup().get();
	}

	static Dialog openTextDialog(EditorActivity editor) {
		editor.findViewById(R.id.addtext).performClick();
		// Returns whichever dialog was shown last, which is the text dialog the tap just opened.
		return ShadowDialog.getLatestDialog();
	}

	static void idleFor(long millis) {
		// Moves the paused main looper's clock forward and runs every task posted to fire within
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static File[] savedImages() {
		// Matches names made of an eight-digit run, an underscore, a six-digit run and _love.jpg.
		// Files saved by other screens, such as imageN.png, are left out.
		return ImageScreensTest.appFile("").listFiles((dir, name) -> name.matches("\\d{8}_\\d{6}_love\\.jpg"));
	}

	@Test
	public void textInPickedFontAndColourIsSavedOverTheImage() throws Exception {
		EditorActivity editor = openEditor();
		ImageView image = editor.findViewById(R.id.mainImag);
		// The editor shows the very bitmap held in ImageHolder, not a copy of it.
		assertSame(ImageHolder.bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

		Dialog dialog = openTextDialog(editor);
		((EditText) dialog.findViewById(R.id.et_view)).setText("Hello");
		((Spinner) dialog.findViewById(R.id.spinner_text_style)).setSelection(2);
		dialog.findViewById(R.id.ibtn_color_text).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Lets the picker lay out, so the touch below has a real width to aim at.
		idleFor(100);
		View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		// Touches the right end of the top row, which gives full saturation and brightness of the
		// picker's current hue; the checks below expect red.
		satVal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, satVal.getWidth() - 1, 0, 0));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		assertEquals(2, editor.fontIndex);
		assertTrue(isRed(editor.textColor));

		dialog.findViewById(R.id.btn_ok).performClick();
		// The sticker is not added on the tap itself, only after the looper runs on.
		assertEquals(0, editor.stickerView.getTotalSize());
		idleFor(1000);
		assertEquals(1, editor.stickerView.getTotalSize());
		assertEquals(View.VISIBLE, editor.stickerView.getVisibility());
		assertEquals(editor.mainFrame.getHeight(), editor.stickerView.getHeight());
		assertFalse(dialog.isShowing());

		editor.findViewById(R.id.download).performClick();
		File[] saved = savedImages();
		assertEquals(1, saved.length);
		Bitmap picture = ImageScreensTest.decode(saved[0].toPath());
		// A corner pixel, away from the centred text, keeps the image's own colour.
		assertTrue(ImageScreensTest.near(picture.getPixel(3, 3), ImageScreensTest.servedColour("gmrng_image2.jpg")));
		int red = 0;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				red += isRed(picture.getPixel(x, y)) ? 1 : 0;
			}
		}
		// More than 50 red pixels shows that the text was drawn into the saved file, not only on
		// screen.
		assertTrue(red > 50);
	}

	private static boolean isRed(int colour) {
		// Loose thresholds, because the saved picture is a JPEG and its colours drift.
		return Color.red(colour) > 200 && Color.green(colour) < 80 && Color.blue(colour) < 80;
	}

	@Test
	public void emptyTextIsRefusedAndCancelAddsNothing() throws Exception {
		EditorActivity editor = openEditor();
		Dialog dialog = openTextDialog(editor);

		((EditText) dialog.findViewById(R.id.et_view)).setText("   ");
		// Whitespace alone counts as empty, so OK is refused.
		dialog.findViewById(R.id.btn_ok).performClick();
		idleFor(1000);
		assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
		// A refused entry keeps the dialog open for another try.
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, editor.stickerView.getTotalSize());
	}

	@Test
	public void shareSavesOffersAndLaterDeletesTheImageAndBackCloses() throws Exception {
		EditorActivity editor = openEditor();

		// Sharing saves one image and starts a chooser holding a content URI for that file from
		// the app's provider authority.
		editor.findViewById(R.id.shareimageview).performClick();

		File[] saved = savedImages();
		assertEquals(1, saved.length);
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", shared.getScheme());
		assertEquals("com.syvodor.goodmorninggreetings.provider", shared.getAuthority());
		assertTrue(shared.getPath().endsWith("/" + saved[0].getName()));
		Thread.sleep(1000); // a save in a later second gets its own name
		editor.findViewById(R.id.download).performClick();
		// Runs past the delayed deletion of the shared file; the later download, saved under a new
		// name, stays.
		idleFor(30000);
		assertFalse(saved[0].exists());
		assertEquals(1, savedImages().length);

		// Back is sent straight through onKeyDown and finishes the editor.
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void shareSaysSoWhenTheImageCannotBeSaved() throws Exception {
		EditorActivity editor = openEditor();
		ImageScreensTest.blockAppFolder();
		// Drops intents started while the editor opened, so the null check below sees only what
		// sharing starts.
		shadowOf(editor).clearNextStartedActivities();

		editor.findViewById(R.id.shareimageview).performClick();

		assertEquals("Could not save image", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
