/*
 * Lets the user crop the image held in AppConstants.sharedBitmap and set the cropped area as the
 * device wallpaper. onCreate places that shared bitmap in the crop view, so it must be set before
 * this screen opens. setAsWallpaper starts WallpaperSetTask, which shows a non-cancelable progress
 * dialog, takes the crop, passes it to WallpaperManager, toasts the outcome and finishes the
 * screen only on success.
 */
package com.syvodor.goodmorninggreetings;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;

public class SetAsWallpaperActivity extends AppCompatActivity      {
	int positionId;
	
	private CropImageView cropImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_as_wallpaper_activity);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Set As Wallpaper");
		// Defaults to 0 when the launching intent carries no "POSITION_ID" extra.
		positionId=getIntent().getIntExtra("POSITION_ID", 0);
		this.cropImageView = (CropImageView) this.findViewById(R.id.CropImageView);
		this.cropImageView.setImageBitmap(AppConstants.sharedBitmap);
	}
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) 
	        {
	            case android.R.id.home:
	                onBackPressed();
	                return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	
	/**
	 * Takes a View so it fits a click handler's signature; the empty string passed to the task is
	 * ignored.
	 */
	public void setAsWallpaper(View view) 
	{
		new WallpaperSetTask(this).execute("");
	
	}
	
	public class WallpaperSetTask extends AsyncTask<String, String, String> {	


		Bitmap bitmap=null;
		private ProgressDialog progressDialog;
		 private Context context;
        public WallpaperSetTask(Context context){
        	
        	this.context=context;
        }
     

		/**
		 * Does no work; the crop and the wallpaper call run in onPostExecute on the UI thread
		 * after this returns.
		 */
		@Override
		protected String doInBackground(String... params) {
			
			return null;
		}
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();   
	        // Uses the context handed to the task, which is this activity, and cannot be canceled,
	        // so the user waits for the result.
	        progressDialog = new ProgressDialog(context,ProgressDialog.THEME_HOLO_LIGHT); 
	        progressDialog.setMessage("Wallpaer set ...");
	        progressDialog.setIndeterminate(false);
	        progressDialog.setCancelable(false);
	        progressDialog.show();

	    }
	

		@Override
		protected void onPostExecute(String result) {
			// Crops to the crop view's selection as it stands when the task finishes.
			bitmap = cropImageView.getCroppedImage();
			WallpaperManager myWallpaperManager = WallpaperManager .getInstance(getApplicationContext());
			try {
				// On an IOException the dialog is dismissed and the screen stays open to try again.
				myWallpaperManager.setBitmap(bitmap);
			} catch (IOException e1) {
				e1.printStackTrace();
				progressDialog.dismiss();
				Toast.makeText(SetAsWallpaperActivity.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialog.dismiss();
			Toast.makeText(SetAsWallpaperActivity.this, "WallPaper Set", Toast.LENGTH_SHORT).show();
			// Only success closes the screen and returns to the caller.
			finish();
		}

		
	}


}
