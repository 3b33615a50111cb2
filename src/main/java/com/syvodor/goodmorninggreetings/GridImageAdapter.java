/*
 * Supplies the cells of an image grid: getCount() takes the count from AppConstants, and getView()
 * inflates or reuses a cell, then asks Universal Image Loader's shared instance to load the
 * numbered remote image into it. The display options built in the constructor, with placeholder,
 * empty and error drawables, memory and disk caching and RGB_565 bitmaps, are used by every load
 * and also read by ImageLoadingCallback. The ImageLoader must be initialised first, as
 * UILApplication.configureImageLoader does.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private int columnWidth;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private DisplayMetrics displayMetrics;
    private LruCache<String, Bitmap> memoryCache;

    public GridImageAdapter(Context context) {
        this.context = context;

        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		builder.showImageOnLoading(R.drawable.loading_indicator);
		builder.showImageForEmptyUri(R.drawable.ic_empty);
		builder.showImageOnFail(R.drawable.ic_error);
		builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = builder.build();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		displayMetrics = context.getResources().getDisplayMetrics();
		// This is half the screen width less 10 pixels; for a 1080-pixel-wide display it is (1080
		// - 10) / 2 = 535.
		columnWidth = (displayMetrics.widthPixels - 10) / 2;

		// Get the most memory this app may use, in KiB; exceeding this amount will throw an
		// OutOfMemory exception.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		// For example, Runtime.maxMemory() of 268435456 bytes gives maxMemory 262144 KiB and
		// cacheSize 32768 KiB.
		memoryCache = new ImageMemoryCache(this, cacheSize);
    }

    @Override
    public int getCount() {
        return AppConstants.totalImageCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class GridViewHolder {
        ImageView imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GridViewHolder holder;

        // A null convertView means there is no recycled cell, so one is inflated and its holder
        // stored as the tag; recycled cells reuse the tagged holder and skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.gridview_item, parent, false);

			holder = new GridViewHolder();
			holder.imageView = (SquareImageView) convertView.findViewById(R.id.picture);

			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(2, 2, 2, 2);

            convertView.setTag(holder);
        }
        else {
			holder = (GridViewHolder) convertView.getTag();
        }

        // Grid positions start at 0 but image names start at 1, so position 0 loads
        // gmrng_image1.jpg.
        final int imageIndex = position + 1;

        if (AppConstants.displayMode.equalsIgnoreCase("r")) {
			final String imageUrl = AppConstants.logoImageBaseUrl + imageIndex + ".jpg";
			imageLoader.displayImage(imageUrl, holder.imageView, displayOptions);
        }
        else {
			final String imageUrl = AppConstants.logoImageBaseUrl + imageIndex + ".jpg";
			imageLoader.displayImage(imageUrl, holder.imageView, displayOptions);

            // The same URL is requested a second time with an ImageLoadingCallback, whose hooks
            // may clear the cached copy and load the image again.
            ImageLoader.getInstance().displayImage(imageUrl,
					holder.imageView, displayOptions,
					new ImageLoadingCallback(this));
        }

        return convertView;
    }
}
