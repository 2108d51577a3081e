/*
 * Routes a completed response to a DataRequest adapter chosen by the integer requestTag and tells
 * that adapter to handle the callback; the result and codes are not passed on.
 */
package com.nhn.android.maps.opt;

import com.nhn.android.data.DataManager;

/**
 * <pre>
 * 요청 종류에 맞는 데이터 어댑터에 콜백을 전달한다.
 * </pre>
 */
class DataManagerCallback extends ResponseCallback {

    public DataManagerCallback() {
    }

    @Override
    public void callbackFunc(Object result, int responseCode, int statusCode) {
        if( this.requestTag == null ) return;
        try {
            DataRequest reqResourceMng = null;
            // A tag that is not an Integer fails this cast and ends in the catch block below.
            switch( (Integer)this.requestTag ) {

                case 0:
                    reqResourceMng = (DataRequest)DataManager.getInstance().getDBAdapter( 0 );
                    break;
                case 1:
                    reqResourceMng = (DataRequest)DataManager.getInstance().getDBAdapter( 1 );
                    break;
                case 2:
                    reqResourceMng = (DataRequest)DataManager.getInstance().getDBAdapter( 2 );
                    break;

                // Tag 5 maps to adapter 4; tags 3, 4 and any other value match no case, leave the
                // adapter null and do nothing.
                case 5:
                    reqResourceMng = (DataRequest)DataManager.getInstance().getDBAdapter( 4 );
                    break;
            }
            if( reqResourceMng != null )
                reqResourceMng.handleCallback();

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
