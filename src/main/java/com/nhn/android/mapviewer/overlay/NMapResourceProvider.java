/*
 * Resolves marker drawables for POI items and caches each one it finds. A subclass maps a marker
 * id and focus state to a resource id. When that id is not positive, the subclass builds the
 * drawable itself. The constructor stores the display density in a static field, which the
 * overlays use as their scale factor.
 */
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.overlay.NMapPOIitem;

import java.util.HashMap;

public abstract class NMapResourceProvider implements
		NMapPOIitem.ResourceProvider, NMapCalloutCustomOverlay.ResourceProvider,
		NMapMyLocationOverlay.ResourceProvider,
		NMapOverlappedPOIdataHandler.ResourceProvider {
	
	/**
	 * Static, so it holds the density of the most recently constructed provider.
	 */
	protected static float mScaleFactor;
	
	protected final Context mContext;
	private final HashMap drawableCacheById = new HashMap();
	private final HashMap drawableCacheByKey = new HashMap();

	public NMapResourceProvider(Context context) {
		mContext = context;
		mScaleFactor = context.getResources().getDisplayMetrics().density;
	}
	
	public static float getScaleFactor() {
		return mScaleFactor;
	}

	public static int toPixelFromDIP(float dip) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
		return (int) (0.5F + dip * mScaleFactor);
	}
	
	protected abstract int findResourceIdForMarker(int id, boolean focused);

	@Override
	public Drawable getDrawable(int id, int state,
			NMapOverlayItem overlayItem) {
		boolean focused = NMapOverlayItem.isFocusedState(state);
		Drawable drawable = null;

		int resId = findResourceIdForMarker(id, focused);
		// A positive resource id is cached by that id; otherwise the drawable is cached by a key
		// built from id and focus.
		if (resId > 0) {
			if (drawableCacheById.containsKey(resId)) {
				drawable = (Drawable) drawableCacheById.get(resId);
			} else {
				drawable = mContext.getResources().getDrawable(resId);
				if (drawable != null) {
					drawableCacheById.put(resId, drawable);
				}
			}
		} else {
			// Example: id 3 gives key 12 when unfocused and 13 when focused, so distinct pairs
			// never share a key.
			int key = id * 4;
			if (focused)
				key++;

			if (drawableCacheByKey.containsKey(key)) {
				drawable = (Drawable) drawableCacheByKey.get(key);
			} else {
				drawable = getDrawableForMarker(id, focused);
				// A null drawable is not cached, so the next call asks again.
				if (drawable != null) {
					drawableCacheByKey.put(key, drawable);
				}
			}
		}

		if (drawable != null) {
			setBounds(drawable, id, overlayItem);
		}

		return drawable;
	}

	protected abstract Drawable getDrawableForMarker(int id, boolean focused);

	protected void setBounds(Drawable drawable, int drawableId,
			NMapOverlayItem overlayItem) {
		if (drawable.getBounds().isEmpty())
			NMapOverlayItem.boundCenterBottom(drawable);

		// The anchor ratio (0.5, 1.0) matches bounds placed by boundCenterBottom.
		if (overlayItem != null)
			overlayItem.setAnchorRatio(0.5F, 1.0F);
	}
}
