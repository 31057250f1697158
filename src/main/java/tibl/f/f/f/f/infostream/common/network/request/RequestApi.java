/*
 * Wraps one shared OkHttpClient with 30-second timeouts and TLS checks that defer to the
 * platform's default trust store and hostname verifier. It exposes synchronous GET and POST calls,
 * an async GET, a streaming GET and a ranged download request. The synchronous request methods
 * treat any 2xx as success, record the server Date header through TimeUtils, decode the body as
 * UTF-8 into a RequestResult and close the response. Errors from the synchronous methods surface
 * as NetException with type 1. The streaming and download methods instead hand an open stream or
 * Response to the caller, who must close it.
 */
package tibl.f.f.f.f.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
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

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

public class RequestApi {
    /**
     * Outcome passed back by requestGet, requestPost and requestGetAsync. After an async
     * connection failure every field keeps its default (false, null, 0).
     */
    public static class RequestResult {
        // 标记请求是否成功(当前相当于 responseCode == 200)
        public boolean success = false;
        // 解析response的到的json字串
        public String resultJsonString;
        // response code
        public int responseCode;

        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }

    private static final String TAG = "RequestApi";
    private Context mContext;
    private OkHttpClient mHttpClient;
    /**
     * Applied in milliseconds to each of connect, read and write separately, so each phase may
     * take up to 30 s on its own.
     */
    private static final int TIMEOUT = 30 * 1000;

