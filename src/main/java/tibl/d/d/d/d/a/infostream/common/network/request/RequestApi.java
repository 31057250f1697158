/*
 * Runs HTTP calls over one OkHttp client, built when the singleton is created, with 30-second
 * timeouts and TLS trust and hostname checks that delegate to the platform defaults. The
 * synchronous GET and both POST methods read the whole body as UTF-8 into a RequestResult and
 * update the server time from the Date header. Every failure is wrapped in NetException with type
 * 1, carrying over the inner exception's status when it is a NetException. requestGetInputStream
 * and requestResponseForDownload hand an open stream or Response to the caller, who must close it.
 * requestGetAsync reports through ReqCallback on an OkHttp dispatcher thread.
 */
package tibl.d.d.d.d.a.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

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

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public class RequestApi {

    private static final String TAG = "RequestApi";

    /**
     * Milliseconds, so each of the connect, read and write timeouts is 30 seconds.
     */
    private static final int TIMEOUT = 30 * 1000;

    private Context mContext;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile RequestApi sInstance;
    /**
     * 获取单例
     *
     */
    public static RequestApi getInstance(Context context) {
        // Double-checked locking: only the first caller's Context is used, and later Context
        // arguments have no effect.
        if (sInstance == null) {
            synchronized (RequestApi.class) {
                if (sInstance == null) {
                    sInstance = new RequestApi(context);
                }
            }
        }
        return sInstance;
    }

    private RequestApi(Context context) {
        // Keeps the application context, so passing an Activity does not tie this singleton to
        // that Activity.
        mContext = context.getApplicationContext();
        // The trustManager and hostnameVerifier field initializers have already run before this
        // constructor body, so the client builder receives non-null objects.
        initOkHttpClient();
    }

    /**
     * Set once in the constructor and shared by every request method, so all calls share its
     * connection pool and timeouts.
     */
    private OkHttpClient mHttpClient;

    /**
     * 获取系统默认的证书校验器
     */
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }

    /**
     * Each check fetches a fresh system trust manager and delegates to it, so trust decisions
     * match the platform default; if none can be obtained, the checks throw and getAcceptedIssuers
     * yields an empty array.
     */
    X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            getSystemTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            getSystemTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return getSystemTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Delegates to the platform's default HTTPS hostname verifier, so certificate names are
     * checked as HttpsURLConnection would check them.
     */
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    private void initOkHttpClient() {
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);

        SSLSocketFactory socketFactory = createSSLSocketFactory();
        // When the factory could not be built, the builder keeps OkHttp's own default TLS setup
        // and the custom trustManager is not installed.
        if (socketFactory != null) {
            mBuilder.sslSocketFactory(socketFactory, trustManager);
        }

        mHttpClient = mBuilder.build();
    }

    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; the only trust source is
            // the delegating trustManager.
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * 初始化并返回定制过的Request.Builder
     */
    private Request.Builder setupGetRequestBuild(String url, boolean hasGZIPHeader) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        //设置UA
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        //GZIP
        if (hasGZIPHeader) {
            builder.header("Accept-Encoding", "gzip,deflate");
        }

        return builder;
    }

    /**
     * 初始化并返回定制过的Request.Builder
     */
    private Request.Builder setupPostRequestBuild(String url, boolean hasGZIPHeader) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (hasGZIPHeader) {
            builder.header("Content-Encoding", "gzip");
        }

        return builder;
    }

    /**
     * Adds only the cached User-Agent header; the download and file-upload requests build on this.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        //设置UA
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }

    /**
     * A missing Date header skips the update, and any exception from parsing or from TimeUtils is
     * swallowed, so the request's own result is unaffected.
     */
    private void updateSerTime(Headers headers) {
        try {
            String strDate = headers.get("Date");
            if (strDate != null) {
                Date serverDate = HttpDate.parse(strDate);
                TimeUtils.updateSerTime(serverDate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts as success false, code 0 and a null body; toString leaves out the body text.
     */
    public static class RequestResult {
        public boolean success = false;
        public int responseCode = 0;
        public String resultJsonString;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("RequestResult{");
            sb.append("success=").append(success);
            sb.append(", responseCode=").append(responseCode);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 公共GET命令接口
     * 网路请求获取Http请求结果，以String格式返回
     * @param url 请求url
     * @return RequestResult
     * @throws NetException 网络异常信息（只要response不成功就认为异常）
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();

        Response response = null;

        try {
            DebugLogUtil.d(TAG, "url->" + url);
            // Built directly rather than through setupGetRequestBuild, so no cached User-Agent is
            // set and OkHttp's default applies unless headers supplies one.
            Request.Builder builder = new Request.Builder().url(url);

            if (headers != null) {
                for (NameValuePair header : headers) {
                    // addHeader keeps duplicates, so two entries with the same name are both sent.
                    builder.addHeader(header.getName(), header.getValue());
                    DebugLogUtil.d(TAG, "header->" + header.getName() + ":" + header.getValue());
                }
            }

            Request request = builder.build();

            response = mHttpClient.newCall(request).execute();
            // A non-2xx status is thrown here and rewrapped by the catch below, which carries over
            // its getStatusCode; callers therefore receive the outer NetException, not this one.
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            // The server time is refreshed only after a successful status.
            updateSerTime(response.headers());

            Charset charset = Charset.forName("UTF-8");
            // Reads the whole body into memory and decodes it as UTF-8, whatever charset the
            // Content-Type declares.
            String responseJsonString = new String(response.body().bytes(), charset.name());

            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = responseJsonString;

            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + responseJsonString);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // Exceptions other than NetException, such as a timeout IOException, leave the code at
            // 0.
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            // Runs on both the success and the failure path, so the connection is released even
            // after a thrown status error.
            CommonUtils.close(response);
        }

        return result;
    }

    /**
     * Returns immediately with no extra headers and no cached User-Agent; the result arrives later
     * through the callback, which may be null.
     */
    public void requestGetAsync(String url, ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);

        Request request = builder.build();
        Call call = mHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();
                // The status is recorded even for non-2xx replies, which leave success false and
                // the body null.
                result.responseCode = response.code();
                try {
                    // success is set before the body is read and cleared again if the read fails.
                    if (response.isSuccessful()) {
                        result.success = true;

                        ResponseBody body = response.body();
                        // A successful reply with no body keeps success true and resultJsonString
                        // null.
                        if (body != null) {
                            Charset charset = Charset.forName("UTF-8");
                            String responseJsonString = new String(body.bytes(), charset.name());
                            result.resultJsonString = responseJsonString;

                        }

                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }

                } catch (Exception e) {
                    // A body read failure clears success but keeps the status code already
                    // recorded.
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                // The callback runs after the response is closed, so it gets only the copied
                // fields.
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure produces a default result, success false and code 0; the
                // exception is only logged and not passed on.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);

                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 供下载流程使用（下载流程的IO工作可以用此方法，其他一般只返回json类型）
     * 网路请求获取Http请求结果，以inputstream形式返回
     * 
     * @param url 请求url
     * @return 响应体的输入流
     * @throws NetException 网络异常信息（只要response不成功就认为异常）
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        InputStream in = null;
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        try {
            // No Accept-Encoding is set by hand here, so OkHttp negotiates gzip itself and the
            // stream yields decompressed bytes.
            Request.Builder requestBuild = setupGetRequestBuild(url, false);
            Request request = requestBuild.build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // The response is closed before the status error is thrown, because no stream is
                // handed out on this path.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            // On success the body stream stays open and the caller owns it; closing that stream
            // releases the response.
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            in = response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            // As in the other methods, the catch rewraps a NetException with its status and gives
            // any other exception code 0.
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
        return in;
    }

    /**
     * Post请求接口
     * 网路请求获取Http请求结果，以String格式返回
     * @param url 请求url
     * @return RequestResult
     * @throws NetException 网络异常信息（只要response不成功就认为异常）
     */
    public RequestResult requestPost(String url, List<NameValuePair> headers, String strBody) throws NetException {
        // Sends strBody as application/json in UTF-8 with the given headers and no cached
        // User-Agent; a null strBody fails inside the try and ends as NetException(1) with code 0.
        RequestResult result = new RequestResult();

        Response response = null;

        try {
            Request.Builder builder = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strBody));
            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                for (NameValuePair header : headers) {
                    builder.addHeader(header.getName(), header.getValue());
                    DebugLogUtil.d(TAG, "header->" + header.getName() + ":" + header.getValue());
                }
            }

            Request request = builder.build();

            response = mHttpClient.newCall(request).execute();
            // Non-2xx handling matches requestGet: the status error is rewrapped by the catch and
            // the response is closed in finally.
            if (!response.isSuccessful()) {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            Charset charset = Charset.forName("UTF-8");
            String responseJsonString = new String(response.body().bytes(), charset.name());

            result.success = true;
            result.responseCode = response.code();
            result.resultJsonString = responseJsonString;

            DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + responseJsonString);

        } catch (Exception e) {
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            CommonUtils.close(response);
        }

        return result;
    }

    /**
     * 获取Response的数据对象，下载时使用
     * @param url 请求url
     * @param start 起始字节位置，非0时设置Range请求头
     * @return Response
     * @throws NetException 网络异常信息
     */
    public Response requestResponseForDownload(String url, long start) throws NetException {
        // Returns the Response whatever its status; the caller must check the code, for example
        // 206 for a ranged reply versus 200, and must close it.
        Response response = null;
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
        try {
            // Accept-Encoding identity asks for uncompressed bytes so byte offsets match a Range
            // resume; because the header is set by hand, OkHttp also skips transparent
            // decompression.
            Request.Builder builder = setupRequestBuild(url)
                    .addHeader("Accept-Encoding", "identity");
            // A nonzero start requests the rest of the resource from that offset: start 1000 sends
            // "bytes=1000-", while 0 sends no Range and fetches the whole resource.
            if (0 !=start){
                builder = builder.header("Range", "bytes=" + start + "-");
            }
            
            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            // On failure any response already obtained is closed before rethrowing, since
            // ownership never reached the caller.
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        }
        return response;
    }

    /**
     * 上传文件
     * 网路请求获取Http请求结果，以String格式返回
     * @param url 请求url
     * @param file 上传参数
     * @return RequestResult
     * @throws NetException 网络异常信息（只要response不成功就认为异常）
     */
    public RequestResult requestPost(String url, File file) throws NetException {
        // Uploads the file as an application/octet-stream body with the cached User-Agent; a
        // success result carries the body text but leaves responseCode at its default 0.
        RequestResult result = new RequestResult();
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        Response response = null;
        try {
            MediaType mediaType = MediaType.parse("application/octet-stream");
            // The file is read only while the request is sent during execute, so an unreadable
            // file fails there and is wrapped by the catch.
            RequestBody requestBody = RequestBody.create(mediaType, file);

            Request.Builder requestBuild = setupRequestBuild(url);
            Request request = requestBuild.post(requestBody).build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }

            updateSerTime(response.headers());

            DebugLogUtil.d(TAG, "requestPost File successful.");
            Charset charset = Charset.forName("UTF-8");
            String responseJsonString = new String(response.body().bytes(), charset.name());
            
            result.success = true;
            result.resultJsonString = responseJsonString;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int code = 0;
            if (e instanceof NetException) {
                code = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, code, e);
        } finally {
            // Closes the response on every path, including a thrown status error.
            CommonUtils.close(response);
        }
        return result;
    }
}
