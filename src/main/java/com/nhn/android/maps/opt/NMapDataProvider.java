/*
 * Process-wide singleton that drives map data startup. It counts open and close calls to start or
 * tear down the data manager, or the tile loader when disabled. It requests map version
 * information and keeps the reply in static fields for twelve hours. Requests are posted through
 * MessageSender, and replies come back as REQUEST_MAPVERSION or REQUEST_PLACEMARK messages.
 * dispatchMessage applies those replies: version URLs go to the view, and placemarks and errors go
 * to the listener. open must run before startWithKey, because startWithKey and buildClientId read
 * the context stored by the first open.
 */
package com.nhn.android.maps.opt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nhn.android.data.DataManager;
import com.nhn.android.maps.NMapActivity.OnDataProviderListener;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.mapcore.NMapTileData.Provider;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

import java.net.URLEncoder;
import java.util.Calendar;

public class NMapDataProvider {

	/*
	 * member variables
	 */
	private static boolean enabled = true;
	/**
	 * When true, open passes this flag to ServiceConfig and hands an item layer cache to the data
	 * manager. A URL change then also sends three what-0 messages before the reload.
	 */
	private static boolean forceReload = false;
	private static NMapDataProvider instance = null;
	/**
	 * Last map version reply, shared by every view. While it is null, requestMapVersion posts a
	 * fresh request and version errors are reported to the view.
	 */
	private static MapVersionRequest cachedInfo = null;
	/**
	 * Wall-clock milliseconds when cachedInfo was stored; 0 means no timestamp, which also turns
	 * off the expiry checks.
	 */
	private static long cachedTime = 0;
	/**
	 * Built once by buildClientId and kept for the process; findPlacemarkAtLocation refuses to
	 * post while it is still null.
	 */
	private static String userAgent = null;
	private String requestKey = null;
	/**
	 * Number of open calls not yet matched by close; only the 0-to-1 and 1-to-0 transitions start
	 * or stop the data layer.
	 */
	private int openCount = 0;
	/**
	 * True when the first open found the data manager already initialized; the final close then
	 * leaves it running instead of destroying it.
	 */
	private boolean closePending = false;
	private Context context = null;

	static final int REQUEST_MAPVERSION = 1;
	static final int REQUEST_PLACEMARK = 2;
	/**
	 * Twelve hours in milliseconds: 1000 * 60 * 60 * 12 = 43,200,000.
	 */
	private static final long CACHE_VALIDITY = 1000 * 60 * 60 * 12;

	private NMapDataProvider() {
	}

	public static NMapDataProvider getInstance() {
		if (instance == null) {
			instance = new NMapDataProvider();
		}
		return instance;
	}

	/**
	 * Gives codes 1024 through 1038 inclusive a generic message when none was set; any other code
	 * keeps a null message.
	 */
	private ErrorInfo fillErrorMessage(ErrorInfo info) {
		if (info.message == null && info.code >= 1024 && info.code <= 1038) {
			info.message = "Network error";
		}
		return info;
	}

