package com.nhn.android.maps.nmapmodel;

import com.nhn.android.maps.opt.ResultBase;

/**
 * 한국의 도( 서울시,경기도), 시(구미시) 동(진평동) 레벨정보를 가지고 있는 데이터 객체.
 */
public class NMapPlacemark extends ResultBase{

    /** 좌표의 위도 */
    public double latitude;

    /** 좌표의 경도 */
    public double longitude;

    /** 좌표의 도 명 */
    public String doName;

    /** 좌표의 시 명 */
    public String siName;

    /** 좌표의 동 명 */
    public String dongName;

    /**
     * 좌표의 행정동 이름을 리턴한다. ("도" "시" "동" 레벨의 조합)
     * 
     * @return placemark의 계층명
     */
    @Override
    public String toString() {
        // Parts are joined with single spaces in do, si, dong order. A null part prints as the
        // text "null".
        return doName + " " + siName + " " + dongName;
    }

}
