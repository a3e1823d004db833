/*
 * Static helpers that read typed values out of an org.json JSONObject and return fallbacks where
 * the library would otherwise throw. A missing key gives an empty string, 0 for numbers, false for
 * booleans and null for nested objects and arrays. The numeric and nested getters also catch
 * conversion errors, print them and return the same fallback. String and boolean reads go through
 * getValue, which turns whatever value is present into text.
 */
package com.jalrotec.tac.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParserCommon implements ParserConstants {
    private static final String EMPTY_STRING = "";

    /**
     * A present value is turned into text with toString, so a number 5 gives "5" and a JSON null
     * gives "null".
     */
    static String getValue(JSONObject jsonObject, String key) throws JSONException {
        return getValue(jsonObject, key, EMPTY_STRING);
    }

    private static String getValue(JSONObject jsonObject, String key, String defaultValue) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.get(key).toString();
        } else
            return defaultValue;
    }

    static String getStringValue(JSONObject jsonObject, String key) throws JSONException {
        // Returns null for a null object, whereas the three-argument overload dereferences it.
        if (jsonObject == null) return null;
        return getValue(jsonObject, key);
    }

    public static String getStringValue(JSONObject jsonObject, String key, String deafultValue) throws JSONException {
        return getValue(jsonObject, key, deafultValue);
    }

    /**
     * getInt also accepts numeric strings such as "12". An unconvertible value prints the error
     * and returns 0, so a result of 0 cannot be told apart from a missing key.
     */
    static int getIntValue(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static long getLongValue(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    static boolean getBooleanValue(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) return false;
        String result = getValue(jsonObject, key);
        // Only "1", "y", "yes" and "true" count as true, with case ignored for the words. For
        // example, "Yes" gives true, while "2" or a missing key (empty string) gives false.
        return result.equals("1") ||
                result.equalsIgnoreCase("y") ||
                result.equalsIgnoreCase("YES") ||
                result.equalsIgnoreCase("true");
    }

    static boolean getBooleanValue(JSONObject jsonObject, String key, boolean defaultValue) throws JSONException {
        // The default applies only when the key is absent; a present but unrecognized value still
        // gives false.
        return jsonObject.has(key) ? getBooleanValue(jsonObject, key) : defaultValue;
    }

    public static float getFloatValue(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                // The value is read as a double and narrowed to float, so precision beyond float
                // is lost.
                return (float) jsonObject.getDouble(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    static double getDoubleValue(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getDouble(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static JSONObject getJSONValue(JSONObject jsonObject, String key) {
        JSONObject result = null;
        try {
            if (jsonObject.has(key)) {
                result = jsonObject.getJSONObject(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        JSONArray result = null;
        try {
            if (jsonObject.has(key)) {
                result = jsonObject.getJSONArray(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
