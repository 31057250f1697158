/*
 * Wraps one shared OkHttp client, with 30-second timeouts, behind a double-checked singleton that
 * keeps the application context. The synchronous GET and POST calls run on the calling thread and
 * fill a RequestResult with the status code and the UTF-8 body. They record the server's Date
 * header through TimeUtils and rethrow every failure as NetException type 1, carrying the HTTP
 * status when one was known. requestGetAsync reports through ReqCallback instead of throwing.
 * requestGetInputStream and requestResponseForDownload hand an open stream or response to the
 * caller, who must close it.
 */
package ticl.c.c.c.c.infostream.common.network.request;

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

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

/**
 * @Description 网络请求(目前还是OKhttp)
 */
public class RequestApi {
    private static final String TAG = "RequestApi";
    private static final int TIMEOUT = 30 * 1000;

    private OkHttpClient mHttpClient;

    private Context mContext;

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
     * built instance.
     */
    private static volatile RequestApi sInstance;

    private RequestApi(Context context) {
        // Only the application context is stored, so holding this singleton does not keep a
        // caller's Activity alive.
        this.mContext = context.getApplicationContext();
        initOkHttpClient();
    }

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

    private void initOkHttpClient() {
        // OkHttp's default certificate and hostname checks are used
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        mHttpClient = builder.build();
    }


