/*
 * Supplies the map library with marker, callout and location images. A marker flag is looked up
 * first in markerTable, where each entry pairs a flag with a normal and a selected drawable; 257
 * and 258 both map to nmap_pin_a, and from 524 up both states use one drawable. Flags the table
 * lacks fall through to getDrawableForMarker, which draws numbered flags as text on a bitmap.
 * getDrawable then sets bounds and anchor through setBounds, and the getBitmap overloads rasterize
 * the result. All text drawing shares one Paint and one Rect, so each call overwrites their color,
 * size and bounds.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapResourceProvider;

public class NMapViewerResourceProvider extends NMapResourceProvider {
	
	/**
	 * ARGB_8888 keeps an alpha channel, so pixels a drawable leaves untouched stay transparent in
	 * every bitmap made here.
	 */
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private static final Typeface typeface = null;

	private final Rect textBounds = new Rect();
	private final Paint paint = new Paint();
	
	// marker flag -> (normal resource, selected resource)
	private final PoiMarkerInfo[] markerTable = {
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 258, R.drawable.nmap_pin_a, R.drawable.nmap_pin_a_selected),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 257, R.drawable.nmap_pin_a, R.drawable.nmap_pin_a_selected),			
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 513, R.drawable.nmap_spot, R.drawable.nmap_spot_selected),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 514, R.drawable.nmap_view, R.drawable.nmap_view_selected),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 524, R.drawable.group_marker, R.drawable.group_marker),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 525, R.drawable.nmap_circle, R.drawable.nmap_circle),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 526, R.drawable.pin_map_a_2x, R.drawable.pin_map_a_2x),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 527, R.drawable.pin_map_b_2x, R.drawable.pin_map_b_2x),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 528, R.drawable.pin_map_c_2x, R.drawable.pin_map_c_2x),
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 529, R.drawable.nmap_bus, R.drawable.nmap_bus), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 530, R.drawable.nmap_subway, R.drawable.nmap_subway), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 531, R.drawable.nmap_cp, R.drawable.nmap_cp), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 532, R.drawable.nmap_bubble, R.drawable.nmap_bubble), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 533, R.drawable.nmap_position, R.drawable.nmap_position), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 534, R.drawable.nmap_bank, R.drawable.nmap_bank), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 535, R.drawable.nmap_cafe, R.drawable.nmap_cafe), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 536, R.drawable.nmap_car_wash, R.drawable.nmap_car_wash), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 537, R.drawable.nmap_cinema, R.drawable.nmap_cinema), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 538, R.drawable.nmap_convenience, R.drawable.nmap_convenience), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 539, R.drawable.nmap_fuel_station, R.drawable.nmap_fuel_station), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 540, R.drawable.nmap_hoe, R.drawable.nmap_hoe), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 541, R.drawable.nmap_hospital, R.drawable.nmap_hospital), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 542, R.drawable.nmap_hotel, R.drawable.nmap_hotel), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 543, R.drawable.nmap_parking, R.drawable.nmap_parking), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 544, R.drawable.nmap_pet, R.drawable.nmap_pet), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 545, R.drawable.nmap_post, R.drawable.nmap_post), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 546, R.drawable.nmap_public, R.drawable.nmap_public), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 547, R.drawable.nmap_restaurant, R.drawable.nmap_restaurant), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 548, R.drawable.nmap_restroom, R.drawable.nmap_restroom), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 549, R.drawable.nmap_smoking, R.drawable.nmap_smoking), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 550, R.drawable.nmap_store, R.drawable.nmap_store), 
			new PoiMarkerInfo(NMapViewerResourceProvider.this, 551, R.drawable.nmap_tour, R.drawable.nmap_tour) 
	};
	
	public NMapViewerResourceProvider(Context context) {
		super(context);

		// Set once here and never cleared, so it holds for every later drawTextOnBitmap call on
		// the shared paint.
		paint.setAntiAlias(true);
	}
	
	/**
	 * Linear scan where the first entry whose markerFlag equals the flag wins. It returns that
	 * entry's selectedResourceId when selected and resourceId otherwise, or 0 when no entry matches.
	 */
	private int findResourceIdInTable(int markerFlag, boolean isSelected, PoiMarkerInfo[] markerTable) {

		int resourceId = 0;

		for (PoiMarkerInfo markerInfo : markerTable) {
			if (markerInfo.markerFlag == markerFlag) {
				resourceId = isSelected? markerInfo.selectedResourceId : markerInfo.resourceId;				
				break;
			}
		}

		return resourceId;
	}
	
	/**
	 * Flags of 1279 or more skip the table and return 0, which getDrawable hands on to
	 * getDrawableForMarker. For example, 4103 returns 0 here, and getDrawableForMarker then draws
	 * "7". Smaller flags missing from the table, such as 552, also come back as 0 from the scan.
	 */
	@Override
	protected int findResourceIdForMarker(int markerFlag, boolean isSelected) {

		if (markerFlag >= 1279){
			return 0;
		}

		return findResourceIdInTable(markerFlag, isSelected, markerTable);
	}
	
	/**
	 * A resource id of 0 or below gives null without touching resources.
	 */
	public Bitmap getBitmap(int resourceId) {
		
		Drawable drawable = null;
		
		if (resourceId > 0) {
			drawable = mContext.getResources().getDrawable(resourceId);
		}
		
		return drawable != null? getBitmap(drawable) : null;
	}
	
	public Bitmap getBitmap(int markerFlag, boolean isSelected) {

		Drawable drawable = getDrawable(markerFlag, isSelected, null);

		return drawable != null? getBitmap(drawable) : null;
	}
	
	/**
	 * Returns null for a null drawable. It also resets the drawable's bounds to (0, 0, width,
	 * height), so a drawable passed here loses any centered bounds that getDrawable or setBounds
	 * gave it.
	 */
	public Bitmap getBitmap(Drawable drawable) {
		
		Bitmap bitmap = null;
		if (drawable != null) {
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			
			bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, bitmapConfig);
			
			drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
			
			Canvas canvas = new Canvas(bitmap);
			// Color 0 is fully transparent, so the canvas is cleared before the drawable is
			// painted.
			canvas.drawColor(0);
			drawable.draw(canvas);
		}
		
		return bitmap;
	}
	
	/**
	 * Text is baked into the marker image by getDrawableWithNumber, then re-rendered at the
	 * image's intrinsic pixel size.
	 */
	public Bitmap getBitmapWithNumber(int poiMarker, String number, float baselinePercentage, int color, float fontScaleFactor) {

		Drawable drawable = getDrawableWithNumber(poiMarker, number, baselinePercentage, color, fontScaleFactor);

		return drawable != null? getBitmap(drawable) : null;
	}

	@Override
	public Drawable getCalloutBackground() {

		return mContext.getResources().getDrawable(R.drawable.nmap_popup_layer_bg);
	}

	/**
	 * Returns null unless the item is an NMapPOIitem with a right accessory and a positive
	 * accessory id. Only id 259 fills the three slots, in the order nmap_callout_button_left_a_b,
	 * nmap_callout_button_left_a_a, bt_panorama_highlight. Any other positive id yields a
	 * three-element array of nulls.
	 */
	@Override
	public Drawable[] getCalloutRightAccessory(NMapOverlayItem item) {
		Drawable[] drawables = null;
		
		if ( item instanceof NMapPOIitem ) {
			NMapPOIitem poiItem = (NMapPOIitem) item;
			
			if ( poiItem.hasRightAccessory() && (poiItem.getRightAccessoryId()>0) ) {
				drawables = new Drawable[3];
				
				switch ( poiItem.getRightAccessoryId() ) {
				case 259:
					drawables[0] = mContext.getResources().getDrawable(R.drawable.nmap_callout_button_left_a_b);
					drawables[1] = mContext.getResources().getDrawable(R.drawable.nmap_callout_button_left_a_a);
					drawables[2] = mContext.getResources().getDrawable(R.drawable.bt_panorama_highlight);
					break;
				}
			}
		}
		
		return drawables;
	}

	/**
	 * Uses the same showRightButton test as getCalloutRightButtonText, so the button drawables and
	 * their label are supplied under the same condition.
	 */
	@Override
	public Drawable[] getCalloutRightButton(NMapOverlayItem item) {
		
		if ( item instanceof NMapPOIitem ) {
			NMapPOIitem poiItem = (NMapPOIitem) item;

			if (poiItem.showRightButton()) {
				return new Drawable[] {
						mContext.getResources().getDrawable(R.drawable.nmap_callout_button_right_a_b),
						mContext.getResources().getDrawable(R.drawable.nmap_callout_button_right_a_a),
						mContext.getResources().getDrawable(R.drawable.btn_green_highlight)
				};
			}
		}
			
		return null;
	}

	@Override
	public String getCalloutRightButtonText(NMapOverlayItem item) {
		
		if (item instanceof NMapPOIitem) {
			NMapPOIitem poiItem = (NMapPOIitem) item;

			if (poiItem.showRightButton()) {
				return mContext.getResources().getString(R.string.setting2);
			}
		}

		return null;
	}

	/**
	 * Bounds are centered on the origin; a 30x20 arrow gets (-15, -10, 15, 10). Integer halving
	 * drops a pixel on odd sizes: 31 wide still gives -15 to 15.
	 */
	@Override
	public Drawable getDirectionArrow() {
		Drawable arrowDrawable = mContext.getResources().getDrawable(R.drawable.nmap_icon_direction_arrow);

		if (arrowDrawable != null) {
			int halfWidth = arrowDrawable.getIntrinsicWidth() / 2;
			int halfHeight = arrowDrawable.getIntrinsicHeight() / 2;

			arrowDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
		}

		return arrowDrawable;
	}
	
	/**
	 * A positive id from findResourceIdForMarker loads that resource; otherwise
	 * getDrawableForMarker builds a numbered drawable or returns null. A non-null result goes to
	 * setBounds, and when item is null only the bounds are set.
	 */
	public Drawable getDrawable(int markerFlag, boolean isSelected, NMapOverlayItem item) {
		
		Drawable markerDrawable = null;
		
		int resourceId = findResourceIdForMarker(markerFlag, isSelected);
		
		if (resourceId > 0) {
			markerDrawable = mContext.getResources().getDrawable(resourceId);
		}
		else {
			markerDrawable = getDrawableForMarker(markerFlag, isSelected);
		}
		
		if (markerDrawable != null) {
			setBounds(markerDrawable, markerFlag, item);
		}

		return markerDrawable;
	}
	
	/**
	 * Flags 4096 to 5095 are the only ones that produce a drawable: 4096 shows "0" and 5095 shows
	 * "999". Every other flag returns null.
	 */
	@Override
	protected Drawable getDrawableForMarker(int markerFlag, boolean isSelected) {
		
		Drawable markerDrawable = null;

		// numbered custom markers: flag 4096 + n shows n
		if (markerFlag >= 4096 && markerFlag < 5096) {
			int textColor = isSelected? 0xFFFFFFFF : 0xFF909090;
			int resourceId = isSelected? R.drawable.nmap_custom_flag_selected : R.drawable.nmap_custom_flag;
	
			// Baseline 0 makes drawTextOnBitmap center the text vertically. Font scale 10 is
			// multiplied by the inherited mScaleFactor to give the text size.
			markerDrawable = getDrawableWithNumber(resourceId, String.valueOf(markerFlag - 4096), 0, textColor, 10f);
		}
		
		return markerDrawable;
	}
	
	/**
	 * Uses a fixed baseline of 6 and boundCenterBottom, whereas getDrawableWithNumber takes its
	 * baseline from the caller and uses boundCenter.
	 */
	public Drawable getDrawableWithAlphabet(int poiMarker, String alphabet, int color, float fontScaleFactor) {
		
		Bitmap bitmap = drawTextOnBitmap(poiMarker, alphabet, color, fontScaleFactor, 6);

		BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
		
		if (drawable != null) {
			NMapOverlayItem.boundCenterBottom(drawable);
		}
		
		return drawable;
	}
	
	/**
	 * These bounds are not empty, so setBounds later keeps them rather than replacing them.
	 */
	public Drawable getDrawableWithNumber(int poiMarker, String number, float baselinePercentage, int color, float fontScaleFactor) {
		
		Bitmap bitmap = drawTextOnBitmap(poiMarker, number, color, fontScaleFactor, baselinePercentage);

		BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
		
		if (drawable != null) {
			NMapOverlayItem.boundCenter(drawable);
		}
		
		return drawable;
	}
	
	/**
	 * Every overlapped-list id getter in this class returns 0, and both setOverlapped methods do
	 * nothing.
	 */
	@Override
	public int getLayoutIdForOverlappedListView() {
		
		return 0;
	}

	@Override
	public int getListItemDividerId() {
		
		return 0;
	}

	@Override
	public int getListItemImageViewId() {
		
		return 0;
	}

	@Override
	public int getListItemLayoutIdForOverlappedListView() {
		
		return 0;
	}

	@Override
	public int getListItemTextViewId() {
		
		return 0;
	}
	
	/**
	 * Returns nmap_location_direction and then nmap_location_dot, each centered on the origin in
	 * the same way as getDirectionArrow.
	 */
	@Override
	public Drawable[] getLocationDot() {
		Drawable[] markers = new Drawable[] {
				mContext.getResources().getDrawable(R.drawable.nmap_location_direction),
				mContext.getResources().getDrawable(R.drawable.nmap_location_dot)
		};

		for (int i = 0; i < markers.length; i++) {
			Drawable leftTopMarker = markers[i];

			int halfWidth = leftTopMarker.getIntrinsicWidth() / 2;
			int halfHeight = leftTopMarker.getIntrinsicHeight() / 2;

			leftTopMarker.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
		}

		return markers;
	}

	@Override
	public int getOverlappedListViewId() {
		
		return 0;
	}

	@Override
	public int getParentLayoutIdForOverlappedListView() {
		
		return 0;
	}
	
	/**
	 * A decoded resource bitmap is immutable by default, so it is copied onto a new ARGB bitmap
	 * before text is drawn. Horizontally the glyph box is centered: width 40, text width 10 and
	 * left offset 1 give x = (40 - 10) / 2 - 1 = 14. A baseline of 0 centers the text vertically:
	 * height 50 and text height 12 give y = 19 + 12 = 31. Any other baseline gives y =
	 * mScaleFactor * baseline + text height.
	 */
	private Bitmap drawTextOnBitmap(int poiMarker, String text, int color, float fontScaleFactor, float baselinePercentage) {
		
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), poiMarker);

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap bitmapToDraw = Bitmap.createBitmap(width, height, bitmapConfig);

		Canvas canvas = new Canvas(bitmapToDraw);
		canvas.drawBitmap(bitmap, 0, 0, null);

		paint.setColor(color);
		paint.setTextSize(mScaleFactor * fontScaleFactor);
		
		if (typeface != null) {        
			paint.setTypeface(typeface);
		}
		
		// textBounds.left can be nonzero, and the x formula subtracts it so the glyphs themselves,
		// not the drawing origin, end up centered.
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		canvas.drawText(text, (width - textBounds.width()) / 2 - textBounds.left,
				baselinePercentage == 0f? ((height - textBounds.height()) / 2) + textBounds.height() : mScaleFactor * baselinePercentage + textBounds.height(),
				paint);
		
		return bitmapToDraw;
	}

	@Override
	public void setOverlappedItemResource(NMapPOIitem item, ImageView imageView) {}

	@Override
	public void setOverlappedListViewLayout(ListView listView, int tabHeight, int btnHeight, int marginHeight) {

	}
	
	/**
	 * When NMapPOIflagType.isBoundsCentered reports true, empty bounds get boundCenter and the
	 * anchor is (0.5, 0.5). Otherwise empty bounds get boundCenterBottom and the anchor is (0.5,
	 * 1). Non-empty bounds are kept as they are.
	 */
	@Override
	protected void setBounds(Drawable drawable, int markerFlag, NMapOverlayItem item) {
		if (NMapPOIflagType.isBoundsCentered(markerFlag)) {
			
			Rect bounds = drawable.getBounds();
			if (bounds.isEmpty() == true) {
				NMapOverlayItem.boundCenter(drawable);
			}
			
			if (item != null) {
				item.setAnchorRatio(0.5f, 0.5f);
			}
		} 
		else {
			
			Rect bounds = drawable.getBounds();
			if (bounds.isEmpty() == true) {
				// if bound for a drawable is empty, use default marker bound.
				NMapOverlayItem.boundCenterBottom(drawable);
			}
			
			if (item != null) {
				item.setAnchorRatio(0.5f, 1f);
			}
		}
	}
}
