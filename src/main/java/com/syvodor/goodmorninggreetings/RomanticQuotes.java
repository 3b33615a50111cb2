/*
 * Quote list screen with a banner ad and an interstitial ad. onCreate reads a JSON array of
 * strings from the app's private files directory through loadQuotes, fills the list, and hands it
 * to TextListAdapter for the ListView. The interstitial is requested at creation and shown on the
 * back key only if it has finished loading by then.
 */
package com.syvodor.goodmorninggreetings;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists quotes from the downloaded JSON file, or three built-in quotes when the file is missing,
 * empty or yields none.
 */
public class RomanticQuotes extends Activity {
	public RomanticQuotes() {
		super();
	}

	/**
	 * Filled by loadQuotes or by the built-in strings before the adapter is created; the adapter
	 * receives this same list.
	 */
	ArrayList<String> quotes;
	ListView listView;
	private InterstitialAd interstitialAd;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_romquotes);
		quotes=new ArrayList<String>();
		AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);
		loadInterstitialAd();
		// The file that HomeActivity's download saves the quotes URL in.
		File cacheFile = new File(getFilesDir().getAbsolutePath(), "gmbtextquotes.json");
		
		// The length check skips a zero-byte file, which could not parse as a JSON array.
		if(cacheFile.exists() && cacheFile.length()>0){
			loadQuotes("gmbtextquotes.json");
	   		
	   	}
	   	// Also covers a file that existed but failed to read or parse, because loadQuotes clears
	   	// the list before filling it.
	   	if (quotes.isEmpty()) {
	   		quotes.add("No matter how busy our lives could be, I want you to know, You’re still remembered by me. Good morning to the greatest person of my life, my friend!");
			quotes.add("A beautiful morning to the best and most wonderful friend in the world. Good morning, best friend!");
			quotes.add("It may be Monday morning, but don’t let that stop you from enjoying your day.");
	   		
	   	}
		listView = (ListView) findViewById(R.id.simpleListView);
		listView.setAdapter(new TextListAdapter(quotes, this));

	}

	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}

	public void showInterstitial() {
		// If the ad has not finished loading, nothing is shown and the caller goes on regardless.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	private void loadQuotes(String filename
			) {
		Log.d("localb","localb");
		// Clearing first means a reload replaces the list instead of appending to it; in onCreate
		// the list is already empty.
		if (quotes != null) {
			quotes.clear();
		}
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();

		try {
			File file = new File(getFilesDir().getAbsolutePath(), filename);
			FileInputStream is = new FileInputStream(file);
			
			// No charset is given, so the platform default decodes the file.
			reader = new BufferedReader(new InputStreamReader(is));

			String line = null;

			while ((line = reader.readLine()) != null) {
				// Lines are joined with no separator, which leaves the tokens of a JSON array
				// intact.
				builder.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// get the jsonarray first
		try {
			// If reading failed, the builder is empty and parsing throws JSONException, which is
			// caught here, leaving the list empty for onCreate to fill with the built-in quotes.
			JSONArray jArr = new JSONArray(builder.toString());
			int length = jArr.length();
			for(int i=0;i<length;i++){
				// Each array element becomes one list row, in array order.
				quotes.add(jArr.getString(i));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The interstitial is shown before finish, and returning false reports the key as not
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// show the interstitial before leaving
			showInterstitial();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