    /**
     * Used by requestGetInputStream with isGzip false, so streamed downloads send only the
     * User-Agent header.
     */
    private Request.Builder setupGetRequestBuild(String uri, boolean isGzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(uri);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));

        DebugLogUtil.d(TAG, "User-Agent" + ":" + UserAgentCacheUtil.getUA(mContext));

        if (isGzip) {
            builder.header("Accept-Encoding", "gzip,deflate");
        }
        return builder;
    }

    private Request.Builder setupPostRequestBuild(String uri, boolean isGzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(uri);

        if (isGzip) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * Shared by the range download and the file upload, so those requests carry a User-Agent while
     * requestGet and the JSON requestPost send only caller-supplied headers.
     */
    private Request.Builder setupRequestBuild(String uri) {
        Request.Builder builder = new Request.Builder();
        builder.url(uri);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * Exceptions from parsing or from TimeUtils are swallowed, so a clock update cannot fail a
     * request that already succeeded.
     */
    private void updateSerTime(Headers header) {
        try {
            String date = header.get("Date");
            if(date != null) {
                java.util.Date dateTime = HttpDate.parse(date);
                TimeUtils.updateSerTime(dateTime);
            }
        }catch (Exception e){
        }
    }

    /**
     * 同步get请求,最好不要放到主线程
     * @param url
     * @param headers
     * @return
     * @throws NetException
     */
    public RequestResult requestGet(String url,@Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();
        Response lResponse = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            // addHeader appends rather than replaces, so repeated names in the list are all sent.
            Request.Builder requestBuilder = new Request.Builder().url(url);
            if(headers != null){
                for (NameValuePair header : headers) {
                    requestBuilder.addHeader(header.getName(),header.getValue());
                    DebugLogUtil.d(TAG, "header->"+header.getName()+":"+header.getValue());
                }
            }
            lResponse = mHttpClient.newCall(requestBuilder.build()).execute();
            // isSuccessful holds only for codes 200 to 299. A 404, for example, sets responseCode
            // 404 and throws, and the catch below reads 404 back through getStatusCode into a new
            // NetException of type 1.
            if (!lResponse.isSuccessful()) { // 除200-299状态都会到这里?
                result.responseCode = lResponse.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, lResponse.message(), lResponse.code());
            }
            updateSerTime(lResponse.headers());

            result.success = true;
            result.responseCode = lResponse.code();
            // bytes() reads the whole body into memory, and it is decoded as UTF-8 whatever
            // charset the server declares.
            result.resultJsonString = new String(lResponse.body().bytes(), StandardCharsets.UTF_8);
            DebugLogUtil.d(TAG, "response->"+"code:" + result.responseCode+", "+result.resultJsonString);

        } catch (Exception e) {
            DebugLogUtil.d(TAG,"requestGet e:" + e);
            // Stays 0 for connection errors, timeouts and any other exception that carries no HTTP
            // status.
            int code = 0;
            if(e instanceof NetException){
                NetException exception = (NetException)e;
                code = exception.getStatusCode();
            }
            throw new NetException(1, code, e);
        }finally {
            // Runs on both success and failure to release the response; lResponse is still null
            // here if execute threw.
            CommonUtils.close(lResponse);
        }
        return result;
    }

    /**
     * 异步get请求
     * @param url
     * @param callback
     */
    public void requestGetAsync(String url, final ReqCallback callback){
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);

        Request.Builder requestBuilder = new Request.Builder().url(url);
        // OkHttp runs these callbacks on its own worker thread, not the caller's. Neither path
        // throws: a network failure yields success false with responseCode 0, and a non-2xx
        // response yields success false with the real code.
        mHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                // With a null callback the request still runs and its result is dropped.
                if(callback != null){
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                RequestResult result = new RequestResult();
                result.responseCode = response.code();
                try {
                    if(response.isSuccessful()){
                        result.success = true;
                        ResponseBody body = response.body();
                        if(body != null){
                            // A null body leaves resultJsonString null even though success is
                            // true.
                            result.resultJsonString = new String(body.bytes(), StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> "+"code:" + result.responseCode+", "+result.resultJsonString);
                    }
                } catch (Exception e) {
                    // 读转String的异常,不影响数据返回
                    result.success = false;
                } finally {
                    // Closed before the callback runs, so callbacks only ever get the decoded
                    // string, never the live response.
                    CommonUtils.close(response);
                }
                if(callback != null){
                    callback.onResult(result);
                }
            }
        });
    }

    public InputStream requestGetInputStream(String uri) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + uri);

        try {
            Request request = setupGetRequestBuild(uri, false).build();
            Response response = mHttpClient.newCall(request).execute();
            // A failed response is closed here because no stream is handed out. The exception
            // thrown next is caught below and wrapped again with its status code.
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            // On success the response stays open because the returned stream reads from it.
            // Closing that stream, as DownloadService does in its finally block, releases the
            // connection.
            return response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if(e instanceof NetException){
                NetException exception = (NetException)e;
                code = exception.getStatusCode();
            }
            throw new NetException(1, code, e);
        }
    }

    /**
     * 同步的post请求,最好不要放在主线程
     * @param url
     * @param headers
     * @param data
     * @return
     * @throws NetException
     */
    public RequestResult requestPost(String url, List<NameValuePair> headers, String data) throws NetException {
        RequestResult result = new RequestResult();
        Response lResponse = null;
        try {
            // The media type declares UTF-8, so data is sent as UTF-8 bytes.
            Request.Builder requestBuilder = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data));

            DebugLogUtil.d(TAG, "url->" + url);
            if(headers != null){
                for (NameValuePair header : headers) {
                    requestBuilder.addHeader(header.getName(),header.getValue());
                    DebugLogUtil.d(TAG, "header->"+header.getName()+":"+header.getValue());
                }
            }

            lResponse = mHttpClient.newCall(requestBuilder.build()).execute();
            if (!lResponse.isSuccessful()) { // 除200-299状态都会到这里?
                result.responseCode = lResponse.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, lResponse.message(), lResponse.code());
            }
            updateSerTime(lResponse.headers());

            // The body is read before success is set, so a read failure reaches the catch and
            // becomes NetException with code 0 rather than a partial result.
            String dataString = new String(lResponse.body().bytes(), StandardCharsets.UTF_8);

            result.success = true;
            result.responseCode = lResponse.code();
            result.resultJsonString = dataString;
            DebugLogUtil.d(TAG, "response->"+"code:" + result.responseCode+", "+dataString);

        } catch (Exception e) {
            int code = 0;
            if(e instanceof NetException){
                NetException exception = (NetException)e;
                code = exception.getStatusCode();
            }
            throw new NetException(1, code, e);
        }finally {
            CommonUtils.close(lResponse);
        }
        return result;
    }

    /**
     * Unlike the other calls, any HTTP status is returned without an isSuccessful check. The
     * caller must inspect the code, for example 206 for a partial range or 416 when start is past
     * the end, and must close the response.
     */
    public Response requestResponseForDownload(String uri, long start) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + uri);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);

        Response response =  null;
        try {
            // identity asks the server not to compress, so byte offsets in the body match offsets
            // in the file and start can resume a partial download.
            Request.Builder requestBuilder = setupRequestBuild(uri).addHeader("Accept-Encoding", "identity");
            // start 0 sends no Range header and fetches the whole file. start 1000 sends
            // "bytes=1000-", asking for everything from byte 1000 to the end.
            if (0L != start) {
                requestBuilder.header("Range", "bytes=" +start+"-");
            }
            response = mHttpClient.newCall(requestBuilder.build()).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            // response is non-null here only if the failure came after execute returned.
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if(e instanceof NetException){
                NetException exception = (NetException)e;
                code = exception.getStatusCode();
            }
            throw new NetException(1, code, e);
        }

        return response;
    }

    /**
     * Uploads the file's contents as application/octet-stream with a User-Agent header. Only
     * success and resultJsonString are set on the returned result.
     */
    public RequestResult requestPost(String uri, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + uri);

        RequestResult result = new RequestResult();
        Response response = null;
        try {
            okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/octet-stream");
            // The file is read while execute writes the request body, so a missing or unreadable
            // file fails there and becomes NetException with code 0.
            RequestBody body = RequestBody.create(mediaType, file);
            Request request = setupRequestBuild(uri).post(body).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");

            Charset charset = Charset.forName("UTF-8");
            String dataString = new String(response.body().bytes(), charset.name());

            result.success = true;
            result.resultJsonString = dataString;

        }  catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if(e instanceof NetException){
                NetException exception = (NetException)e;
                code = exception.getStatusCode();
            }
            throw new NetException(1, code, e);
        }finally {
            CommonUtils.close(response);
        }

        return result;
    }

    /**
     * toString omits the body text, so logging a result does not print large response strings.
     */
    public static class RequestResult {
        public int responseCode;
        /**
         * Stays false unless a 2xx response arrived and its body was read without error.
         */
        public boolean success = false;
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
