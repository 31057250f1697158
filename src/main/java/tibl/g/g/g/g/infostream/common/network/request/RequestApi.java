/*
 * Wraps one shared OkHttpClient to run GET and POST requests. Blocking methods either return a
 * RequestResult holding the UTF-8 body text, or throw NetException carrying the HTTP status, or 0
 * when no status exists. The stream and download methods hand an open body or response to the
 * caller, who must close it. Successful GET, JSON POST and file POST calls pass the server's Date
 * header to TimeUtils. The asynchronous GET reports every outcome, including network failures,
 * through ReqCallback.
 */
package tibl.g.g.g.g.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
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

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

public class RequestApi {
    private static final String TAG = "RequestApi";

    private static final int TIMEOUT = 30000;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestApi sInstance;

    private Context mContext;
    private OkHttpClient mHttpClient;

    private RequestApi(Context context){
        // Keeps the application context, so the singleton does not retain whichever Activity first
        // asked for it.
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    /**
     * The first caller's context is used and later ones are ignored. The unsynchronized outer
     * check avoids taking the lock once the instance exists.
     */
    public static RequestApi getInstance(Context context){
        if(sInstance == null){
            synchronized (RequestApi.class){
                if(sInstance == null){
                    sInstance = new RequestApi(context);
                }
            }
        }
        return sInstance;
    }

    private void initOkHttpClient(){

        // The three timeouts apply separately: a connect, read or write that makes no progress for
        // 30000 ms fails the call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);

        mHttpClient = builder.build();
    }

    private Request.Builder setupGetRequestBuild(String url, boolean isGzipEncoded){
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // The User-Agent comes from UserAgentCacheUtil; it is looked up a second time just for the
        // log line.
        String userAgent = UserAgentCacheUtil.getUA(mContext);
        builder.header("User-Agent", userAgent);
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        // Setting Accept-Encoding by hand turns off OkHttp's transparent decompression, so a
        // caller passing true receives the compressed bytes.
        if(isGzipEncoded) builder.header("Accept-Encoding", "gzip,deflate");

        return builder;
    }

    private Request.Builder setupPostRequestBuild(String url, boolean isGzipEncoded){
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        if(isGzipEncoded){
            builder.header("Content-Encoding", "gzip");
        }

        return builder;
    }

    private Request.Builder setupRequestBuild(String url){
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        String userAgent = UserAgentCacheUtil.getUA(mContext);
        builder.header("User-Agent", userAgent);

        return builder;
    }

    /**
     * Parses the response Date header as an HTTP date and hands it to TimeUtils.updateSerTime. A
     * missing header is skipped and any parse error is swallowed, so time syncing never fails a
     * request.
     */
    private void updateSerTime(Headers headers){
        try {
            String date = headers.get("Date");
            if(date != null){
                Date serDate = HttpDate.parse(date);
                TimeUtils.updateSerTime(serDate);
            }
        }catch (Exception e){}
    }

    /**
     * Headers go in through addHeader, so repeated names are all sent. A non-2xx reply throws: a
     * 404 becomes NetException(1, message, 404), which the catch below rewraps as NetException(1,
     * 404, e). Network errors carry status 0. On success, the body is decoded as UTF-8 text.
     */
    public RequestResult requestGet( String url, @Nullable List<NameValuePair> headers ) throws NetException {

        RequestResult result = new RequestResult();
        int reqHttpCode = 0;
        Response response = null;

        try {
            DebugLogUtil.d( TAG, "url->" + url );
            String appendUrl = url;

            Request.Builder builder = new Request.Builder();
            builder.url( appendUrl );
            if(headers != null) {
                for (NameValuePair nameValuePair : headers) {
                    builder.addHeader( nameValuePair.getName(), nameValuePair.getValue() );
                    DebugLogUtil.d( TAG, "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue() );
                }
            }

            response = mHttpClient.newCall( builder.build() ).execute();

            if( !response.isSuccessful() ) {
                reqHttpCode = response.code();
                result.responseCode = response.code();
                DebugLogUtil.d( TAG, "response->url:" + url + ", code:" + reqHttpCode );
                throw new NetException( 1, response.message(), response.code() );
            }

            updateSerTime(response.headers());

            String jsonStr = new String( response.body().bytes(), StandardCharsets.UTF_8 );

            result.success = true;
            result.responseCode = response.code();;
            result.resultJsonString = jsonStr;
            DebugLogUtil.d( TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString );

        } catch( Exception e ) {
            DebugLogUtil.d( TAG, "requestGet e:" + e );
            // The status stays 0 unless the failure was the NetException thrown above for a
            // non-2xx reply.
            reqHttpCode = 0;
            if( e instanceof NetException ) {
                reqHttpCode = ((NetException)e).getStatusCode();
            }

            throw new NetException( 1, reqHttpCode, e );
        } finally {
            // Closes the response on every path, which releases the connection once the body has
            // been read or the call failed.
            CommonUtils.close( response );
        }

        return result;
    }

    /**
     * The call runs on OkHttp's dispatcher, so onResult is invoked on an OkHttp background thread,
     * not the caller's thread. The callback may be null.
     */
    public void requestGetAsync(String url, ReqCallback callback){
        DebugLogUtil.d(TAG, "requestGetAsync url->"+ url);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        mHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure( @NonNull Call call, @NonNull IOException e ) {
                // A network failure yields a default result: success false, responseCode 0 and
                // resultJsonString null.
                RequestResult result = new RequestResult();
                DebugLogUtil.d( TAG, "requestGetAsync onFailure-> e:" + e);
                if( callback != null ) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();

                result.responseCode = response.code();
                // success is set before the body is read and cleared again if the read fails.
                try {
                    // A non-2xx reply keeps its responseCode but stays unsuccessful with no body
                    // text.
                    if (response.isSuccessful()) {
                        result.success = true;

                        ResponseBody body = response.body();
                        // Without a body, success stays true and resultJsonString stays null.
                        if(body != null) {
                            String jsonStr = new String(body.bytes(), StandardCharsets.UTF_8);
                            result.resultJsonString = jsonStr;
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                }catch (Exception e){
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }

                // The callback runs after the response is closed, so it only sees the copied
                // string.
                if( callback != null ) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * On success, returns the open body's byte stream without closing the response. The caller
     * owns the stream, and closing it releases the connection. Gzip is not requested by hand, so
     * OkHttp decompresses transparently.
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d( TAG, "requestGetInputStream -> url = " + url );

        InputStream inputStream = null;
        int reqHttpCode = 0;

        try {
            Request request = setupGetRequestBuild(url, false).build();

            Response response = mHttpClient.newCall(request).execute();
            if(!response.isSuccessful()) {
                reqHttpCode = response.code();
                DebugLogUtil.d( TAG, "requestGetInputStream -> response = " + reqHttpCode );
                // Closed before throwing because no stream is handed out for a failed reply.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            } else {
                DebugLogUtil.d(TAG, "requestGetInputStream successful.");
                inputStream = response.body().byteStream();
            }
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");
            reqHttpCode = 0;
            if(e instanceof NetException) {
                reqHttpCode = ((NetException)e).getStatusCode();
            }

            // Every failure, including the non-2xx NetException above, is rethrown wrapped with
            // its status code or 0.
            throw new NetException(1, reqHttpCode, e);
        }

        return inputStream;
    }


    /**
     * Sends postData as a UTF-8 JSON body. headers may be null, and the result and error handling
     * match requestGet.
     */
    public RequestResult requestPost( String url, List<NameValuePair>headers, String postData ) throws NetException {
        RequestResult result = new RequestResult();
        int reqHttpCode = 0;
        Response response = null;

        try {
            Request.Builder builder = new Request.Builder();
            builder.url( url ).post( RequestBody.create( MediaType.parse( "application/json; charset=utf-8" ), postData ) );

            DebugLogUtil.d( TAG, "url->" + url );
            if(headers != null) {
                for (NameValuePair nameValuePair : headers) {
                    builder.addHeader( nameValuePair.getName(), nameValuePair.getValue() );
                    DebugLogUtil.d( TAG, "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue() );
                }
            }

            response = mHttpClient.newCall( builder.build() ).execute();

            if( !response.isSuccessful() ) {
                reqHttpCode = response.code();
                result.responseCode = response.code();
                DebugLogUtil.d( TAG, "response->url:" + url + ", code:" + reqHttpCode );
                throw new NetException( 1, response.message(), response.code() );
            }

            updateSerTime(response.headers());

            String filterJsonStr = new String( response.body().bytes(), StandardCharsets.UTF_8 );

            result.success = true;
            result.responseCode = response.code();;
            result.resultJsonString = filterJsonStr;
            DebugLogUtil.d( TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString );

        } catch( Exception e ) {
            reqHttpCode = 0;
            if( e instanceof NetException ) {
                reqHttpCode = ((NetException)e).getStatusCode();
            }

            throw new NetException( 1, reqHttpCode, e );
        } finally {
            CommonUtils.close( response );
        }

        return result;
    }

    /**
     * Asks for raw bytes with Accept-Encoding identity, so lengths and Range offsets refer to the
     * stored file. A startSize of 0 fetches from the beginning, while 1024 sends Range:
     * bytes=1024- to resume after the first 1024 bytes. The status is not checked, so the caller
     * must inspect it, since a server may answer 200 with the full file instead of 206, and must
     * close the response.
     */
    public Response requestResponseForDownload(String url, long startSize) throws NetException {
        DebugLogUtil.d( TAG, "requestResponseForDownload -> url = " + url );
        DebugLogUtil.d( TAG, "requestResponseForDownload -> start = " + startSize );

        Response response = null;

        try {
            Request.Builder builder = setupRequestBuild(url)
                    .addHeader("Accept-Encoding", "identity");
            if (0L != startSize) {
                builder.header("Range", "bytes=" + startSize + "-");
            }

            response = mHttpClient.newCall(builder.build()).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            // the response is handed to the caller for reading, so it is only closed on failure
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, e + "");
            int reqHttpCode = 0;
            if(e instanceof NetException) {
                reqHttpCode = ((NetException)e).getStatusCode();
            }

            throw new NetException(1, reqHttpCode, e);
        }

        return response;

    }

    /**
     * Uploads the file's bytes as application/octet-stream with the cached User-Agent; the body is
     * read from disk when the request is sent. A non-2xx reply throws as in requestGet, and
     * success stores the UTF-8 reply text.
     */
    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d( TAG, "requestPost File -> url = " + url );

        RequestResult result = new RequestResult();
        Response response = null;

        int reqHttpCode = 0;

        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            Request request = setupRequestBuild(url)
                    .post(body)
                    .build();

            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                reqHttpCode = response.code();
                DebugLogUtil.d(TAG, "requestPost File -> response = " + reqHttpCode);
                throw new NetException(1, response.message(), response.code());
            } else {
                updateSerTime(response.headers());
                DebugLogUtil.d(TAG, "requestPost File successful.");

                Charset charset = Charset.forName("UTF-8");

                String jsonStr = new String(response.body().bytes(), charset.name());

                result.success = true;
                result.resultJsonString = jsonStr;
            }
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, e + "");

            reqHttpCode = 0;
            if(e instanceof NetException) {
                reqHttpCode = ((NetException)e).getStatusCode();
            }
            throw new NetException(1, reqHttpCode, e);
        } finally {
            CommonUtils.close(response);
        }

        return result;

    }

    /**
     * Outcome of one request: the success flag, the body text decoded as UTF-8, and the HTTP
     * status, which is 0 when no reply arrived.
     */
    public static class RequestResult{
        public boolean success = false;

        public String resultJsonString;

        public int responseCode;

        /**
         * Leaves out the body text, so logging a result does not dump the whole response.
         */
        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }
}
