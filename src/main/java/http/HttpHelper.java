package http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import log.AdLog;
import net.ServiceException;

/**
 * Plain HTTP GET/POST to the ad server with HttpURLConnection.
 */
public final class HttpHelper {
    private static final String TAG = "HttpHelper";
    private static final int TIMEOUT_MS = 15000;
    private static volatile HttpHelper sInstance;

    /** Result of a POST: whether the server answered 2xx, the status and the body. */
    public static class Response {
        public boolean success;
        public int code;
        public String body;
    }

    private HttpHelper() {
    }

    public static HttpHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HttpHelper.class) {
                if (sInstance == null) {
                    sInstance = new HttpHelper();
                }
            }
        }
        return sInstance;
    }

    /** GETs the URL and returns the body of a 2xx answer. */
    public String get(String url) throws ServiceException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new ServiceException(code, "HTTP " + code);
            }
            return read(conn.getInputStream());
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            AdLog.e(TAG, "get failed: " + url, e);
            throw new ServiceException(1, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** POSTs a JSON body. */
    public Response post(String url, String jsonBody) throws ServiceException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = (jsonBody == null ? "" : jsonBody).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            Response response = new Response();
            response.code = conn.getResponseCode();
            response.success = response.code >= 200 && response.code < 300;
            response.body = read(response.success ? conn.getInputStream() : conn.getErrorStream());
            return response;
        } catch (Exception e) {
            AdLog.e(TAG, "post failed: " + url, e);
            throw new ServiceException(1, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        }
    }
}
