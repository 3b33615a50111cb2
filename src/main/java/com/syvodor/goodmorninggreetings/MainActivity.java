/*
 * Main screen showing an image grid with a banner ad, handing grid item clicks to
 * OpenFullImageListener. On API levels above 22 it asks for external storage read and write
 * permissions when created. The options menu offers a disclaimer dialog. The back key finishes the
 * activity directly once a "ratedalready" value exists in this activity's private preferences;
 * until then it shows a dialog whose buttons hand off to FinishActivityListener and
 * RateAppListener. startRatingIntent launches an intent and stores that flag when the launch
 * succeeds.
 */
package com.syvodor.goodmorninggreetings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
	private GridView gridView;
	/**
	 * Paused and resumed with the activity, so the banner does no work while the screen is hidden.
	 */
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 adView = (AdView) findViewById(R.id.adView);
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF679B")));
			   }
		 // If runtime permission, request permissions.
		 if(needsRuntimePermission()) {
			 requestStoragePermissions();
		 }
		 AdRequest adRequest = new AdRequest.Builder().build();
		 adView.loadAd(adRequest);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new GridImageAdapter(this));
		gridView.setOnItemClickListener(new OpenFullImageListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Starts the given intent and stores "ratedalready" = "yes" only when startActivity does not
	 * throw ActivityNotFoundException; returns whether the launch succeeded.
	 */
	final boolean startRatingIntent(Intent intent) {
		try {
			startActivity(intent);
			// getPreferences is scoped to this activity, so this flag lives apart from the "gmb"
			// preferences HomeActivity uses.
			SharedPreferences prefs = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor=prefs.edit();
			editor.putString("ratedalready", "yes");
			editor.commit();
			return true;
		} catch (ActivityNotFoundException e) {
			
		return false;
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId=item.getItemId();		
		// Only the disclaimer item is handled here; every other id is left to the superclass.
		if (itemId == R.id.action_disc) {
			showDisclaimerDialog();
			return true;
			
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
  protected boolean needsRuntimePermission() {
        // Runtime permissions exist from Marshmallow (API 23) on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        } else {
            return false;
        }
    }
    
    protected void requestStoragePermissions() {
            // Request code 200 identifies this request in the permission result callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    200);
    }
	
	public void showDisclaimerDialog() {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setMessage("All Pictues and quotes used in this app have been taken from the internet." +
					"If any company or person has copyright to any picture and want it to be removed from app," +
					"please" +
					"mail us at contact@mail.example" +
					" with specific pricture attached.We will immediately comply.");
		
		builder.setPositiveButton("OK", new DismissDialogListener(this));
		Dialog dialog = builder.create();
		dialog.show();
		
	}
	@Override
	protected void onPause() {
		// The banner is paused before the superclass call and resumed after it, so it is inactive
		// for the whole time the activity is paused.
		adView.pause();
	    super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
	    super.onResume();
	    adView.resume();
	}

	@Override
    public void onBackPressed() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE );
		String rateStatus=prefs.getString("ratedalready", null);
		// Any stored value, not only "yes", counts as already rated and skips the prompt.
		if(rateStatus == null){
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Thank you for using this APP !!!").setTitle("Rate It");
			// The positive button leaves and the negative button starts rating, so the button
			// roles differ from their usual meaning.
			builder.setPositiveButton("NOT NOW", new FinishActivityListener(this));
			builder.setNegativeButton("RATE", new RateAppListener(this));
			AlertDialog dialog = builder.create();
			dialog.show(); // now you can see the AlertDialog
		}else {
			finish();
		}
		
        
	}
}
