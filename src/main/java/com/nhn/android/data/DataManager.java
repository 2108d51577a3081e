/*
 * Keeps one shared manager that queues data requests, routes network requests and cancellations
 * through a network manager, and caches database adapters by index. The constructor starts a
 * worker thread that is handed this manager, and attaches a network queue to the network manager.
 * initialize then stores the context and adapter provider in static fields, sizes the adapter
 * cache and fills the request header strings in ServiceConfig. Removal and cancellation look in
 * the data queue, then in the network queue, and only then ask the network manager to cancel a
 * live session. destroy tears all of this down and clears the singleton.
 */
package com.nhn.android.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.nhn.android.maps.opt.NetworkManager;
import com.nhn.android.maps.opt.RequestQueue;
import com.nhn.android.maps.opt.ServiceConfig;
import com.nhn.android.maps.opt.DBAdapter;
import com.nhn.android.maps.opt.ExternalStorage;
import com.nhn.android.maps.opt.ContextHelper;
import com.nhn.android.maps.opt.DataThread;

public class DataManager {
	/**
	 * Builds the request objects that cancel network sessions; when none has been set, every
	 * cancel helper below sends nothing.
	 */
	public static abstract interface CancelSessionRequestCreator
	{
	  public abstract IDataObject createCancelAllNetworkSessionRequest();

	  public abstract IDataObject createCancelNetworkSessionRequestWithKey(int requestKey, boolean waitForResponse);

	  public abstract IDataObject createCancelNetworkSessionRequestWithType(int requestType, boolean waitForResponse);
	}

	/**
	 * Supplies adapters per index: getDBSize sizes the cache in initialize, and isExternalMemory
	 * picks the path loadDBAdapter takes for an index.
	 */
	public static abstract interface DBAdapterProvider
	{
	  public abstract DBAdapter createDBAdapter(Context context, int dbIndex);

	  public abstract DBAdapter getOfflineDBAdapterIfExist(Context context, int dbIndex);

	  public abstract int getDBSize();

	  public abstract DBAdapter getExternalDBAdapter(Context context, int dbIndex);

	  public abstract boolean isExternalMemory(int dbIndex);
	}

	/**
	 * Static and shared by all instances; set by initialize, cleared by destroy, and tested by
	 * isUninitialized.
	 */
	public static Context context;
	private static DataManager instance = null;
	/**
	 * Static; while it is null, loadDBAdapter returns whatever the cache slot holds.
	 */
	private static DBAdapterProvider dbAdapterProvider;
	
	public DataThread thread = null;
	/**
	 * One cached adapter per index below dbSize; null until initDBAdapters runs and again after
	 * releaseDBAdapters.
	 */
	private DBAdapter[] dbAdapters = null;
	public RequestQueue dataQueue = new RequestQueue("DataQueue");
	public RequestQueue networkQueue;

	private int dbSize;
	private NetworkManager networkManager;
	private CancelSessionRequestCreator cancelRequestCreator;
	
	/**
	 * Field initializers run before this body, so dataQueue already exists when the thread starts,
	 * while networkQueue is created only afterwards.
	 */
	public DataManager() {
		thread = new DataThread(this);
		thread.start();

    	networkManager = new NetworkManager(2);
    	
    	networkQueue = new RequestQueue("NetworkQueue");
    	
		networkManager.attachQueue(networkQueue);
	}
	
	/**
	 * Created lazily on first use; destroy clears it, so the next call builds a new manager with a
	 * fresh thread and queues.
	 */
	public static DataManager getInstance() {
		if(instance == null) {
			instance = new DataManager();
		}
		return instance;
	}
	
