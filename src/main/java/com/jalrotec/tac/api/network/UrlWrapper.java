/*
 * Builds API URLs by joining the fixed live host, a version path and a page name, and one lazily
 * created instance serves all callers.
 */
package com.jalrotec.tac.api.network;

/**
 * Wrapper class that returns base rest api urls
 */
public class UrlWrapper {
  public static final String LIVE_HOST_URL = "https://www.api-host.example/";
  private static final String PHP_PAGE_PATH = "iphone/1.1.1/";

  private static class UrlWrapperHolder {
    private static final UrlWrapper instance = new UrlWrapper();
  }

  public static UrlWrapper getInstance() {
    return UrlWrapperHolder.instance;
  }

  private UrlWrapper() {
  }


  public String getFullUrl(String name) {
    // No separator is added, so "a.php" gives the host + "iphone/1.1.1/a.php".
    return getHost() + PHP_PAGE_PATH + name;
  }

  public String getHost() {
    return LIVE_HOST_URL;
  }

}
