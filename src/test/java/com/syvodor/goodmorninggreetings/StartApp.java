package com.syvodor.goodmorninggreetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity through the
 * manifest's Application, with the image-host stand-in serving. Prints what the screen shows and
 * saves a picture of it in target/home.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		try (ImageHostStandIn host = new ImageHostStandIn()) {
			Context app = RuntimeEnvironment.getApplication();
			// This is null when the manifest declares no launcher activity, and the next line then
			// fails.
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start and resume and makes the window visible, so the decor
			// view gets laid out with a real size.
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			ImageHostStandIn.waitUntil(() -> AppConstants.totalImageCount != 100);
			System.out.println("Application: " + app.getClass().getName());
			System.out.println("Screen: " + activity.getClass().getName() + ", title \"" + activity.getTitle() + "\"");
			print(activity.getWindow().getDecorView(), "  ");
			System.out.println("Image count from the host: " + AppConstants.totalImageCount);
			View root = activity.getWindow().getDecorView();
			// createBitmap rejects a zero width or height, so this relies on the layout done by
			// setup().
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			// This runs even when the test fails, so the ImageLoader singleton keeps no
			// configuration afterwards.
			ImageLoader.getInstance().destroy();
		}
	}

	/**
	 * Walks the tree depth first, skipping an invisible or gone view together with all its
	 * children, and prints every line with the same indent.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
