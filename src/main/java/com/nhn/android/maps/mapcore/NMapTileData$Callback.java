package com.nhn.android.maps.mapcore;

import java.io.InputStream;

/**
 * 타일 로딩시 관리 데이터 요청에 대한 callback 함수를 정의하는 인터페이스
 */
public interface NMapTileData$Callback {
    /**
     * inputStream is null when the response payload was not a stream.
     */
    void processData(InputStream inputStream, int responseCode, NMapTileData tileData, int statusCode);
}
