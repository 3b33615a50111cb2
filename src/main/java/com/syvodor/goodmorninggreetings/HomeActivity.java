/*
 * Home screen that starts two background checks while the network is up, then shows a banner ad
 * and two buttons that hand off to the image and quote screens. One check reads a remote date,
 * compares it with the date saved under "date" in the "gmb" preferences, re-downloads the quotes
 * file when the server date is not older, and saves the server date. The other reads a plain-text
 * image count into AppConstants.totalImageCount, the shared value ImagePagerAdapter uses as its
 * page count. Both checks are started from onCreate and again from onResume.
 */
package com.syvodor.goodmorninggreetings;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

import com.syvodor.goodmorninggreetings.utilstext.TextFileManager;

public class HomeActivity extends AppCompatActivity {
	SharedPreferences preferences;
	TextFileManager fileHelper =null;
	/**
	 * Read once in onCreate and defaults to "0" when nothing is saved, so on a first run any
	 * non-negative server date triggers a download.
	 */
	String lastDate="0";
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		fileHelper=new TextFileManager(this);
		preferences = getSharedPreferences("gmb", MODE_PRIVATE);
		lastDate = preferences.getString("date", "0");
		 if(fileHelper.isNetworkAvailable()){
			 Log.d("alex file read","remote");
			try {
				new UpdateDateTask().execute(new URL(AppConstants.quotesDateUrl));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}	
		 }
	    
		 if(fileHelper.isNetworkAvailable()){
			 Log.d("alex file read","downloadFilesTask");
			
				    new ImageCountTask().execute();
		 }	
		 adView = (AdView) findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		 adView.loadAd(adRequest); 
		Button loveImagesButton = (Button) findViewById(R.id.loveimages);
		loveImagesButton.setOnClickListener(new OpenLoveImagesListener(this));
		
		Button quotesButton = (Button) findViewById(R.id.romanticquotes);
		quotesButton.setOnClickListener(new OpenRomanticQuotesListener(this));
		
	}
	
	   /**
	    * Ignores its URL parameters and reads through fetchImageCount; an empty result, including
	    * the "" returned after an IOException, leaves the shared count unchanged.
	    */
	   private class ImageCountTask extends AsyncTask<URL, Void, String> {
			@Override
	        protected String doInBackground(URL... params) {
	      			   return fetchImageCount();
	        }
	        
	        @Override
	        protected void onPostExecute(String val) {
	        	if (!TextUtils.isEmpty(val)) {
	        		// Example: a response body of "120" sets the page count to 120.
	        		AppConstants.totalImageCount=Integer.parseInt(val);
	        		Log.d("Constants.imageCountp: ", AppConstants.totalImageCount+"");
	        	}
	        }
	    }
	   
	 
	   /**
	    * Fetches a JSON array from the date URL, takes its last element as the server date,
	    * downloads the quotes file when that date is at least the saved one, and returns the date
	    * for onPostExecute to store.
	    */
	   private class UpdateDateTask extends AsyncTask<URL, Void, String> {
		 @Override
		 protected void onPreExecute() {
			 super.onPreExecute();
		}
			@Override
	        protected String doInBackground(URL... params) {
				URL content = params[0];
				InputStream inStream =null;
				String result="0";
				try {
					HttpURLConnection con = (HttpURLConnection) content
							.openConnection();
					 inStream = con.getInputStream();
				        
				        BufferedReader rd = new BufferedReader(new InputStreamReader(inStream,"UTF-8"));
				        StringBuilder total = new StringBuilder();
				        String line;
				        while ((line = rd.readLine()) != null) {
				            total.append(line + "\n");
				            
						}
						JSONArray  jArr=new JSONArray(total.toString());
						 Log.d("jsonArray", jArr.toString());
						int length = jArr.length();
						for (int i = 0; i < length; i++) {
							// Each pass overwrites result, so only the last element counts:
							// ["15","18"] yields "18", and an empty array keeps "0".
							result = jArr.getString(i);
							Log.d("alex updateDate:", result);	
						}
						
				        
					
					// refresh the quotes file when the server date is not older than the saved one
					if (Integer.parseInt(result) >= Integer.parseInt(lastDate)) {
						// Runs on the background thread, so the quotes download stays off the UI
						// thread.
						fileHelper.downloadFile(AppConstants.quotesUrl);
					}
					
								
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					try {
						if (inStream != null) inStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Also returned after a caught IOException or JSONException, when it is still "0"
				// unless the loop had already assigned it.
				return result;
	        	
	        }
	        
	        

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 // remember the last update date
			 SharedPreferences.Editor editor = preferences.edit();
		      // Runs on the UI thread; the stored value is what the next onCreate reads into
		      // lastDate.
		      editor.putString("date", result);
		      editor.commit();
		}
	        
	    }
	   @Override
		protected void onResume() {
			super.onResume();
			Log.d("alex main activity","onresume");
			if(fileHelper.isNetworkAvailable()){
				  Log.d("alex file read","remote");
				try {
					new UpdateDateTask().execute(new URL(AppConstants.quotesDateUrl));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} 
			}
		    
			 if(fileHelper.isNetworkAvailable()){
				 Log.d("alex file read","downloadFilesTask");
				
					    new ImageCountTask().execute();
			 }	
			 
	   }
	   
	   /**
	    * Reads the whole body of the image-count URL, joining lines with no separator, so "12\n"
	    * becomes "12"; returns "" when the read fails.
	    */
	   private String fetchImageCount(){
		   String text = "";
		   	
		   
	       URL url=null;
		try {
			url = new URL(AppConstants.imageCountUrl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = null;
		try{
	    	 
	     	InputStream is =url.openConnection().getInputStream();
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		    String line = null;
		    
		    while ((line = reader.readLine()) != null) 
		    {
		        text += line;
		    }
		   Log.d("Constants.imageCountb: ", text);  
		 
	 		}
	 		catch(IOException e){
	 			e.printStackTrace();
	 			
	 		}
	 		finally {
	 			try {
	 				if (reader != null) reader.close();
	 			} catch (IOException e) {
	 				e.printStackTrace();
	 			}
	 		}
		return text;
	    
	   }
}
