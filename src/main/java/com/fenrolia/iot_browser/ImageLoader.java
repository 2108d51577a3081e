/*
 * Loads bitmaps for ImageViews from URLs in three levels: a memory cache checked on the calling
 * thread, then a file cache, then an HTTP download. The file and download steps run on a
 * five-thread pool. DisplayImage records in a weak map which URL each view currently wants and
 * shows a placeholder while a load is queued. When a load finishes, the bitmap goes into the
 * memory cache and is posted to the UI thread of the view's activity. It is shown only if the view
 * still maps to that same URL, so a recycled view never shows an older image.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	/**
	 * Weak keys let views be garbage collected, and the synchronized wrapper lets pool threads
	 * read the map while the UI thread writes to it.
	 */
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());
	ExecutorService executor; 

	final int placeholderRes = R.drawable.progress;
	
	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		// Five threads, so at most five loads run at the same time.
		executor = Executors.newFixedThreadPool(5);
	}
	
	public void DisplayImage(String url, ImageView imageView) {
		// Stored before the lookup, so a newer request for the same view replaces the URL and
		// turns any earlier pending load for it stale.
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);		
		
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		else {
			queuePhoto(url, imageView);
			imageView.setImageResource(placeholderRes);
		}
	}
	
	private void queuePhoto(String url, ImageView imageView) {
		ImageRequest imageRequest = new ImageRequest(this, url, imageView);		
		executor.submit(new ImageLoadTask(this, imageRequest));
	}
		
	private Bitmap getBitmap(String url) {
		// The file cache is tried first. On a miss, the download is written into that same file
		// and decoded from it, which fills the file cache as a side effect.
		File file = fileCache.getFile(url);		
		Bitmap bitmap = decodeFile(file);
		
		if (bitmap != null) return bitmap;
		
		try {
			Log.d("ImageLoader", "getBitmap -> " + url);
			URL imageUrl = new URL(url);
			
			HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			conn.disconnect();
			return decodeFile(file);
		}
		catch (Throwable throwable)
		{
			throwable.printStackTrace();
			// An OutOfMemoryError also ends up here; the memory cache is emptied to free space,
			// and the caller gets null.
			if(throwable instanceof OutOfMemoryError)
				memoryCache.clear();
			return null;
		}
	}
	
	private Bitmap decodeFile(File f) {
		try
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the image dimensions and allocates no pixel memory.
			o.inJustDecodeBounds = true;
			FileInputStream stream = new FileInputStream(f);
			BitmapFactory.decodeStream(stream, null, o);
			stream.close();
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides until another halving would take either one below 70 px, and the
			// scale becomes inSampleSize. Example: 1000x600 goes to 500x300 (scale 2), then
			// 250x150 (4), then 125x75 (8); the next halving would give 62, which is under 70, so
			// scale stays 8.
			while(true)
			{
				if(width_tmp / 2 < 70)
					break;
				if(height_tmp / 2 < 70)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			stream = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, o2);
			stream.close();
			return bitmap;
		}
		catch(IOException ioexception)
		{
			return null;
		}
	}
	
	class ImageRequest
	{
		public ImageView imageView;
		public String url;
		public ImageRequest(ImageLoader imageloader, String string, ImageView imageview)
		{
			url = string;
			imageView = imageview;
		}
	}

	class ImageLoadTask implements Runnable
	{
		ImageRequest imageRequest;

		ImageLoadTask(ImageLoader imageloader, ImageRequest imageRequest)
		{
			this.imageRequest = imageRequest;
		}

		public void run()
		{
			// Runs on a pool thread, so the disk read and the network download stay off the UI
			// thread.
			Bitmap bitmap = getBitmap(imageRequest.url);
			if(bitmap != null)
				memoryCache.put(imageRequest.url, bitmap);
			// Skips posting if the view has since been asked for another URL. ImageDisplayer
			// repeats the check because the view can be reused between posting and running.
			if(imageViewReused(imageRequest))
			{
				return;
			} else
			{
				((Activity)imageRequest.imageView.getContext()).runOnUiThread(new ImageDisplayer(bitmap, imageRequest));
				
				return;
			}
		}
	}

	class ImageDisplayer
		implements Runnable
	{
		Bitmap bitmap;
		ImageLoader.ImageRequest imageRequest;

		public void run()
		{
			if(imageViewReused(imageRequest))
				return;
			// A null bitmap from a failed load leaves the placeholder in place.
			if(bitmap != null)
				imageRequest.imageView.setImageBitmap(bitmap);
			else
				imageRequest.imageView.setImageResource(placeholderRes);
		}

		public ImageDisplayer(Bitmap parambitmap, ImageLoader.ImageRequest imagerequest)
		{
			bitmap = parambitmap;
			imageRequest = imagerequest;
		}
	}

	boolean imageViewReused(ImageRequest imagerequest)
	{
		String s = (String)viewUrls.get(imagerequest.imageView);
		// A view with no recorded URL also counts as reused.
		if(s == null || !s.equals(imagerequest.url))
			return true;
		else
			return false;
	}

	public void clearCache()
	{
		memoryCache.clear();
		// Empties both cache levels: the bitmaps in memory and the files on disk.
		fileCache.clear();
	}
}