	private final String buildClientId(Context context, String requestKey) {
		ContextHelper.init(context);

		// The id is computed on the first call only; later calls return the stored userAgent and
		// ignore both arguments. For key "abc" and version name "1.2" the result is
		// android_abc_1.2.
		if (userAgent == null) {
			try {
				// If encoding fails, the key is used as passed.
				requestKey = URLEncoder.encode(requestKey, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			String packageVersion = null;
			try {
				packageVersion = URLEncoder
						.encode(context.getPackageManager().getPackageInfo(
								context.getPackageName(), 0).versionName,
								"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				// Missing package info falls back to 0.0.0, so the id is still formed.
				packageVersion = "0.0.0";
			}
			userAgent = "android_" + requestKey + "_" + packageVersion;
		}
		return userAgent;
	}

	private void notifyPlacemark(NMapPlacemark placemark, NMapError error,
			OnDataProviderListener listener) {
		if (listener != null) {
			listener.onReverseGeocoderResponse(placemark, error);
		}
	}

	private void applyMapVersion(MapVersionRequest info, Handler handler,
			NMapView view) {
		// isRefresh is true when a version was already cached. It becomes setInitialConfigs, so
		// handleMapInitialized runs only for the first stored reply.
		boolean isRefresh = (cachedInfo != null);
		cachedInfo = info;
		// Stamps the cache so open and requestMapVersion can expire it after CACHE_VALIDITY.
		cachedTime = Calendar.getInstance().getTime().getTime();
		applyMapVersionToView(info, handler, view, isRefresh);
	}

	private void applyMapVersionToView(MapVersionRequest info, Handler handler,
			NMapView view, boolean setInitialConfigs) {
		if (null != view) {
			boolean urlChanged = view.getMapController().setMapVersionUrl(
					info.info.versionUrl, info.info.tileUrl, info.info.dataUrl,
					info.info.fontUrl, info.info.styleUrl, info.info.langUrl);
			// The map reloads only when setMapVersionUrl returns true.
			if (urlChanged) {
                if (forceReload) {
                    MessageSender.sendMessage(handler, 0, 0);
                    MessageSender.sendMessage(handler, 0, 1);
                    MessageSender.sendMessage(handler, 0, 2);
                }
				view.getMapController().reload();
			}

			// A false setInitialConfigs tells the view that initialization finished with no error.
			if (!setInitialConfigs) {
				view.handleMapInitialized(null);
			}
		}
	}

	private void requestDataUpdate() {
		if (enabled) {
			// Cancels any pending request with the REQUEST_PLACEMARK id before a new one is
			// posted.
			DataManager.getInstance().cancelRequest(REQUEST_PLACEMARK);
		}
	}

	/*******************************************************************************
	 * 
	 * Public Interface
	 * 
	 *******************************************************************************/

	public void findPlacemarkAtLocation(double longitude, double latitude,
			Handler handler) {

		if (enabled) {
			// userAgent exists only after requestMapVersion has run once with no cached version;
			// without it, the call is logged and dropped.
			if (userAgent != null) {
				requestDataUpdate();
				// The result arrives later as a REQUEST_PLACEMARK message handled by
				// dispatchMessage.
				MessageSender.postMessage(handler, NMapDataProvider.REQUEST_PLACEMARK, longitude, latitude);
			} else {
				Log.e("NMapDataProvider",
						"findPlacemarkAtLocation: NMapView is not initialized yet.");
			}
		}
	}

	protected void setRequestParams(final int mode, final String requestKey) {
		if (enabled) {
			ServiceConfig.setParams(mode, requestKey);
			ServiceConfig.requestKey = this.requestKey;
		}
	}

	public void open(Context context, NMapView mapView) {
		// Drops a cached version older than twelve hours. Stored at t and opened at t + 13 h,
		// invalidTime is t + 1 h, which is greater than t, so the cache is cleared.
		long invalidTime = Calendar.getInstance().getTime().getTime() - CACHE_VALIDITY;	// 12 시간 cache
		if (cachedTime > 0 && invalidTime > cachedTime) {
			cachedInfo = null;
			cachedTime = 0;
		}

		// Only the first open initializes; nested opens just raise the count.
		if (openCount == 0) {
			if (enabled) {
				ServiceConfig.setForceReload(forceReload);
				ItemLayerCache itemCache = forceReload ? ItemLayerCache.getInstance() : null;
				// If the data manager is already initialized, closePending makes the final close
				// skip destroy.
				if (DataManager.getInstance().isUninitialized()) {
					DataManager.getInstance().initialize(context, LayerSettings.getDefault(), itemCache, false);
					closePending = false;
				} else {
					closePending = true;
				}
			} else {
				TileLoaderManager.getInstance().start();
			}
			// The context from the first open is kept for buildClientId and startWithKey.
			this.context = context;
		}
		++openCount;
	}

	public void close(NMapView mapView) {
		// A close at count 0 is ignored, so the count never goes negative.
		if (openCount > 0) {
			--openCount;
			if (openCount == 0) {
				if (enabled) {
					if (!closePending) {
						DataManager.getInstance().destroy();
					}
				} else {
					TileLoaderManager.getInstance().stop();
				}
			}
		}
	}

	public void requestMapVersion(String requestKey, Handler handler,
			NMapView view, boolean initialRequest) {
		if (enabled) {
			// With no cached version, a request is posted with the client id. Otherwise the cached
			// URLs are applied at once, and a refresh is posted only if the entry is older than
			// twelve hours.
			if (cachedInfo == null) {
				// no cached version info yet. view may be null.

				this.setRequestParams(3,
						buildClientId(context, requestKey));
				MessageSender.postMessage(handler, REQUEST_MAPVERSION, 0);
			} else {
				// apply cached version info, if any.
				applyMapVersionToView(cachedInfo, handler, view, initialRequest);
				long invalidTime = Calendar.getInstance().getTime().getTime() - CACHE_VALIDITY;
				if (cachedTime > 0 && invalidTime > cachedTime) {
					// need to refresh
					MessageSender.postMessage(handler, REQUEST_MAPVERSION, 0);
				}
			}
		}
	}

	public boolean dispatchMessage(Message msg, Handler handler, NMapView view,
			OnDataProviderListener listener) {

		boolean handled = false;

		// Returns true for what values 1, 2 and 0, even when obj has another type. Any other value
		// returns false, letting the Handler process it itself.
		switch (msg.what) {
		case REQUEST_MAPVERSION:
			if (msg.obj instanceof MapVersionRequest) {
				applyMapVersion((MapVersionRequest) msg.obj, handler, view);
			} else if (msg.obj instanceof ErrorInfo) {
				NMapError error = null;
				ErrorInfo err = fillErrorMessage((ErrorInfo) msg.obj);
				error = new NMapError(err.code, err.message);

				// Version errors reach the view only while nothing is cached; with a cached
				// version the error is dropped.
				if (view != null && cachedInfo == null) {
					// let client know error message
					view.handleMapInitialized(error);
				}
			}
			handled = true;
			break;
		case REQUEST_PLACEMARK:
			if (msg.obj instanceof NMapPlacemark) {
				notifyPlacemark((NMapPlacemark) msg.obj, null, listener);
			} else if (msg.obj instanceof ErrorInfo) {
				NMapError error = null;
				ErrorInfo err = fillErrorMessage((ErrorInfo) msg.obj);
				error = new NMapError(err.code, err.message);
				notifyPlacemark(null, error, listener);
			}
			handled = true;
			break;
		// What-0 messages, such as the three sent when forceReload meets a URL change, are
		// consumed without action.
		case 0:
			handled = true;
			break;
		}
		return handled;
	}

	public Provider getTileProvider() {
		// When enabled, tiles come from MessageSender's provider; otherwise they come from the
		// tile loader that open started.
		return enabled ? MessageSender.getProvider() : TileLoaderManager
				.getInstance();
	}

	public void startWithKey(String requestKey, Handler handler, NMapView view,
			boolean initialRequest) {
		// Stores the key, then requests the version with the package name passed as the request
		// key; context must already have been set by open.
		this.requestKey = requestKey;
		ContextHelper.init(context);
		ServiceConfig.setPackageName(context.getPackageName());
		requestMapVersion(context.getPackageName(), handler, view,
				initialRequest);
	}

}
