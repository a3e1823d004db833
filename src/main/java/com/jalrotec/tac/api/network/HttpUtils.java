/*
 * Runs HTTP requests on a fixed pool of five background threads and hands each outcome to the
 * caller's callback through the UI handler from AppHandlers. A public async method queues a task,
 * and the task picks POST or GET from the params and calls the HttpBase request methods. An empty
 * body or any throwable becomes an ErrorEntity. One lazily created instance holds the pool that
 * all callers share.
 */
package com.jalrotec.tac.api.network;

import android.os.Handler;

import com.jalrotec.tac.api.error.ErrorEntity;
import com.jalrotec.tac.app.AppHandlers;
import com.jalrotec.tac.app.AsyncCallback;
import com.jalrotec.tac.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * For making http request. Uses HttpBase class for implementing POST GET and methods
 */
public class HttpUtils extends HttpBase {

  /**
   * The holder class is loaded, and the instance built, only on the first getInstance call, and
   * JVM class initialization runs this once even under concurrent calls.
   */
  private static class HttpUtilsHolder {
    private static final HttpUtils instance = new HttpUtils();
  }

  public static HttpUtils getInstance() {
    return HttpUtilsHolder.instance;
  }

  private static final int THREAD_POOL_SIZE = 5;
  private final ExecutorService executors = Executors.newFixedThreadPool(THREAD_POOL_SIZE);


  private HttpUtils() {
  }

  public void executeGetRequestAsync(final String url, final AsyncCallback<String> callback) {
    executeRequestAsync(url, null, callback);
  }


  public void executePostRequestAsync(final String url, final Map<String, String> params, final AsyncCallback<String> callback) {
    executeRequestAsync(url, params, callback);
  }

  public static void passResult(final AsyncCallback<String> callback, final String data) {
    Handler uiHandler = AppHandlers.getUiHandler();
    // With no UI handler, the result is discarded and the callback is not called.
    if (uiHandler != null) {
      Runnable task = () -> {
        if (callback != null) {
          callback.onResult(data);
        }
      };
      uiHandler.post(task);
    }
  }

  public static void passError(final AsyncCallback<?> callback, final ErrorEntity errorEntity, final Throwable e) {
    Handler uiHandler = AppHandlers.getUiHandler();
    if (uiHandler != null) {
      Runnable task = () -> {
        if (callback != null) {
          callback.onError(errorEntity, e);
          // Both onError overloads run, the entity form first, and errorEntity has to be non-null
          // here.
          callback.onError(errorEntity.getMessage(), e);
        }
      };
      uiHandler.post(task);
    }
  }

  private void executeRequestAsync(final String url, final Map<String, String> params, final AsyncCallback<String> callback) {
    // Once the pool is shut down, the request is dropped and the callback is not called.
    if (executors.isShutdown() || executors.isTerminated()) {
      return;
    }

    Runnable task = () -> executeRequest(url, params, callback);
    executors.execute(task);
  }

  private void executeRequest(String url, Map<String, String> params, final AsyncCallback<String> callback) {
    String preparedUrl = replaceBadSymbols(url);
    String responseText;
    try {
      // A null or empty map means GET, so a POST with no params is sent as a GET.
      boolean isPostRequest = params != null && params.size() > 0;
      if (isPostRequest) {
        // POST gets the url unchanged, and only GET sees spaces encoded.
        responseText = executePostHttpRequest(url, params);
      } else {
        responseText = executeGetHttpRequest(preparedUrl);
      }
      if (StringUtils.isNotEmpty(responseText)) {
        passResult(callback, responseText);
      } else {
        // Code -1 marks an empty or null body, and -2 marks any throwable.
        passError(callback, new ErrorEntity("Empty response", -1), null);
      }
    } catch (Throwable e) {
      passError(callback, new ErrorEntity("Couldn't connect to server", -2), e);
    }
  }

  private String replaceBadSymbols(String url) {
    // Only spaces are encoded, so "a b" becomes "a%20b".
    return url.replace(" ", "%20");
  }

}
