package com.fenrolia.iot_browser;

import android.widget.ImageView;

/**
 * Pairs a URL with its target view so a loaded bitmap reaches the right ImageView.
 */
class ImageRequest
{
  public ImageView imageView;
  public String url;
  final ImageLoader loader;

  public ImageRequest(ImageLoader paramImageLoader, String paramString, ImageView paramImageView)
  {
    this.loader = paramImageLoader;
    this.url = paramString;
    this.imageView = paramImageView;
  }
}
