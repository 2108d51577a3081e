/*
 * Holds one map tile request as an IDataObject: the URL, the tile coordinates, a priority, a
 * request key built from the coordinates, and the bitmap once it is set. The data layer reads the
 * request fields through the IDataObject getters and then calls callbackFunc, which passes the
 * response stream and codes on to the Callback given at construction. Provider declares the
 * operations that load tiles through this object and cancel them by request key.
 */
package com.nhn.android.maps.mapcore;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nhn.android.data.IDataObject;

import java.io.InputStream;

/**
 * 타일 요청시 사용하는 데이터
 */
public class NMapTileData implements IDataObject {
    /**
     * 타일 로딩시 관리 데이터 요청에 대한 callback 함수를 정의하는 인터페이스
     */
    public interface Callback {
        /**
         * Receives a null stream when the response object is not an InputStream; tileData is the
         * request itself, so the handler can store the decoded bitmap on it.
         */
        void processData(InputStream inputStream, int responseCode, NMapTileData tileData, int statusCode);
    }

    /**
     * 타일 데이터를 처리할 Provider를 지정하기 위한 인터페이스
     */
    public interface Provider {
        void loadTile(NMapTileData tileData);
        void loadOfflineTile(int x, int y, NMapTileData callback);
        void cancelLoadingTile(int requestKey, boolean unused);
        void cancelAllLoadingTiles();
    }


    private final Callback callback;
    private final String            requestUrl;
    private final int               priority;
    private final int               tileX;
    private final int               tileY;
    private final int               requestKey;
    private       Bitmap            bitmap;
    private       int               requestType;

    /**
     * @param requestUrl 요청 Url
     * @param tileX X 좌표
     * @param tileY Y 좌표
     * @param priority 우선 순위
     * @param tileCallback 콜백
     */
    public NMapTileData(String requestUrl, int tileX, int tileY, int priority, Callback tileCallback) {
        this.requestKey = computeRequestKey(tileX, tileY);
        this.requestUrl = requestUrl;
        this.tileX = tileX;
        this.tileY = tileY;
        this.priority = priority;
        this.callback = tileCallback;
        this.bitmap = null;
        this.requestType = 0;
    }

    /**
     * The key depends only on the coordinates, so requests for the same x and y with different
     * URLs share a key; for example, tile (3, 5) hashes the string "3:5".
     */
    public static int computeRequestKey(int tileX, int tileY) {
        return (tileX + ":" + tileY).hashCode();
    }

    public int getTileX() {
        return tileX;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getTileY() {
        return tileY;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void callbackFunc(Object object, int responseCode, int statusCode) {
        if (callback != null) {
            InputStream inputStream = null;
            if((object instanceof InputStream))
                inputStream = (InputStream)object;
            callback.processData(inputStream, responseCode, this, statusCode);
        }
    }

    /**
     * Recycles the pixel memory and drops the reference, so later getBitmap calls return null and
     * a second call does nothing.
     */
    public void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * The remaining IDataObject members are fixed: no cache control, no UI handler, never
     * cancelled, and setCacheControl discards its argument.
     */
    @Override
    public long getCacheControl() {
        return 0L;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getRequestKey() {
        return requestKey;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public Handler getUIHandler() {
        return null;
    }

    @Override
    public boolean isCancelRequest() {
        return false;
    }

    @Override
    public boolean isSPLogRequest() {
        return false;
    }

    @Override
    public boolean getValueSendBCookie() {
        return false;
    }

    @Override
    public boolean getValueLcsRequest() {
        return false;
    }

    @Override
    public void setCacheControl(long cacheControl) {
    }
}
