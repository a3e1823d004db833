/*
 * Process-wide holder that forwards requests to AppHttpUtils, a GET for getData and a POST with
 * headers for getGooglePhotos. Each request is sent only when AppCore reports a connection. When
 * offline, nothing is sent and the callback gets neither onResult nor onError.
 */
package com.jalrotec.tac.app;

import com.jalrotec.tac.api.network.AppHttpUtils;

import java.util.Map;

public class DataSource {

    private static DataSource instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DataSource getInstance() {
        if (instance == null) {
            instance = new DataSource();
        }
        return instance;
    }

    private DataSource() {
    }

    public void getData(AsyncCallback<String> cb, String urlPath) {
        if (isOnline()) {
            AppHttpUtils.executeGetRequest(urlPath,cb, false);
        }
    }

    public void getGooglePhotos(String urlPath, Map<String,String> headers, AsyncCallback<String> cb){
        if (isOnline()){
            AppHttpUtils.executePostRequest(urlPath, headers,cb);
        }
    }

    private boolean isOnline() {
        return AppCore.getInstance().isAnyConnectionAvailable();
    }
}