	/**
	 * With externalMode and an index the provider marks external, the provider's external adapter
	 * is used; a slot holding another adapter is dropped (closed first if open). If external storage
	 * is unavailable, the slot is closed if open and cleared, and null is returned. Otherwise the
	 * internal adapter is created on demand. Any exception clears the slot and yields null. Without a
	 * provider, the cached slot is returned unchanged.
	 */
	private DBAdapter loadDBAdapter(int nIndex, boolean externalMode) {
		ContextHelper.checkNotNull(dbAdapters);

		DBAdapter iDBAdapter = dbAdapters[nIndex];
		DBAdapter externalDBAdapter = null;

		try {
			if(dbAdapterProvider != null) {
				
				if(externalMode && dbAdapterProvider.isExternalMemory(nIndex)) {
					if(ExternalStorage.isAvailable() == false){
						Log.e("getDBAdapter", "not available external memory " + nIndex);
						if(iDBAdapter != null && iDBAdapter.isOpen())
							iDBAdapter.close();
						dbAdapters[nIndex] = iDBAdapter = null;
						
					} else {
						externalDBAdapter = dbAdapterProvider.getExternalDBAdapter(context, nIndex);
						
						// When the slot holds an adapter other than the provider's external one,
						// it is closed and dropped, and the external adapter is written back
						// below. If the provider returns null, a non-null slot counts as
						// different, so it is closed and cleared and the method returns null.
						if(iDBAdapter != null && iDBAdapter != externalDBAdapter) {
							
							if(iDBAdapter.isOpen()) {
								iDBAdapter.close();
							}

							dbAdapters[nIndex] = iDBAdapter = null;
						}

					}
				} else {
					// Internal indexes go through ensureDBAdapter, which creates the adapter from
					// the provider only when the slot is empty.
					ensureDBAdapter(nIndex);
					iDBAdapter = dbAdapters[nIndex];					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			iDBAdapter = null;
			dbAdapters[nIndex] = null;
		}
		
		// Runs after the catch as well, so an external adapter obtained before an exception is
		// still stored and returned.
		if(externalDBAdapter != null) {
			iDBAdapter = externalDBAdapter;
			dbAdapters[nIndex] = externalDBAdapter;
		}
		

		return iDBAdapter;
	}
	
	private void setDBAdapter(DBAdapter tDBAdapter, int nIndex) {
		ContextHelper.checkRange(nIndex, 0, dbSize);
		ContextHelper.checkNotNull(dbAdapters);

		dbAdapters[nIndex] = tDBAdapter;
	}

	/**
	 * A cancellation is itself a request object, sent through the network manager like any other
	 * request.
	 */
	private void cancelNetworkSessionByKey(int requestKey, boolean waitForResponse) {
		if (cancelRequestCreator != null) {
			IDataObject msg = cancelRequestCreator.createCancelNetworkSessionRequestWithKey(requestKey, waitForResponse);
			sendNetworkRequest(msg);
		}
	}
	
	private void sendNetworkRequest(IDataObject msg) {
        ContextHelper.checkNotNull(networkManager);

        networkManager.sendRequest(msg);
	}
	
	private void cancelNetworkSessionByType(int requestType, boolean waitForResposne)
	{
		if (cancelRequestCreator != null) {
			IDataObject msg = cancelRequestCreator.createCancelNetworkSessionRequestWithType(requestType, waitForResposne);
			sendNetworkRequest(msg);
		}
	}
	
	private void cancelAllNetworkSessions()
	{
		if (cancelRequestCreator != null) {
			IDataObject msg = cancelRequestCreator.createCancelAllNetworkSessionRequest();
			sendNetworkRequest(msg);
		}
	}
	
	/**
	 * Nulls the field after shutdown, so a second call does nothing.
	 */
	private void destroyNetworkManager() {
		if (networkManager != null) {
			networkManager.shutdown();
			networkManager = null;
		}
	}

	
	// ================================================================================
	// public interfaces
	// ================================================================================
	
	public void initialize(
			Context context, 
			IDataProcess iDataProcess, 
			DBAdapterProvider dbAdapterProvider,
			boolean isOfflineMode) {

		ServiceConfig.setPackageName(context.getPackageName());

		// The cache is sized only when a provider is given; initDBAdapters refuses a second
		// sizing, so a later initialize keeps the first size unless releaseDBAdapters ran in
		// between.
		if(dbAdapterProvider != null) {
			DBAdapter.setOfflineMode(isOfflineMode);			
			initDBAdapters(dbAdapterProvider.getDBSize());
		}

		// Needs the thread, which destroy nulls, so this manager cannot be initialized again after
		// destroy.
		setDataProcessor(iDataProcess);
		DataManager.context = context;
		DataManager.dbAdapterProvider = dbAdapterProvider;
		
		
		// put UserAgent
		String pkgName = context.getPackageName();
		ServiceConfig.setPackageName(pkgName);
		// Fallback used when the package lookup throws NameNotFoundException.
		String version = "x.x";
		try {
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
			version = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// ignore
		}
		// Produces "appName/version (android release; model)": for example, version 1.2, release
		// 4.0.4 and model X give the app name followed by "/1.2 (android 4.0.4; X)".
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(ServiceConfig.appName);
		strBuilder.append("/");
		strBuilder.append(version);
		strBuilder.append(" (android ");
		strBuilder.append(Build.VERSION.RELEASE);
		strBuilder.append("; ");
		strBuilder.append(Build.MODEL);
		strBuilder.append(")");


		ServiceConfig.setUserAgent(strBuilder.toString());

	    // The builder is emptied before each further string so that it can be reused.
	    strBuilder.setLength(0);
	    strBuilder.append("client://");
	    strBuilder.append(ServiceConfig.appName);
	    ServiceConfig.setReferer(strBuilder.toString());
	    strBuilder.setLength(0);

	    strBuilder.append("android_NaverMap_");
	    strBuilder.append(version);
	    ServiceConfig.setAppVersion(strBuilder.toString());
	    strBuilder.setLength(0);

	    // Same device details as the user agent, but with the app name and version moved inside
	    // the parentheses.
	    strBuilder.append("nApps (android ");
	    strBuilder.append(Build.VERSION.RELEASE);
	    strBuilder.append("; ");
	    strBuilder.append(Build.MODEL);
	    strBuilder.append("; ");
	    strBuilder.append(ServiceConfig.appName);
	    strBuilder.append("; ");
	    strBuilder.append(version);
	    strBuilder.append(")");
	    ServiceConfig.setNAppsUserAgent(strBuilder.toString());
	}
	
	/**
	 * The handler and message type are ignored; msg must be an IDataObject or the cast throws
	 * ClassCastException.
	 */
	public void handleMessage(Handler handler, int msgType, Object msg) {
		addDataRequest((IDataObject)msg);
	}
	
	public void setCancelSessionRequestCreator(CancelSessionRequestCreator requestCreator) {
		cancelRequestCreator = requestCreator;
	}
	
	// ================================================================================
	// request related functions
	// ================================================================================
	public void addDataRequest(IDataObject dataRequest) {
		ContextHelper.checkNotNull(dataQueue);

		dataQueue.add(dataRequest);
	}
	
	/**
	 * Passes the processor to the worker thread, so it needs the thread created by the
	 * constructor.
	 */
	public void setDataProcessor(IDataProcess iDataProcess) {
		thread.setDataProcess(iDataProcess);
	}
	
	// ================================================================================
	// DBAdapter functions
	// ================================================================================
	public boolean initDBAdapters(int size) {
		// Returns true only when the cache is first sized; while the cache exists, further calls
		// log an error and return false.
		boolean result = false;
		if(dbAdapters == null) {
			dbSize = size;
			dbAdapters = new DBAdapter[size];
			result = true;
		} else {
			Log.e("DataManager", "mDBAdapter is not null");
		}

		return result;
	}
	
	public DBAdapter getDBAdapter(int nIndex) {
		// Always asks for external mode, so indexes that the provider marks external get the
		// provider's external adapter.
		return loadDBAdapter(nIndex, true);
	}
	
	// ================================================================================
	// request related functions
	// ================================================================================
	public void releaseDBAdapters() {
		for(int i = 0; i < dbSize; i++) {
			releaseDBAdapter(i);
		}
		
		// Clearing the array and the size lets initDBAdapters size the cache again.
		dbAdapters = null;
		dbSize = 0;
	}
	
	/**
	 * Queued work is dropped first, and then a cancel-all is sent for sessions already running, if
	 * a creator is set.
	 */
	public synchronized void cancelAllRequests() {
		ContextHelper.checkNotNull(dataQueue);
		dataQueue.clear();

		ContextHelper.checkNotNull(networkQueue);
		networkQueue.clear();

		cancelAllNetworkSessions();
	}
	
	public void releaseDBAdapter(int nIndex) {
		ContextHelper.checkNotNull(dbAdapters);

		if (dbAdapters[nIndex] != null) {
			dbAdapters[nIndex].close();
			dbAdapters[nIndex] = null;
		}
	}
	
	/**
	 * Tries the data queue, then the network queue; only a request found in neither is treated as
	 * a live session and cancelled by key without waiting for a response.
	 */
	public synchronized void cancelRequest(int requestKey) {
		ContextHelper.checkNotNull(dataQueue);

		if (dataQueue.removeByKey(requestKey) == false) {
			ContextHelper.checkNotNull(networkQueue);

			if (networkQueue.removeByKey(requestKey) == false) {
				cancelNetworkSessionByKey(requestKey, false);
			}
		}
	}

	/**
	 * Because context is static, this is true before any initialize and again after destroy.
	 */
	public boolean isUninitialized() {
		return (context == null);
	}
	
	public void destroy() {
		// Cancellation runs first because sending the cancel-all needs the network manager, which
		// is shut down next.
		cancelAllRequests();
		destroyNetworkManager();
		releaseDBAdapters();
		
		thread.quit();
		thread = null;
		
		networkQueue = null;
		dataQueue = null;
		
		context = null;
		
		// The statics are cleared too, so a later getInstance starts from an uninitialized state.
		instance = null;
		dbAdapterProvider = null;
	}
	
	/**
	 * Like cancelRequest, but a request found in neither queue is left alone and no cancel is
	 * sent.
	 */
	public synchronized void removeRequest(int requestKey) {
		ContextHelper.checkNotNull(dataQueue);

		if (dataQueue.removeByKey(requestKey) == false) {
			ContextHelper.checkNotNull(networkQueue);
			networkQueue.removeByKey(requestKey);
		}
	}
	
	/**
	 * Unlike removeRequest, both queues are always purged, and then a cancel by type is sent with
	 * waitForResponse true.
	 */
	public synchronized void removeRequestsByType(int requestType) {
		ContextHelper.checkNotNull(dataQueue);
		dataQueue.removeByType(requestType);

		ContextHelper.checkNotNull(networkQueue);
		networkQueue.removeByType(requestType);
		
		cancelNetworkSessionByType(requestType, true);
	}
	
	// ================================================================================
	// helper functions
	// ================================================================================
	public void ensureDBAdapter(int nIndex) {
		// Does nothing before the cache is sized; once a cache exists it needs a non-null
		// provider, which loadDBAdapter checks before calling here.
		if(dbAdapters != null) {
			if(dbAdapters[nIndex] == null) {
				setDBAdapter(dbAdapterProvider.createDBAdapter(context, nIndex), nIndex);
			}
			ContextHelper.checkNotNull(dbAdapters[nIndex]);
		}
	}
}
