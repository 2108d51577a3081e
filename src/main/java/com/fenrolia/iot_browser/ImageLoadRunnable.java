package com.fenrolia.iot_browser;

import android.graphics.Bitmap;

class ImageLoadRunnable
  implements Runnable
{
  Bitmap bitmap;
  final ImageLoader loader;
  ImageRequest request;

  public ImageLoadRunnable(ImageLoader paramImageLoader, Bitmap paramBitmap, ImageRequest paramImageRequest)
  {
    this.loader = paramImageLoader;
    this.bitmap = paramBitmap;
    this.request = paramImageRequest;
  }

  /**
   * Does nothing when the loader reports this request stale. A null bitmap shows the fallback
   * resource instead.
   */
  public void run()
  {
    if (this.loader.isRequestStale(this.request)) return;
    if (this.bitmap != null)
      this.request.imageView.setImageBitmap(this.bitmap);
    else
      this.request.imageView.setImageResource(2130837542);
  }
}
