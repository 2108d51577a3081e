package com.nhn.android.maps.opt;

import com.nhn.android.maps.nmapmodel.NMapError;

/**
 * <pre>
 * 오류 ErrorInfo를 가지고 있는 Base 클래스.
 * </pre>
 */
public class ResultBase {
    /**
     * 처리 에러 객체.
     */
    public NMapError errInfo;
}
