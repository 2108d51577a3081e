/*
 * Fetches an image over HTTP through HttpUtil and decodes it with BitmapFactory. Any failure
 * becomes a null result with a logged error. The response entity is consumed in the outer finally,
 * so its content is released whether decoding succeeded, failed or threw.
 */
package com.nhn.android.maps.opt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class ImageUtilities {

	/** Downloads and decodes the image at the given URL; returns null if it could not be loaded. */
	public static Bitmap loadImage(String url) {
		final HttpGet request = new HttpGet(url);
		Bitmap bitmap = null;
		HttpEntity entity = null;

		try {
			// An IOException from the request itself goes to the outer catch while entity is still
			// null, so nothing is consumed afterwards.
			final HttpResponse response = HttpUtil.execute(request);

			// Only a 200 response is decoded; any other status leaves the result null without
			// reading the body.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
				InputStream inputStream = null;

				try {
					inputStream = entity.getContent();
					// decodeStream returns null for data it cannot decode, so null covers both
					// fetch and decode failures.
					bitmap = BitmapFactory.decodeStream(inputStream);
				} catch (IOException e) {
					// A read failure is logged here and not passed on, so bitmap stays null and
					// the outer catch never sees the error.
					Log.e("ImageUtilities", "Could not load image from " + url, e);
				} finally {
					StreamUtil.closeQuietly(inputStream);
					StreamUtil.closeQuietly(null);
				}
			}

		} catch (IOException e) {
			Log.e("ImageUtilities", "Could not load image from " + url, e);
		} finally {
			// Runs on every path once an entity was obtained; a failure here is only logged and
			// keeps an already decoded bitmap.
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (IOException e) {
					Log.e("ImageUtilities", "Could not load image from " + url, e);
				}
			}
		}

		return bitmap;
	}
}
