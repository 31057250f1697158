/*
 * Wraps one process-wide OkHttp client for HTTP calls. It offers synchronous and asynchronous GETs
 * whose body comes back as a UTF-8 string, JSON and file POSTs, a live input stream for
 * DownloadService, and a raw, optionally ranged response for downloads. The client is built once
 * with 30-second timeouts, a TLS factory whose trust manager forwards to the platform default, and
 * the platform hostname verifier. Synchronous failures are wrapped in NetException code 1 with the
 * HTTP status when known. The three synchronous string calls also pass the response Date header to
 * TimeUtils.
 */
package ticl.sdk.lib.base.module.core.infostream.common.network.request;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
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

import ticl.sdk.lib.base.module.core.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public class RequestApi {
    /**
     * 30 * 1000 = 30000 ms, used for the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT = 30 * 1000;
    private static final String TAG = "RequestApi";

    /**
     * Holds the application context taken in the constructor. It is used only to look up the
     * cached User-Agent.
     */
    private Context mContext;

    // platform trust manager used to validate certificate chains
    private final X509TrustManager mSystemTrustManager = systemTrustManager();

    /**
     * Given to both the SSLContext and OkHttp. Every check forwards to the platform manager. When
     * that manager is null, the client and server checks throw, so no chain passes, and no issuers
     * are reported.
     */
    X509TrustManager tm = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mSystemTrustManager == null) {
                throw new CertificateException("No system trust manager available");
            }
            mSystemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mSystemTrustManager == null) {
                throw new CertificateException("No system trust manager available");
            }
            mSystemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (mSystemTrustManager == null) {
                return new X509Certificate[0];
            }
            return mSystemTrustManager.getAcceptedIssuers();
        }
    };

    /**
     * Host-name matching follows the platform's default HTTPS verifier.
     */
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };


    /**
     * volatile, so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile RequestApi sInstance;
    private OkHttpClient mHttpClient;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two racing threads from both constructing it.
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

    private RequestApi(Context context) {
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    /**
     * Initialising the default factory with a null KeyStore loads the platform's default trusted
     * CAs. The first X509TrustManager found is returned, and an error or no match yields null.
     */
    @Nullable
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses tm as the only trust manager and no key managers. It returns null if TLS is unavailable
     * or init fails.
     */
    @Nullable
    private SSLSocketFactory createSSLSocketFactory() {

        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{tm}, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }


    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .hostnameVerifier(hostnameVerifier);
        // The custom factory is installed only together with tm, since OkHttp takes the factory
        // and its trust manager as a pair. On null, OkHttp's default TLS setup stays.
        SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, tm);
        }
        mHttpClient = builder.build();
    }

    /**
     * Adds the cached User-Agent. When gzip is enabled, Accept-Encoding is set explicitly, so
     * OkHttp leaves decompressing the body to the caller.
     */
    private Request.Builder setupGetRequestBuild(String url, boolean isGzipEnabled) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG, "User-Agent:" + UserAgentCacheUtil.getUA(mContext));
        if (isGzipEnabled) {
            requestBuilder.header("Accept-Encoding", "gzip,deflate");
        }
        return requestBuilder;
    }

    /**
     * Only marks the body as gzip through Content-Encoding, so a body attached later must already
     * be compressed. No User-Agent is set here.
     */
    private Request.Builder setupPostRequestBuild(String url, boolean isGzipEnabled) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (isGzipEnabled)
            requestBuilder.header("Content-Encoding", "gzip");
        return requestBuilder;
    }

    /**
     * Adds only the URL and the cached User-Agent. Used by the ranged download and the file
     * upload.
     */
    private Request.Builder setupRequestBuild(String url) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return requestBuilder;
    }

    /**
     * Parses the Date header with OkHttp's HttpDate and hands it to TimeUtils. A missing header is
     * skipped, and any exception is swallowed so the clock update can never fail a request.
     */
    private void updateSerTime(Headers headers) {
        try {
            String serDateStr = headers.get("Date");
            if (serDateStr != null) {
                Date date = HttpDate.parse(serDateStr);
                TimeUtils.updateSerTime(date);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Sends only the given headers and no cached User-Agent. Any non-2xx response or error throws,
     * so a returned result always has success true, the status code and the body decoded as UTF-8.
     */
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headList) throws NetException {
        RequestResult reqResult = new RequestResult();
        Response response = null;
        try {
            DebugLogUtil.d(TAG, "url->" + url);
            Request.Builder builder = new Request.Builder().url(url);
            if (headList != null) {
                for (NameValuePair nameValuePair : headList) {
                    builder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                    DebugLogUtil.d(TAG, "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
                }
            }
            response = mHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                reqResult.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + reqResult.responseCode);
                // Thrown inside the try, so the catch rewraps it and copies its getStatusCode()
                // into the new exception. For example, a 404 becomes NetException(1, 404, cause).
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            String resultJsonStr = new String(response.body().bytes(), StandardCharsets.UTF_8);

            reqResult.success = true;
            reqResult.responseCode = response.code();
            reqResult.resultJsonString = resultJsonStr;

            DebugLogUtil.d(TAG, "response->code:" + reqResult.responseCode + ", " + reqResult.resultJsonString);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "requestGet e:" + e);
            // Transport errors such as a timeout are not NetExceptions, so their status stays 0.
            int status = 0;
            if (e instanceof NetException) {
                status = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, status, e);
        } finally {
            // response is still null here when execute itself threw.
            CommonUtils.close(response);
        }

        return reqResult;
    }


    /**
     * Sends a GET with no extra headers and returns at once. The callback runs later on OkHttp's
     * dispatcher thread, and it is the only way to learn the outcome.
     */
    public void requestGetAsync(String url, final ReqCallback callback) {
        DebugLogUtil.d(TAG, "requestGetAsync url->" + url);
        Request.Builder builder = new Request.Builder().url(url);
        mHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure reports success false, no body and responseCode 0, the int
                // default.
                RequestResult reqResult = new RequestResult();
                DebugLogUtil.d(TAG, "requestGetAsync onFailure-> e:" + e);
                if (callback != null) {
                    callback.onResult(reqResult);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult reqResult = new RequestResult();
                // The code is recorded even for non-2xx responses, where success stays false and
                // no body is read.
                reqResult.responseCode = response.code();
                try {
                    if (response.isSuccessful()) {
                        // success is set before the body is read and cleared again if the read
                        // fails.
                        reqResult.success = true;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            String resultJsonStr = new String(responseBody.bytes(), StandardCharsets.UTF_8);
                            reqResult.resultJsonString = resultJsonStr;
                        }
                        DebugLogUtil.d(TAG, "requestGetAsync onResponse-> code:" + reqResult.responseCode + ", " + reqResult.resultJsonString);
                    }
                } catch (Exception e) {
                    reqResult.success = false;
                } finally {
                    // Closed before the callback runs, so the callback only sees the already
                    // copied string.
                    CommonUtils.close(response);
                }
                if (callback != null) {
                    callback.onResult(reqResult);
                }
            }
        });

    }

    /**
     * Unlike the other calls, a successful response is not closed here. The returned stream is the
     * live body, and the caller must close it to release the connection, as DownloadService does.
     */
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        InputStream inputStream = null;
        try {
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                // Closed here because no stream is handed back on this path.
                CommonUtils.close(response);
                throw new NetException(1, response.message(), response.code());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");

            inputStream = response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int status = 0;
            if (e instanceof NetException) {
                status = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, status, e);
        }

        return inputStream;
    }



    /**
     * Sends postStr as a UTF-8 JSON body with the given headers. Success and error handling match
     * requestGet.
     */
    public RequestResult requestPost(String url, List<NameValuePair> headList, String postStr) throws NetException {
        RequestResult reqResult = new RequestResult();
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postStr));
            DebugLogUtil.d(TAG, "url->" + url);
            if (headList != null) {
                for (NameValuePair nameValuePair : headList) {
                    builder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                    DebugLogUtil.d(TAG, "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
                }
            }
            response = mHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                reqResult.responseCode = response.code();
                DebugLogUtil.d(TAG, "response->url:" + url + ", code:" + reqResult.responseCode);
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            String resultJsonStr = new String(response.body().bytes(), StandardCharsets.UTF_8);

            reqResult.success = true;
            reqResult.responseCode = response.code();
            reqResult.resultJsonString = resultJsonStr;
            DebugLogUtil.d(TAG, "response->code:" + reqResult.responseCode + ", " + reqResult.resultJsonString);
        } catch (Exception e) {
            int status = 0;
            if (e instanceof NetException) {
                status = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, status, e);
        } finally {
            CommonUtils.close(response);
        }

        return reqResult;
    }


     /**
      * Returns the response without checking its status, so the caller must read the code, for
      * example 206 for a partial range, and close it. start 0 sends no Range header. start 1024
      * sends Range: bytes=1024-, asking for everything from byte 1024 on.
      */
     public Response requestResponseForDownload(String url, long start) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
        Response response = null;
        try {
            // identity asks for an uncompressed body, so the byte offsets in Range line up with
            // the bytes actually received.
            Request.Builder builder = setupRequestBuild(url).addHeader("Accept-Encoding", "identity");
            if (0 != start) {
                builder.header("Range", "bytes=" + start + "-" + "");
            }

            response = mHttpClient.newCall(builder.build()).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        }catch (Exception e) {
            CommonUtils.close(response);
            DebugLogUtil.mustLog(TAG, "" + e);
            int status = 0;
            if (e instanceof NetException) {
                status = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, status, e);
        }
        return response;
    }




    /**
     * Uploads the file as application/octet-stream with the cached User-Agent. responseCode is not
     * filled in, so a returned result has success true and responseCode 0.
     */
    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);
        RequestResult result = new RequestResult();
        Response response = null;
        try {

            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(url)
                    .post(body)
                    .build();
            response = mHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message(), response.code());
            }
            updateSerTime(response.headers());
            DebugLogUtil.d(TAG, "requestPost File successful.");

            Charset charset = Charset.forName("UTF-8");
            String resultJsonStr = new String(response.body().bytes(), charset.name());

            result.success = true;
            result.resultJsonString = resultJsonStr;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            int status = 0;
            if (e instanceof NetException) {
                status = ((NetException) e).getStatusCode();
            }
            throw new NetException(1, status, e);
        } finally {
            CommonUtils.close(response);
        }
        return result;
    }




    /**
     * Holds the outcome of a request: whether it succeeded, the body decoded as UTF-8 and the HTTP
     * status. toString leaves the body out.
     */
    public static class RequestResult {
        public boolean success = false;
        public String resultJsonString;
        public int responseCode;

        @Override
        public String toString() {
            return "RequestResult{" +
                    "success=" + success +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }
}
