package com.kepler.sdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Runs a Kepler HTTP request on its own thread (GET with the parameters in the query, or POST with
 * them as a form body) and reports to the callback; errors give code -1 with the exception text.
 */
public class HttpTask {
    private final HttpRequest request;
    private final String name;
    private final int id;
    private final ResultCallback callback;

    public HttpTask(HttpRequest request, String name, int id, ResultCallback callback) {
        this.request = request;
        this.name = name;
        this.id = id;
        this.callback = callback;
    }

    /**
     * Returns at once, and the callback runs on the new thread, not the caller's.
     */
    public void execute() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                runRequest();
            }
        }, "kepler-" + name + "-" + id);
        // Daemon, so a pending request never keeps the JVM from exiting.
        t.setDaemon(true);
        t.start();
    }

    private void runRequest() {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            if (request.params != null) {
                for (Map.Entry<String, String> e : request.params.entrySet()) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // This is form encoding: "a b" becomes "a+b". Hashtable order is unspecified,
                    // so parameter order can vary.
                    query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
            boolean post = "post".equalsIgnoreCase(request.method);
            String url = post || query.length() == 0 ? request.url : request.url + (request.url.contains("?") ? "&" : "?") + query;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body must be written before getResponseCode, which sends the request.
                conn.getOutputStream().write(query.toString().getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            // Error bodies come from the error stream, which can be null, hence the check below.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            if (callback != null) {
                // Any code below 400 counts as success.
                if (code < 400) {
                    callback.onSuccess(new HttpResponse(code, body.toString("UTF-8")));
                } else {
                    callback.onError(code, body.toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                // Every exception ends here as code -1, including one thrown by
                // callback.onSuccess, which then also gets onError.
                callback.onError(-1, String.valueOf(e));
            }
        } finally {
            if (conn != null) {
                // Runs on every path, including after a callback throws.
                conn.disconnect();
            }
        }
    }
}
