package com.nhn.android.maps.opt;

import android.os.Message;

import com.nhn.android.maps.nmapmodel.NMapPlacemark;

import java.io.InputStream;

/**
 * <pre>
 * Placemark 요청 Callback Class.
 * Placemark 데이터 파싱 후 ResultMsg.obj를 전달한다.
 * </pre>
 */
class PlacemarkCallback extends ResponseCallback {

    /**
     * <pre>
     * PlacemarkCallback 생성자.
     * </pre>
     */
    public PlacemarkCallback() {
    }

    /**
     * <pre>
     * Placemark 데이터 파싱 후 ResultMsg.obj를 전달한다.
     * </pre>
     * @param result 응답 데이터
     * @param responseCode 응답 코드
     * @param statusCode 처리 결과 코드 (1030이면 정상 수신)
     */
    @Override
    public void callbackFunc(Object result, int responseCode, int statusCode) {
        NMapPlacemark nmapPlacemark = null;
        Message message = null;
        // Every path sends exactly one message with the same what, carrying either a placemark or
        // an ErrorInfo.
        if (result != null && statusCode == 1030) {
            final InputStream inputStream = (InputStream)result;
            ResponseParser parser;
            // Type 2 selects XmlParserV2 in ParserFactory.
            parser = new ResponseParser(inputStream, 2);
            try {
                nmapPlacemark = (NMapPlacemark)parser.parse2();
            } catch (Exception e) {
            }
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            if (nmapPlacemark != null) {
                // A server error parsed into errInfo goes out as an ErrorInfo, not as a placemark.
                if (nmapPlacemark.errInfo != null) {
                    ErrorInfo errorInfo = new ErrorInfo(nmapPlacemark);
                    message = Message.obtain(handler, what, errorInfo);
                    handler.sendMessage(message);
                } else {
                    message = Message.obtain(handler, what, nmapPlacemark);
                    handler.sendMessage(message);
                }
            } else {
                // 1125 is the code ParserFactory uses for XML that fails to parse. It is also sent
                // when parsing throws.
                ErrorInfo errorInfo = new ErrorInfo(1125, null);
                message = Message.obtain(handler, what, errorInfo);
                handler.sendMessage(message);
            }
        } else {
            // A null result or any status other than 1030 is forwarded unchanged as the error
            // code.
            ErrorInfo errorInfo = new ErrorInfo(statusCode, null);
            message = Message.obtain(handler, what, errorInfo);
            handler.sendMessage(message);
        }
    }

}
