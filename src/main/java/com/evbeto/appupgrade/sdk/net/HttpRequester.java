package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.net.Uri;

import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP GET of the upgrade SDK: the params go into the query, the headers onto the request.
 * Returns the response body stream (the caller closes it).
 */
class HttpRequester {
    private static final int TIMEOUT_MS = 15000;

    static InputStream request(String url, Map<String, String> params, boolean post,
            Map<String, String> headers, boolean devHost, Context context) throws AppUpgradeNetException {
        // A null or empty url fails before any connection is opened.
        if (url == null || url.isEmpty()) {
            throw new AppUpgradeNetException("no url");
        }
        try {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Params always go into the query string, whatever the method, and nothing
                    // here writes a request body.
                    builder.appendQueryParameter(e.getKey(), e.getValue());
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            // The request is sent here, and only the headers set above go with it.
            int code = conn.getResponseCode();
            // Any status outside 200–299 fails. For example, 304 gives "http 304" and 404 gives
            // "http 404". The connection is dropped before the throw.
            if (code / 100 != 2) {
                conn.disconnect();
                throw new AppUpgradeNetException("http " + code);
            }
            // On success the connection stays open, so the caller must close the returned stream.
            return conn.getInputStream();
        } catch (AppUpgradeNetException e) {
            // Rethrown as is, so the "http" message is not wrapped again by the generic catch
            // below.
            throw e;
        } catch (Exception e) {
            throw new AppUpgradeNetException("request failed: " + e, e);
        }
    }
}
