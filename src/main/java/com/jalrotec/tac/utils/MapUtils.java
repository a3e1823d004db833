package com.jalrotec.tac.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    /**
     * Returns the provided Map as a String of query parameters.
     * <p>
     * This will properly encode characters usable within URL's
     * When value is null, parameter is set with blank value
     * <p>
     *
     * @param params Key, Value map to turn into a String
     * @return URL encoded params string.
     */
    public static String mapToString(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : params.keySet()) {
            if (stringBuilder.length() > 0) stringBuilder.append("&");
            String value = params.get(key);
            try {
                stringBuilder.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                stringBuilder.append("=");
                stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Parse String of query params into a Map
     *
     * @param parameters properly encode parameters string
     * @return Map object representing key and value pairs
     */
    public static Map<String, String> stringToMap(String parameters) {
        // Duplicate keys keep the last value. Text after a second '=' is dropped ("a=b=c" gives
        // "b"), a missing value becomes "", and "" gives one entry "" to "". Null input throws.
        Map<String, String> queryPairs = new HashMap<>();
        for (String s : parameters.split("&")) {
            String[] pairs = s.split("=");
            try {
                queryPairs.put(URLDecoder.decode(pairs[0], "UTF-8"), pairs.length > 1 ? URLDecoder.decode(pairs[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return queryPairs;
    }
}
