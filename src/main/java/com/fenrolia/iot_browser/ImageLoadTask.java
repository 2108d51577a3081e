package com.fenrolia.iot_browser;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageLoadTask implements Runnable {

	ImageLoadTask(ImageLoader imageLoader, ImageRequest imageRequest) {
		this.loader = imageLoader;
		this.request = imageRequest;
	}

	final ImageLoader loader;

	ImageRequest request;

	public void run() {
		if (loader.isRequestObsolete(request)) {
			return;
		}
		Bitmap bmp = loader.loadBitmap(request.url);

		loader.bitmapCache.put(request.url, bmp);
		if (loader.isRequestObsolete(request)) {
			return;
		}
		ImageLoadRunnable imageLoadRunnable = new ImageLoadRunnable(loader, bmp, request);
		Activity activity = (Activity) request.imageView.getContext();
		activity.runOnUiThread(imageLoadRunnable);
	}
}