    private RequestApi(Context context) {
        // Only the application context is kept, so the singleton never holds on to an Activity
        // passed in by a caller.
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RequestApi sInstance = null;

    /**
     * The Context from the first call builds the instance; Context arguments on later calls are
     * ignored.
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
     * Runs from the constructor. trustManager and hostnameVerifier are field initializers, which
     * Java runs before the constructor body, so both are already set here.
     */
    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);
        SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
        // If the TLS context cannot be created, the builder keeps OkHttp's default SSL setup
        // instead of the delegating trust manager.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        mHttpClient = builder.build();
    }

    /**
     * Used by requestGetInputStream with gzipContent false. OkHttp decompresses gzip transparently
     * only when it adds Accept-Encoding itself, so passing true would hand back the compressed
     * bytes unchanged.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean gzipContent) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        //设定发送的请求的UA
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext)); // 设定发送的请求的UA
         DebugLogUtil.d(TAG,"User-Agent:"+UserAgentCacheUtil.getUA(mContext));
        if (gzipContent) {
            builder.header("Accept-Encoding", "gzip,deflate");
        }
        return builder;
    }

    /**
     * Only labels the body as gzip; no body is attached here and nothing compresses one.
     */
    private Request.Builder setupPostRequestBuild(String url, boolean gzipContent) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (gzipContent) {
            builder.header("Content-Encoding", "gzip");
        }
        return builder;
    }

    /**
     * Adds only the User-Agent header; requestResponseForDownload and the file upload build on it.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        //设定发送的请求的UA
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext)); // 设定发送的请求的UA
        return builder;
    }

    /**
     * Any exception while parsing or storing the Date header is swallowed, so an odd header never
     * fails the request that carried it.
     */
    private void updateSerTime(Headers headers) {
        try {
            String date = headers.get("Date");
            if (date != null) {
                TimeUtils.updateSerTime(HttpDate.parse(date));
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * @param url     请求的url地址
     * @param headers 请求头
     * @return RequestResult
     * @throws NetException 异常
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            // 请求
            DebugLogUtil.d(TAG, "url->" + url);
            // Unlike setupGetRequestBuild, this adds no User-Agent. Only the caller's headers are
            // sent, and addHeader keeps repeated names rather than replacing them.
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                // 头字段
                for (NameValuePair pair : headers) {
                    String key = pair.getName();
                    String value = pair.getValue();
                    builder.addHeader(key, value);
                    DebugLogUtil.d(TAG, "header->" + key + ":" + value);
                }
            }

            Request request = builder.build();

            // 收到数据
            response = mHttpClient.newCall(request).execute();

            // isSuccessful covers every code from 200 to 299, so success is also set for codes
            // such as 204.
            if (response.isSuccessful()) {
                updateSerTime(response.headers());
                // 处理
                result.success = true;
                result.responseCode = response.code();
                // The whole body is buffered and decoded as UTF-8 whatever charset the
                // Content-Type declares.
                result.resultJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
                DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + result.resultJsonString);
            } else {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                // Thrown inside the try so the catch below rewraps it: this exception becomes the
                // cause, and its getStatusCode() becomes the error code of the NetException that
                // leaves the method.
                throw new NetException(1, response.message(), response.code());
            }
            // 返回
            return result;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // Exceptions that carry no status, such as a timeout IOException, get error code 0.
            int errorCode = 0;
            if (e instanceof NetException) {
                errorCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errorCode, e);
        } finally {
            // Runs on both paths, so the response is closed after the body has been read or after
            // the error is thrown.
            CommonUtils.close(response);
        }
    }

    /**
     * Returns at once. OkHttp invokes the callback later on its own dispatcher thread, not the
     * caller's, so UI work must be posted back. No User-Agent or extra headers are sent.
     */
    public void requestGetAsync(final String url, final ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();
        // 请求
        OkHttpClient client = mHttpClient;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A connection failure delivers a result with success false, responseCode 0 and a
                // null body string.
                RequestResult result = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult result = new RequestResult();
                // Set before the status check, so a non-2xx response reaches the callback with
                // success false but its real code.
                result.responseCode = response.code();
                try {
                    if (response.isSuccessful()) {
                        // 处理
                        result.success = true;
                        ResponseBody body = response.body();
                        if (body != null) {
                            result.resultJsonString = new String(body.bytes(), StandardCharsets.UTF_8);
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + result.responseCode + ", " + result.resultJsonString);
                    }
                } catch (Exception ignore) {
                    // If reading the body fails, success goes back to false while responseCode
                    // keeps the 2xx value.
                    result.success = false;
                } finally {
                    CommonUtils.close(response);
                }
                // The callback runs after the response is closed, so it must rely on the result
                // fields and not on the Response.
                if (callback != null) {
                    callback.onResult(result);
                }

            }
        });
    }


    /**
     * 返回一个HttpGet的InputStream
     *
     * @param paramString 请求的URL路径
     * @return InputStream
     * @throws NetException 异常
     */
    public InputStream requestGetInputStream(String paramString) throws NetException {
        InputStream localFile;
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + paramString);
        try {
            Request.Builder builder = setupGetRequestBuild(paramString, false);
            Request request = builder.build();
            Response response = mHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream successful.");
                // The response stays open while the caller reads this stream. Closing the stream
                // releases the connection, so every caller must close it.
                localFile = response.body().byteStream();
            } else {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // Closed before throwing because no stream is handed back on this path.
                CommonUtils.close(response);
                throw new NetException(1,
                        response.message(), response.code());
            }
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int errorCode = 0;
            if (e instanceof NetException) {
                errorCode = ((NetException) e).getStatusCode();
            }
            // Wrapped the same way as in requestGet: the inner status code when the exception is a
            // NetException, otherwise 0.
            throw new NetException(1, errorCode, e);
        }
        return localFile;
    }

    public RequestResult requestPost(String url, List<NameValuePair> headers,
                                     String content) throws NetException {
        RequestResult result = new RequestResult();
        Response response = null;
        try {
            // 请求
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            Request.Builder builder = new Request.Builder().url(url).post(requestBody);
            DebugLogUtil.d(TAG, "url->" + url);
            if (headers != null) {
                // 头字段
                for (NameValuePair pair : headers) {
                    String key = pair.getName();
                    String value = pair.getValue();
                    builder.addHeader(key, value);
                    DebugLogUtil.d(TAG, "header->" + key + ":" + value);
                }
            }

            Request request = builder.build();

            // 收到数据
            response = mHttpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                updateSerTime(response.headers());
                // 处理
                String responseJsonString = new String(response.body().bytes(), StandardCharsets.UTF_8);
                result.success = true;
                result.responseCode = response.code();
                result.resultJsonString = responseJsonString;
                DebugLogUtil.d(TAG, "response->code:" + result.responseCode + ", " + responseJsonString);
            } else {
                result.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + result.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            // 返回
            return result;
        } catch (Exception e) {
            int errorCode = 0;
            if (e instanceof NetException) {
                errorCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errorCode, e);
        } finally {
            CommonUtils.close(response);
        }
    }


    public Response requestResponseForDownload(String url, long fileLoadedLength)
            throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + fileLoadedLength);
        Response iResponse = null;
        try {

            // identity stops gzip from being negotiated, so Range offsets and Content-Length refer
            // to the file's own bytes.
            Request.Builder builder = setupRequestBuild(url).addHeader("Accept-Encoding", "identity");
            // A zero offset means a fresh download; any other value resumes. For example, 2048
            // bytes already saved sends Range: bytes=2048-.
            if (0 != fileLoadedLength) {
                builder.header("Range", "bytes=" + fileLoadedLength + "-");
            }
            Request request = builder.build();

            // The status is not checked here. Callers may get 200, 206, 416 or any error code, and
            // must inspect it and close the response.
            iResponse = mHttpClient.newCall(request).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + iResponse.code());
        } catch (Exception e) {
            // Reached only when building or executing the call fails, before any response has been
            // assigned.
            CommonUtils.close(iResponse);
            DebugLogUtil.mustLog(TAG, "" + e);
            int errorCode = 0;
            if (e instanceof NetException) {
                errorCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errorCode, e);
        }
        return iResponse;
    }

    /**
     * 上传文件的POST请求
     *
     * @param paramString 请求的url地址
     * @param paramFile   上传的文件
     * @return RequestResult
     * @throws NetException 异常
     */
    public RequestResult requestPost(String paramString, File paramFile)
            throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + paramString);
        Response response = null;
        RequestResult resultData = new RequestResult();
        try {
            // The file is streamed as the raw request body, with no multipart wrapping.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), paramFile);
            Request request = setupRequestBuild(paramString).post(requestBody).build();
            response = mHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                updateSerTime(response.headers());
                DebugLogUtil.d(TAG, "requestPost File successful.");
                Charset charset = Charset.forName("UTF-8");
                String jsonString = new String(response.body().bytes(), charset.name());
                // responseCode is never set in this method, so it stays 0 even on success.
                resultData.success = true;
                resultData.resultJsonString = jsonString;
            } else {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1,
                        response.message(), response.code());
            }
            return resultData;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int errorCode = 0;
            if (e instanceof NetException) {
                errorCode = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, errorCode, e);
        } finally {
            CommonUtils.close(response);
        }
    }

    /**
     * Cached after the first successful lookup and shared by every RequestApi instance; access
     * goes through the synchronized getter.
     */
    private static X509TrustManager sSystemTrustManager;

    // 系统默认的证书校验
    private static synchronized X509TrustManager getSystemTrustManager() {
        if (sSystemTrustManager == null) {
            try {
                // Initialising with a null KeyStore loads the platform's default CA certificates.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                // The first X509TrustManager found is used. If none is found, an
                // IllegalStateException is raised below and reaches whichever check method
                // triggered the lookup.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        sSystemTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            if (sSystemTrustManager == null) {
                throw new IllegalStateException("No X509TrustManager");
            }
        }
        return sSystemTrustManager;
    }

    //trustManager与sslSocketClient是解决https的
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
            return getSystemTrustManager().getAcceptedIssuers();
        }
    };

    /**
     * Delegates to the default HTTPS hostname verifier, so the certificate must match the
     * requested host.
     */
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered; trust decisions go
            // through trustManager.
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Returns null when TLS is unavailable or init fails; initOkHttpClient then skips the
        // custom factory.
        return ssfFactory;
    }
}
