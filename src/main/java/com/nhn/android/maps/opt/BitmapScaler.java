package com.nhn.android.maps.opt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nhn.android.maps.maplib.NGPoint;

/**
 * Subclasses choose the tile geometry through bindTile. This class holds the scale factor and
 * produces a corrected copy of a tile bitmap.
 */
public abstract class BitmapScaler{

	private float scale = 1f;
	private final RectF scaledRect = new RectF();

	public abstract void bindTile(TileConfig tileConfig);

	/**
	 * 타일 비트맵의 스케일 보정.
	 * 
	 * @param bitmap 원본 타일 비트맵
	 * @param nearbyTile 원본에서 잘라낼 영역의 기준점. null 이거나 좌표가 음수이면 전체 비트맵을 사용한다.
	 * @param bitmapConfig 원본 비트맵의 config 가 없을 때 사용할 config
	 * @return 보정된 비트맵. 보정이 필요 없으면 원본 비트맵
	 */
	public Bitmap scaleBitmap(final Bitmap bitmap, final NGPoint nearbyTile, final Bitmap.Config bitmapConfig) {
		// A null bitmap, or scale 1 with no crop point, returns the input itself and allocates
		// nothing.
		Bitmap result = bitmap;
		if (bitmap != null) {
			final float scale = getScale();
			if (!FloatUtil.isEqual(scale, 1f) || (nearbyTile != null && nearbyTile.px > -1 && nearbyTile.py > -1)) {    // 스케일이 1이 아니거나 잘라낼 영역이 있는 경우
				final int w0 = bitmap.getWidth(), h0 = bitmap.getHeight();
				// Truncating cast. For a 256x256 tile at scale 1.5 the result is 384x384, and at
				// scale 0.7 it is 179x179.
				final int w1 = (int) (w0 * scale), h1 = (int) (h0 * scale);
				Bitmap.Config config = bitmap.getConfig();
				if (config == null)
					config = bitmapConfig;
				result = Bitmap.createBitmap(w1, h1, config);    // 보정될 사이즈로

				final Canvas canvas = new Canvas(result);
				
				Rect ll = null;
                // 주변타일 스케일링 시 분할을 위함
                if (nearbyTile != null && nearbyTile.px > -1 && nearbyTile.py > -1) {
                    ll = new Rect();
                 	// The source is a quarter of the bitmap (half width, half height). For a 256
                 	// tile with px=0 and py=128 it is (0,0)-(128,128), stretched over the whole
                 	// output.
                 	ll.top = bitmap.getHeight()/2 - nearbyTile.py; ll.bottom = ll.top + bitmap.getHeight()/2;
                 	ll.left = nearbyTile.px; ll.right = ll.left + bitmap.getWidth()/2;
                }
				
				scaledRect.set(0, 0, w1, h1);
				Paint paint = new Paint();
				paint.setFilterBitmap(true);
				// A null source rect draws the whole bitmap. Filtering smooths the stretched
				// pixels.
				canvas.drawBitmap(bitmap, ll, scaledRect, paint);
			}
		}
		return result;
	}	
	
	/**
	 * getScale is synchronized with this, so scaleBitmap reads one consistent value per call.
	 */
	public synchronized void setScale(final float scale) {
		this.scale = scale;
	}

	public synchronized float getScale() {
		return scale;
	}

	
}
