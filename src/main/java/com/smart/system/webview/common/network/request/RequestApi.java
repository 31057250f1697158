/*
 * Singleton wrapper around one OkHttpClient that makes blocking GET and POST calls and turns
 * transport errors and non-2xx replies into NetException. The client is built once in the
 * constructor with 30-second connect, read and write timeouts. Its SSL socket factory uses a trust
 * manager that hands each check to the platform default, and its hostname verifier hands off to
 * HttpsURLConnection's default. GET helpers return a stream or a UTF-8 string, POST helpers send
 * JSON text or a file and wrap the UTF-8 reply in RequestResult, and the download call returns the
 * raw Response. Every call blocks, so none may run on the main thread.
 */
package com.smart.system.webview.common.network.request;

import android.content.Context;

import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.utils.UserAgentCacheUtil;
import com.smart.system.webview.debug.DebugLogUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 主要针对不同的请求格式进行封装
 * 内部对各种状态返回值进行处理并提供二进制流，成功或失败的数据
 *
 */
public class RequestApi {
    private static final String TAG = "RequestApi";
    /**
     * In milliseconds; applied to connect, read and write timeouts separately.
     */
    private static final int TIMEOUT = 30 * 1000;

    // 委托给系统默认的证书校验
    X509TrustManager tm = new X509TrustManager() {
        private X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Factory failures are rethrown as CertificateException, the only checked
                // exception the trust methods may declare, so the handshake fails.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(
                java.security.cert.X509Certificate[] x509Certificates,
                String s) throws java.security.cert.CertificateException {
            defaultTrustManager().checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(
                java.security.cert.X509Certificate[] x509Certificates,
                String s) throws java.security.cert.CertificateException {
            defaultTrustManager().checkServerTrusted(x509Certificates, s);
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields an
            // empty array.
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    // 委托给系统默认的主机名校验
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(
                String s,
                SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    private SSLSocketFactory createSSLSocketFactory() {

        SSLSocketFactory ssfFactory = null;

        // Returns null when the context cannot be created or initialised; those exceptions are
        // only printed.
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{tm}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;

    }

    private Context mContext;

    /**
     * volatile so that the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    private volatile static RequestApi sInstance;

    private OkHttpClient mHttpClient;

    /**
     * Only the context from the first call is kept and later ones are ignored, so the instance
     * holds that context for the life of the process.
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
        mContext = context;

        initOkHttpClient();
    }

    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);

        SSLSocketFactory ssfFactory = createSSLSocketFactory();
        builder.sslSocketFactory(ssfFactory);

        builder.hostnameVerifier(hostnameVerifier);

        mHttpClient = builder.build();
    }

    private Request.Builder setupGetRequestBuild(String url, boolean needGzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // The header is added only when asked. Without it OkHttp asks for gzip itself and
        // decompresses transparently; when it is set, the body is left compressed for the caller.
        if (needGzip) {
            builder.header("Accept-Encoding", "gzip,deflate");
        }

        return builder;
    }

    private Request.Builder setupPostRequestBuild(String url, boolean needGzip) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // This only labels the body as gzip; no compression happens here.
        if (needGzip) {
            builder.header("Content-Encoding", "gzip");
        }

        return builder;
    }

    private Request.Builder setupRequestBuild(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // Used by the POST and download calls; the GET helpers send no custom User-Agent.
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));

        return builder;
    }

    //  直接返回 InputStream
    public InputStream requestGetInputStream(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
        InputStream inputStream = null;
        try {
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();

            // isSuccessful covers codes 200–299. The NetException thrown here is caught below and
            // wrapped in another NetException.
            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
                response.close();
                throw new NetException(1, response.message());
            }
            DebugLogUtil.d(TAG, "requestGetInputStream successful.");
            inputStream = response.body().byteStream();
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            throw new NetException(1, e);
        }
        return inputStream;
    }

    // 以原始字符串请求返回数据
    public String requestGetString(String url) throws NetException {
        DebugLogUtil.d(TAG, "requestGetString -> url = " + url);
        try {
            Request request = setupGetRequestBuild(url, false).build();
            Response response = mHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestGetString -> response = " + response.code());
                throw new NetException(1, response.message());
            }
            DebugLogUtil.d(TAG, "requestGetString successful.");
            // bytes() reads the whole body into memory and closes it; it is then decoded as UTF-8
            // whatever charset the response declares.
            byte[] bytes = response.body().bytes();
            Charset charset = Charset.forName("UTF-8");
            String responseString = new String(bytes, charset.name());

            return responseString;
        } catch (Exception e) {
            // A failure while logging is swallowed, so the original exception is still wrapped and
            // rethrown.
            try {
                DebugLogUtil.mustLog(TAG, "" + e);
            } catch (Exception ex) {
            }
            throw new NetException(1, e);
        }
    }

    // 返回请求结果
    public RequestResult requestPost(String url, String content) throws NetException {
        DebugLogUtil.d(TAG, "requestPost String -> url = " + url);
        DebugLogUtil.d(TAG, "requestPost String -> content = " + content);

        RequestResult requestResult = new RequestResult();
        try {
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), content);
            Request request = setupRequestBuild(url).post(body).build();
            Response response = mHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost String -> response = " + response.code());
                throw new NetException(1, response.message());
            }
            DebugLogUtil.d(TAG, "requestPost String successful.");
            byte[] bytes = response.body().bytes();
            Charset charset = Charset.forName("UTF-8");
            String responseString = new String(bytes, charset.name());

            requestResult.success = true;
            requestResult.resultJsonString = responseString;
            DebugLogUtil.d(TAG, "requestPost responseString = " + responseString);
        } catch (Exception e) {
            try {
                DebugLogUtil.mustLog(TAG, "" + e);
            } catch (Exception ex) {
            }
            throw new NetException(1, e);
        }

        return requestResult;
    }

    // 直接返回响应
    public Response requestResponseForDownload(String url, long startPos) throws NetException {
        DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
        DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + startPos);

        Response response;

        try {
            // identity keeps the body uncompressed, so byte offsets and lengths match the bytes
            // written to the file.
            Request.Builder builder = setupRequestBuild(url).addHeader("Accept-Encoding", "identity");
            // A startPos of 0 fetches the whole resource; 1024 sends "bytes=1024-" to resume from
            // that offset.
            if (0 != startPos) {
                builder.header("Range", "bytes=" + startPos + "-");
            }

            Request request = builder.build();
            response = mHttpClient.newCall(request).execute();
            DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            throw new NetException(1, e);
        }

        return response;
    }


    // 返回请求结果
    public RequestResult requestPost(String url, File file) throws NetException {
        DebugLogUtil.d(TAG, "requestPost File -> url = " + url);

        RequestResult requestResult = new RequestResult();

        try {
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/octet-stream"), file);
            Request request = setupRequestBuild(url).post(body).build();
            Response response = mHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
                throw new NetException(1, response.message());
            }
            DebugLogUtil.d(TAG, "requestPost File successful.");
            byte[] bytes = response.body().bytes();
            Charset charset = Charset.forName("UTF-8");
            String responseString = new String(bytes, charset.name());

            requestResult.success = true;
            requestResult.resultJsonString = responseString;
        } catch (Exception e) {
            DebugLogUtil.mustLog(TAG, "" + e);
            throw new NetException(1, e);
        }

        return requestResult;
    }

    /**
     * The constructor sets success to false; resultJsonString stays null until a successful post
     * fills it.
     */
    public static class RequestResult {
        // 此次请求是否成功
        public boolean success;
        // 响应的原生的 JsonString
        public String resultJsonString;

        public RequestResult() {
            success = false;
        }
    }
}
