package com.nhn.android.maps.mapcore;

/**
 * 타일 데이터를 처리할 Provider를 지정하기 위한 인터페이스
 */
public interface NMapTileData$Provider {
    void loadTile(NMapTileData tileData);
    void loadOfflineTile(int x, int y, NMapTileData callback);
    /**
     * The key has the same int form that NMapTileData.getRequestKey returns.
     */
    void cancelLoadingTile(int requestKey, boolean unused);
    void cancelAllLoadingTiles();
}
