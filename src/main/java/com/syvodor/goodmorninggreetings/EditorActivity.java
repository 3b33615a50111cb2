/*
 * Image editor screen: it shows the bitmap handed over in ImageHolder.bitmap as a square as wide
 * as the screen, lets the user add styled text through a dialog, and saves or shares the
 * composited frame as a JPEG. onCreate loads a banner and an interstitial ad, then setUpViews
 * wires the toolbar buttons to listener classes that call back into showTextDialog, saveImage and
 * shareImage. saveImage records the written file in savedPath, which shareImage reads afterwards,
 * so a share always saves first. Pressing back shows the interstitial if it has loaded and then
 * closes the screen.
 */
package com.syvodor.goodmorninggreetings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.syvodor.goodmorninggreetings.utilstext.ImageHolder;
import com.syvodor.goodmorninggreetings.utilstext.StickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditorActivity extends AppCompatActivity {
    FrameLayout mainFrame;
    private DisplayMetrics dm;
    private ImageView mainImage;
    private int screenWidth;
    private InterstitialAd interstitialAd;
    private AdView adView;
    public StickerView stickerView;
    TextView textView;
    /**
     * Current text style state: size starts at 240, fontIndex at 0 and textColor at black.
     */
    float textSize = 240;
    int fontIndex;
    int textColor = android.graphics.Color.BLACK;
    /**
     * Asset file names of the selectable fonts; a spinner position indexes straight into this
     * array, so its order is the order shown in the dialog.
     */
    String fontFiles[] = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf",
            "font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf"};
    /**
     * Absolute path of the last JPEG written by saveImage, or null before any save.
     */
    String savedPath = null;

    /**
     * Must run after setContentView, since every lookup here goes through the activity layout.
     */
    private void setUpViews() {

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        mainImage = (ImageView) findViewById(R.id.mainImag);
        mainFrame = (FrameLayout) findViewById(R.id.mainFrame);

        dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Height, minimum height and maximum height all get the screen width in pixels, so a
        // screen 1080 wide gives a 1080 by 1080 image area that layout cannot stretch.
        ViewGroup.LayoutParams layoutParams = mainImage.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = screenWidth;
        mainImage.setLayoutParams(layoutParams);
        mainImage.setMinimumHeight(screenWidth);
        mainImage.setMaxHeight(screenWidth);
        mainImage.requestLayout();

        // ImageHolder.bitmap is a static handoff from the launching screen; FullImage.openEditor
        // sets it just before starting this activity.
        mainImage.setImageBitmap(ImageHolder.bitmap);

        ImageButton btnAddText = (ImageButton) findViewById(R.id.addtext);
        btnAddText.setOnClickListener(new ShowTextDialogListener(this));

        ImageButton btnDownload = (ImageButton) findViewById(R.id.download);
        btnDownload.setOnClickListener(new SaveImageListener(this));
        ImageButton btnShare = (ImageButton) findViewById(R.id.shareimageview);
        btnShare.setOnClickListener(new ShareImageListener(this));

    }

    /**
     * interstitialAd must already exist, as onCreate creates it before calling this.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Snapshots mainFrame through its drawing cache and draws stickers over it only when
     * stickerView reports a size above zero. It writes a JPEG to the app folder and registers it
     * with the media scanner so galleries list it. Returns false when the JPEG cannot be
     * written.
     */
    final boolean saveImage() {
        mainFrame.setDrawingCacheEnabled(true);
        // The returned bitmap is not kept; the call builds the cache so the reads below get the
        // current frame.
        mainFrame.getDrawingCache();
        Bitmap bm;
        // With no stickers the cached frame is saved as is; otherwise applyStickers returns a
        // bitmap with the stickers drawn on top.
        if (stickerView.getTotalSize() > 0) {
            bm = stickerView.applyStickers(mainFrame.getDrawingCache());
        } else {
            bm = mainFrame.getDrawingCache();
        }
        try {
            File file = new File(
                    Environment.getExternalStorageDirectory() + "/" + AppConstants.appName);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Pattern is day, month, year, underscore, hour, minute, second, so two saves within
            // the same second get the same name and the later write replaces the earlier file.
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmmss");

            String fileName = sdf.format(new Date()) + "_love.jpg";
            File newfile = new File(file.getAbsolutePath() + "/" + fileName);
            savedPath = file.getAbsolutePath() + "/" + fileName;
            Log.e("path...", "" + newfile.getAbsolutePath());

            // try-with-resources closes the stream even when compress throws; quality 100 is the
            // highest JPEG setting.
            try (FileOutputStream out = new FileOutputStream(newfile)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Scanning makes the new file visible to gallery apps; MediaScanListener receives the
            // completion callback.
            MediaScannerConnection.scanFile(EditorActivity.this, new String[]{newfile.toString()}, null,
                    new MediaScanListener(this));


            // Turning the cache off drops the cached bitmap, so the next save captures a fresh
            // frame.
            mainFrame.setDrawingCacheEnabled(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a title-less dialog with a transparent background for entering text; the font
     * spinner, colour button, cancel and OK buttons each get a listener, and the spinner, colour
     * and OK listeners receive the EditText et.
     */
    final void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.text_custom_dialog);
        // Not cancelable, so back presses and outside taps do not close it; only the button
        // listeners can.
        dialog.setCancelable(false);
        EditText et = (EditText) dialog.findViewById(R.id.et_view);
        dialog.setTitle("Text Appearance");
        // Showing before the wiring below works because setContentView has already inflated the
        // views that findViewById reads.
        dialog.show();

        final Spinner spinnerText = (Spinner) dialog
                .findViewById(R.id.spinner_text_style);
        ImageButton btnColor = (ImageButton) dialog
                .findViewById(R.id.ibtn_color_text);


        spinnerText.setAdapter(new FontAdapter(this, R.layout.spinner_row,
                fontFiles));
        spinnerText.setOnItemSelectedListener(new FontSelectListener(this, et));

        btnColor.setOnClickListener(new ColorPickerOpenListener(this, et, btnColor));

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));
        Button btnOK = (Button) dialog.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new AddTextClickListener(this, et, dialog));
    }


    /**
     * Spinner adapter whose closed row and drop-down rows are built the same way, each previewing
     * one font.
     */
    private class FontAdapter extends ArrayAdapter<String> {

        public FontAdapter(Context context, int textViewResourceId,
                           String[] objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * Inflates a new row on every call without reusing convertView and loads the Typeface for
         * fontFiles[position] from assets each time; the row text is the same fixed sample string
         * and only the font differs.
         */
        public View buildView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_row, parent,
                    false);
            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.textView1);
            main_text.setText("Square Emoji");

            Typeface myfont = Typeface.createFromAsset(getAssets(),
                    fontFiles[position]);
            main_text.setTypeface(myfont);
            return mySpinner;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return buildView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return buildView(position, convertView, parent);
        }
    }

    /**
     * Does nothing until the interstitial has finished loading.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void shareImage() {
        // Saving first sets savedPath; on failure the user sees a toast and nothing is shared.
        if (!saveImage()) {
            Toast.makeText(this, "Could not save image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        File imageFileToShare = new File(savedPath);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
        // On Android 7.0 (API 24) and later the intent gets a FileProvider content URI under the
        // authority package name plus ".provider", since file URIs in intents are rejected there;
        // older versions get a plain file URI.
        Uri shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFileToShare) : Uri.fromFile(imageFileToShare);
        // Same key as the extra set above, so this value replaces the earlier one.
        share.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(share, "Share via"));
        // FileDeleteTask is posted to run 30,000 ms (30 seconds) later on this thread's looper,
        // while the chooser or target app may still be open.
        new Handler().postDelayed(new FileDeleteTask(this), 30000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        adView = (AdView) this.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner and interstitial are requested before setUpViews; the interstitial is loaded
        // once here and EditorAdListener receives its events.
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);
        interstitialAd.setAdListener(new EditorAdListener(this));
        loadInterstitialAd();
        setUpViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the interstitial if ready, then finishes; returning false without calling
        // super skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitialAd();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
