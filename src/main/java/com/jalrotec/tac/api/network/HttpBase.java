/*
 * Sends blocking GET requests and form-encoded POST requests over HttpURLConnection, and returns
 * each reply body decoded as UTF-8 text. Both methods open the connection through open, which
 * applies the shared timeouts. Both finish in readBody, which checks the status, reads the whole
 * body and disconnects. The calling thread waits the whole time.
 */
package com.jalrotec.tac.api.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking GET and POST over HttpURLConnection; each returns the reply's body as text. A reply
 * with an error status throws.
 */
public class HttpBase {
    /**
     * Used both for connecting and for each read, so a silent server fails the call with a
     * SocketTimeoutException, which is an IOException, after 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    protected String executeGetHttpRequest(String url) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("GET");
        return readBody(connection);
    }

    /** Posts params as a form. */
    protected String executePostHttpRequest(String url, Map<String, String> params) throws IOException {
        // Joins URL-encoded key=value pairs with '&' in the map's iteration order; {a: "x y", b:
        // null} gives a=x+y&b=, and an empty map posts an empty body.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        // Must come before getOutputStream, which otherwise throws ProtocolException.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        return readBody(connection);
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private String readBody(HttpURLConnection connection) throws IOException {
        try {
            // Sends the request if it has not gone yet and waits for the status; any status of 400
            // or above throws with the connection's URL instead of returning the error body.
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + connection.getURL());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // Decoding once at the end keeps a multi-byte character intact even when it is
                // split across two reads.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception.
            connection.disconnect();
        }
    }
}
