/*
 * Forwards requests to the shared HttpUtils instance, and adds the UrlWrapper base to GET paths
 * when asked.
 */
package com.jalrotec.tac.api.network;

import com.jalrotec.tac.app.AsyncCallback;

import java.util.Map;

public class AppHttpUtils {

  public static HttpUtils http() {
    return HttpUtils.getInstance();
  }

  /**
   * With the flag set, "news" becomes getHost() + "iphone/1.1.1/news".
   */
  public static void executeGetRequest(String url, AsyncCallback<String> callback, boolean addPrefixUrl) {
    http().executeGetRequestAsync(addPrefixUrl ? UrlWrapper.getInstance().getFullUrl(url) : url, callback);
  }

  public static void executePostRequest(String url, Map<String, String> params, AsyncCallback<String> callback) {
    http().executePostRequestAsync(url, params, callback);
  }

}
