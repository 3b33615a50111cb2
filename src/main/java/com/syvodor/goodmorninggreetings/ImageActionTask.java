/*
 * Background task that draws an ImageView into a bitmap and writes it as a PNG in the app folder
 * on external storage. Depending on its action string, it then opens a crop-and-set-wallpaper
 * intent, opens a share chooser, or reports a download and passes the file to the media scanner.
 * onPreExecute picks the output file and deletes any old copy, doInBackground writes it and sets
 * finished, and onPostExecute acts only when finished is true. The one-argument constructor leaves
 * imageView and fileName null and suits captureView alone, as FullImage uses it.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageActionTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private File outputFile;
    private ImageView imageView;
    String fileName;
    String storageDir;
    /**
     * Defaults to "wallpaper" for the short constructor; the other values handled are "share" and
     * "download".
     */
    private String action = "wallpaper";
    private boolean finished = false;

    public ImageActionTask(Context context) {
        this.context = context;
    }

    public ImageActionTask(Context context, ImageView imageView, String fileName, String action) {
        this.context = context;
        this.imageView = imageView;
        this.fileName = fileName;
        this.action = action;
    }

    /**
     * Joins folder and name by plain concatenation, so appFolder must end with a slash, as
     * storageDir does.
     */
    final void deleteFile(String appFolder, String fileName) {
        File file = new File(appFolder + fileName);
        try {
            file.delete();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Creates an ARGB_8888 bitmap of the view's current width and height; a view with zero width
     * or height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        Bitmap returnBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnBitmap;
    }


    @Override
    protected Void doInBackground(Void... params) {
        Bitmap bitmap = captureView(imageView);
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Set only after compress, flush and close all succeed, so onPostExecute can tell
            // whether the write failed.
            finished = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread; a failed write shows a toast and skips every action.
        if (!finished) {
            Toast.makeText(context, "Could not save image", Toast.LENGTH_SHORT).show();
            return;
        }
        if (action.equals("wallpaper")) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Uses a FileProvider content URI on Android 7.0 and later and a file URI before; the
            // extras ask the crop app to scale the image and set it as wallpaper without returning
            // data.
            Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.syvodor.goodmorninggreetings.provider", outputFile) : Uri.fromFile(outputFile);
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("set-as-wallpaper", true);

            context.startActivity(intent);
        } else if (action.equals("share")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            Uri shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", outputFile) : Uri.fromFile(outputFile);
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }

        if (action.equals("share")) {
            // After 30,000 ms (30 seconds) SharedImageDeleteTask runs on this thread's looper,
            // given this task.
            new Handler().postDelayed(new SharedImageDeleteTask(this), 30000);
        }

        if (action.equals("download")) {
            Toast.makeText(context, "Downloaded", Toast.LENGTH_SHORT).show();
            new MediaFileScanner(context, outputFile);
        }

        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        File appFolder = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.appName);
        if (!appFolder.exists()) {
            // mkdir creates only the last folder level, so the storage root must already exist.
            appFolder.mkdir();
        }
        storageDir = appFolder + "/";
        outputFile = new File(storageDir, fileName);
        // An existing file with the same name is deleted first; the progress toast appears only
        // when no such file existed.
        if (outputFile.exists()) {
            deleteFile(storageDir, fileName);
        } else {
            if (action.equals("share")) {
                Toast.makeText(context, "Preparing to share", Toast.LENGTH_SHORT).show();
            } else if (action.equals("download")) {
                Toast.makeText(context, "Downloading", Toast.LENGTH_SHORT).show();
            }
        }
        super.onPreExecute();
    }

}
