package com.syvodor.goodmorninggreetings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvodor.goodmorninggreetings.utilstext.ImageHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FullImage extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and outlives each one; onBackPressed resets it to
     * 0.
     */
    static int pageChangeCount = 0;
    ViewPager pager;
    GridImageAdapter gridAdapter;
    Activity activity;
    int index;
    PagerAdapter pagerAdapter;
    private InterstitialAd interstitialAd;
    AdView topAdView;
    /**
     * The colours that randomize filters the current page with.
     */
    static final int[] colors = new int[]{Color.BLUE, Color.GREEN,
            Color.RED, Color.LTGRAY, Color.MAGENTA, Color.CYAN, Color.YELLOW,
            Color.WHITE};
    /**
     * Set to 1 once an interstitial is shown; nothing in this class sets it back to 0.
     */
    int adDisplayed = 0;

    /**
     * Returns true after starting the intent, or false when no app can handle it; each successful
     * launch stores "ratedalready" as "yes" in this activity's private preferences, written
     * synchronously by commit.
     */
    private boolean tryLaunch(Intent intent) {
        try {
            startActivity(intent);
            SharedPreferences settings = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("ratedalready", "yes");
            editor.commit();
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Tries marketUrl first and playStoreUrl second, reusing one Intent; a toast appears only when
     * both launches fail.
     */
    public void btnRateAppOnClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(AppConstants.marketUrl));
        if (!tryLaunch(intent)) {
            intent.setData(Uri.parse(AppConstants.playStoreUrl));
            if (!tryLaunch(intent)) {
                Toast.makeText(
                        this,
                        "Could not open Android market, please install the market app.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves the current page as "image" plus index plus ".png", so page 3 gives image3.png;
     * downloading the same page again replaces that file.
     */
    public void download(View v) {
        int i = pager.getCurrentItem();
        View myView = pager.findViewWithTag("myview" + i);
        ImageView actualImageView = (ImageView) myView.findViewById(R.id.flag);
        new ImageActionTask(activity, actualImageView, "image" + i + ".png", "download").execute();
    }

    public void openEditor() {
        int i = pager.getCurrentItem();
        View myView = pager.findViewWithTag("myview" + i);
        ImageView myImageView = (ImageView) myView.findViewById(R.id.flag);
        Intent myIntent = new Intent(this, EditorActivity.class);
        // The cast requires the page drawable to be a BitmapDrawable; the bitmap goes through the
        // static ImageHolder.bitmap, which EditorActivity reads in setUpViews.
        ImageHolder.bitmap = ((BitmapDrawable) myImageView.getDrawable()).getBitmap();
        this.startActivity(myIntent);
    }

    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            adDisplayed = 1;
            interstitialAd.show();
        }
    }

    public void setAsWallpaper() {
        int i = pager.getCurrentItem();
        View myView = pager.findViewWithTag("myview" + i);
        ImageView myImageView = (ImageView) myView.findViewById(R.id.flag);
        // The context-only task is used just for captureView and is not executed here; captureView
        // draws the view at its current size into a new bitmap.
        ImageActionTask t = new ImageActionTask(this);
        Bitmap myBitmap = t.captureView(myImageView);
        Context applicationContext = getApplicationContext();
        Intent myIntent = new Intent(applicationContext, SetAsWallpaperActivity.class);
        // The captured bitmap travels in the static AppConstants.sharedBitmap rather than in the
        // intent.
        AppConstants.sharedBitmap = myBitmap;
        startActivity(myIntent);
    }

    /**
     * Resets the static page-change counter before closing, so the next opening starts again from
     * 0.
     */
    public void onBackPressed() {
        pageChangeCount = 0;
        finish();
        return;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        index = 0;
        new ActivityContextHolder(this);
        topAdView = (AdView) this.findViewById(R.id.adViewTop);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Sets a fixed solid colour on the support action bar.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF679B")));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);
        interstitialAd.setAdListener(new FullImageAdListener(this));
        loadInterstitialAd();
        Intent intent = getIntent();
        activity = this;
        Bundle extras = intent.getExtras();
        // OpenFullImageListener sets this extra to the clicked grid position, which becomes the
        // pager's starting page.
        int id = extras.getInt("id");
        this.gridAdapter = new GridImageAdapter(this);
        this.pager = (ViewPager) this.findViewById(R.id.pager);
        pagerAdapter = new ImagePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(id);
        pager.setOnPageChangeListener(new FullImagePageChangeListener(this));

        ImageButton btnrandomizebutton = (ImageButton) findViewById(R.id.randomize);
        btnrandomizebutton.setOnClickListener(new RandomColorFilterListener(this));
        ImageButton btnsetwallpaper = (ImageButton) findViewById(R.id.setwallpaper);
        btnsetwallpaper.setOnClickListener(new SetWallpaperClickListener(this));

        ImageButton btnAddText = (ImageButton) findViewById(R.id.addtext);
        btnAddText.setOnClickListener(new AddTextButtonListener(this));

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.full_image, menu);
        return true;
    }

    /**
     * Only action_disc is handled here; any other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_disc){
            showCopyrightDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onPause() {
        // Pauses the banner before the activity pauses; onResume resumes it after the activity
        // resumes.
        topAdView.pause();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        topAdView.resume();
    }

    public void showCopyrightDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All Pictues and quotes used in this app have been taken from the internet." +
                "If any company or person has copyright to any picture and want it to be removed from app," +
                "pleasemail us at contact@mail.example with specific pricture attached." +
                "We will immediately comply.");
        builder.setPositiveButton("OK", new FullImageDialogListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same page lookup as download, but the task opens a share chooser and then schedules
     * SharedImageDeleteTask.
     */
    public void shareImage(View v) {
        int i = pager.getCurrentItem();
        View myView = pager.findViewWithTag("myview" + i);
        ImageView actualImageView = (ImageView) myView.findViewById(R.id.flag);
        new ImageActionTask(activity, actualImageView, "image" + i + ".png", "share").execute();
    }

}
