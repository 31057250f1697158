/*
 * Wraps one shared OkHttpClient with 30-second connect, read and write timeouts to run GET and
 * POST calls. The blocking string methods return a RequestResult with the body decoded as UTF-8,
 * and they pass the server's Date header to TimeUtils.updateSerTime. On failure they rethrow a
 * NetException built from the status code of an inner NetException, or from 0 for any other
 * exception. The async GET reports through ReqCallback instead. requestGetInputStream and
 * requestResponseForDownload hand back a live stream or response that the caller must close.
 */
package tibl.g.g.g.g.a.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpDate;

import org.apache.http.NameValuePair;

import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

public class RequestApi {
    private static final String TAG = "RequestApi";
    private static final int TIMEOUT = 30 * 1000;

    /**
     * volatile so that the double-checked getInstance publishes a fully built client to other
     * threads.
     */
    private static volatile RequestApi sInstance;
    private OkHttpClient mHttpClient;
    private Context mContext;

    private RequestApi(Context context) {
        // Keeps the application context so the singleton never holds an Activity; the first
        // caller's context is the one kept.
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    /**
     * Double-checked locking: the unlocked null check avoids synchronizing once the instance
     * exists, and the locked check stops two threads from each constructing one.
     */
    public static RequestApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RequestApi.class) {
                if (sInstance == null) {
                    sInstance = new RequestApi(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The client is built once and reused for every call, so connections can be pooled across
     * requests.
     */
    private void initOkHttpClient() {
        // the platform's default certificate and hostname verification is used
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        mHttpClient = builder.build();
    }

    /**
     * Called only by requestGetInputStream, which passes gzip=false, so no Accept-Encoding header
     * is set on that path.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (gzip) {
            builder.header("Accept-Encoding", "gzip,deflate");
        }
        return builder;
    }

    /**
     * Sets no User-Agent; with gzip=true it only labels the body as gzip-encoded, and the builder
     * itself compresses nothing.
     */
    private Request.Builder setupPostRequestBuild(String url,  boolean gzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (gzip) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * Sets only the URL and the User-Agent; callers add the method, body or Range themselves.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * Any exception from reading the Date header or from TimeUtils.updateSerTime is swallowed, so
     * clock syncing never fails the request that carried the header.
     */
    private void updateSerTime(Headers headers) {
        try {
            String date = headers.get("Date");
            if (date != null) {
                TimeUtils.updateSerTime(HttpDate.parse(date));
            }
        } catch (Exception e) {}
    }

    /**
     * Blocking GET. The given headers are added with addHeader, so every entry is sent, including
     * repeated names. execute() blocks, so this must not run on the Android main thread.
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();

        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            //request
            Request.Builder requestBuild =  new Request.Builder().url(url);
            if (headers != null) {// add headers
                for (NameValuePair pair : headers) {
                    requestBuild.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }
            Request request = requestBuild.build();
            //response
            response = mHttpClient.newCall(request).execute();
            // For a non-2xx response, record the code and throw; the catch below rewraps this
            // NetException.
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());
            result.success = true;
            result.responseCode = response.code();
            // The whole body is read into memory and decoded as UTF-8, whatever charset the
            // response declares.
            String resultString = new String(response.body().bytes(), StandardCharsets.UTF_8);
            result.resultJsonString = resultString;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " +resultString);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // A NetException from the non-2xx branch passes its getStatusCode on; any other
            // exception, such as a timeout IOException, gives 0.
            int code = (e instanceof NetException) ? ((NetException) e).getStatusCode() : 0;
            throw new NetException(1, code, e);
        } finally {
            // Runs on every path, so the response is closed after its body has been read or after
            // a throw.
            CommonUtils.close(response);
        }

        return result;
    }

    /**
     * Non-blocking GET with no extra headers; OkHttp invokes the callback on its own worker
     * thread, so UI work has to be posted back to the main thread.
     */
    public void requestGetAsync(String url, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        //request
        Request.Builder requestBuild =  new Request.Builder().url(url);
        Request request = requestBuild.build();
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On a transport failure the callback gets a default result: success false,
                // responseCode 0 and a null body.
                RequestResult res = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(res);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult res = new RequestResult();
                // The code is recorded even for non-2xx responses, which leave success false and
                // no body.
                res.responseCode = response.code();
                try {
                    if (response.isSuccessful()) {
                        res.success = true;
                        ResponseBody body = response.body();
                        if (body != null) {
                            res.resultJsonString = new String(body.bytes(), StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + res.responseCode + ", " + res.resultJsonString);
                    }
                } catch (Exception e) {
                    // A failure while reading the body sets success back to false but keeps the
                    // status code already stored.
                    res.success = false;
                } finally {
                    CommonUtils.close(response);
                }

                // The callback runs after the response is closed, so it sees only the copied
                // string.
                if (callback != null) {
                    callback.onResult(res);
                }
            }
        });
    }

    /**
     * Returns the live body stream of a successful GET. The Response stays open until the caller
     * closes this stream, as DownloadService does in its finally block.
     */
    public InputStream requestGetInputStream(String urlStr) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + urlStr);
        InputStream inputStream;
        int httpResponseCode;
        try {
            //request
            Request request = setupGetRequestBuild(urlStr, false).build();
            //response
            Response response = mHttpClient.newCall(request).execute();
            // A non-2xx response is closed before the throw here.
            if (!response.isSuccessful()) {
                httpResponseCode = response.code();
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + httpResponseCode);
                CommonUtils.close(response);
                throw new NetException(1, response.message(), httpResponseCode);
            } else {
                DebugLogUtil.d(TAG, "requestGetInputStream successful.");
                inputStream = response.body().byteStream();
            }
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = (e instanceof NetException) ? ((NetException) e).getStatusCode() : 0;
            throw new NetException(1, code, e);
        }
        return inputStream;
    }

    /**
     * Blocking POST of a JSON string as application/json in UTF-8. It handles headers, status
     * codes and errors the same way as requestGet, except that the body is read before success is
     * set.
     */
    public RequestResult requestPost(String url, List<NameValuePair> headers, String json) throws NetException {
        RequestResult result = new RequestResult();

        Response response = null;
        try {
            //request
            Request.Builder requestBuild =  new Request.Builder().url(url).post(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {// add headers
                for (NameValuePair pair : headers) {
                    requestBuild.addHeader(pair.getName(), pair.getValue());
                    DebugLogUtil.d(TAG, "header->" + pair.getName() + ":" + pair.getValue());
                }
            }

            Request request = requestBuild.build();
            //response
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            String resultString = new String(response.body().bytes(), StandardCharsets.UTF_8);

            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = resultString;
            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + resultString);
        } catch (Exception e) {
            int code = (e instanceof NetException) ? ((NetException) e).getStatusCode() : 0;
            throw new NetException(1, code, e);
        } finally {
           CommonUtils.close(response);
        }

        return result;
    }

    /**
     * Raw GET for file downloads. Setting Accept-Encoding to identity stops OkHttp from adding
     * gzip transparently, so offsets and lengths refer to the raw file bytes. A non-zero start
     * adds an open-ended Range such as bytes=1024- to resume. The status is not checked here, so
     * the caller must tell 200, 206 and error codes apart.
     */
    public Response requestResponseForDownload(String urlStr, long start) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + urlStr);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
        Response response = null;
        try {
            Request.Builder builder = setupRequestBuild(urlStr)
                    .addHeader("Accept-Encoding", "identity");
            if (0 != start) {
                builder.header("Range", "bytes="+ start + "-");
            }
            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            CommonUtils.close(response);
            int code = (e instanceof NetException) ? ((NetException) e).getStatusCode() : 0;
            throw new NetException(1, code, e);
        }
        // the caller reads and closes the response body
        return response;
    }

    /**
     * Uploads the file's raw bytes as application/octet-stream; OkHttp reads the file during
     * execute, so it must stay readable until the call returns. Unlike the JSON POST, this method
     * never sets responseCode, so it stays 0 even on success.
     */
    public RequestResult requestPost(String urlStr, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + urlStr);
        RequestResult res = new RequestResult();
        Response response = null;
        try {
            MediaType mediaType = MediaType.parse("application/octet-stream");
            RequestBody fileBody = RequestBody.create(mediaType, file);
            Request request = setupRequestBuild(urlStr)
                    .post(fileBody)
                    .build();

            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            } else {
                updateSerTime(response.headers());
                DebugLogUtil.d(TAG, "requestPost File successful.");
                Charset charset = Charset.forName("UTF-8");
                String resultString =  new String(response.body().bytes(), charset.name());
                res.success = true;
                res.resultJsonString = resultString;
            }
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = (e instanceof NetException) ? ((NetException) e).getStatusCode() : 0;
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }
        return res;
    }

    /**
     * Result of a blocking or async request; toString leaves out resultJsonString, so logging a
     * result does not print the payload.
     */
    public static class RequestResult {
        //标记是否成功
        public boolean success = false;
        //返回码
        public int responseCode = 0;
        //返回数据
        public String resultJsonString;

        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }
}
