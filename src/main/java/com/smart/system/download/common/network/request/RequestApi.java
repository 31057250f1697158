/*
 * Wraps one shared OkHttpClient for GET, POST and ranged download requests, and turns any failure
 * into a NetException of type NETWORK_ERROR. getInstance builds the single instance on first use,
 * keeping the application Context for User-Agent lookup and setting timeouts and TLS through
 * initOkHttpClient. Certificate checks go through tm, which forwards to the platform's default
 * X509TrustManager. Host names go through hostnameVerifier, which forwards to the
 * HttpsURLConnection default. Each request runs synchronously on the calling thread and is built
 * through one of the setup builders.
 */
package com.smart.system.download.common.network.request;

import android.content.Context;

import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.download.common.network.NetException;
import com.smart.system.webview.common.network.utils.UserAgentCacheUtil;
import com.smart.system.download.common.util.CommonUtils;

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
 * 网络请求
 */
public class RequestApi {

    private static final String TAG = "RequestApi";

    private static volatile RequestApi sInstance = null;

    /**
     * 30000 ms, applied separately to connect, read and write timeouts in initOkHttpClient.
     */
    private static final int TIMEOUT = 30 * 1000;

    private Context mContext;

    private OkHttpClient mHttpClient;

    /**
     * Stores the application Context so the singleton does not hold on to an Activity passed as
     * context.
     */
    private RequestApi(Context context){
        mContext = context.getApplicationContext();
        initOkHttpClient();
    }

    /**
     * Looks up the default trust manager on every check, so each handshake is validated against
     * the system trust store.
     */
    X509TrustManager tm = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            getDefaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * 取得系统默认的证书校验器
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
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
        throw new CertificateException("no default X509TrustManager");
    }

    /**
     * 使用 tm 校验证书的 SSLSocketFactory
     */
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[] { tm }, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Double-checked locking on the volatile field creates one instance; a context passed after
     * the first call is ignored.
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
     * Runs once from the constructor, so timeout or TLS changes here affect every request made
     * through this instance.
     */
    private void initOkHttpClient(){
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .sslSocketFactory(createSSLSocketFactory())
                .hostnameVerifier(hostnameVerifier)
                .build();
	}
	 
	/**
	 * With needGuzip true, OkHttp leaves the body compressed, because it decompresses
	 * transparently only when it added Accept-Encoding itself.
	 */
	private Request.Builder setupGetRequestBuild(String url, boolean needGuzip){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        DebugLogUtil.d(TAG,"User-Agent:"+UserAgentCacheUtil.getUA(mContext));
        if(needGuzip) {
            builder.header("Accept-Encoding","gzip,deflate");
        }
        return builder;
    }
	 
	 private Request.Builder setupPostRequestBuild(String url, boolean needGuzip){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        
        if(needGuzip) {
        	builder.header("Content-Encoding","gzip");
        }
    	return builder;
	}

    /**
     * Used by the POST and download methods; it adds only the User-Agent, and OkHttp manages
     * Accept-Encoding.
     */
    private Request.Builder setupRequestBuild(String url){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", UserAgentCacheUtil.getUA(mContext));
        return builder;
    }
	 
	/**
	 * On success the body stream is returned open and the response is not closed here, so the
	 * caller must close the stream to release the connection.
	 */
	public InputStream requestGetInputStream(String url) throws NetException {
		DebugLogUtil.d(TAG, "requestGetInputStream -> url = " + url);
		 try {
	        Request request = setupGetRequestBuild(url, false).build();
	        Response response = mHttpClient.newCall(request).execute();
	        if (response.isSuccessful()) {
	        	DebugLogUtil.d(TAG, "requestGetInputStream successful.");
	        	return response.body().byteStream();
	        }
	        else {
	        	// The NetException thrown here is caught by the catch below, so callers get a
	        	// NETWORK_ERROR whose cause is this inner exception and its status message.
	        	DebugLogUtil.d(TAG, "requestGetInputStream -> response = " + response.code());
	        	CommonUtils.close(response);
	        	throw new NetException(NetException.NETWORK_ERROR, response.message());
	        }
		} catch (Exception e) {
			DebugLogUtil.mustLog(TAG, e+"");
			throw new NetException(NetException.NETWORK_ERROR, e);
		}
	}
	
	/**
	 * Reads the whole body into memory and decodes it as UTF-8 whatever charset the server
	 * declares; the finally block closes the response on both success and failure.
	 */
	public String requestGetString(String url) throws NetException {
		 DebugLogUtil.d(TAG, "requestGetString -> url = " + url);
		 Response response = null;
		 try {
	        Request request = setupGetRequestBuild(url, false).build();
	        response = mHttpClient.newCall(request).execute();

	        if (response.isSuccessful()) {
	        	DebugLogUtil.d(TAG, "requestGetString successful.");
	        	Charset charset = Charset.forName("UTF-8");
	        	return new String(response.body().bytes(), charset.name());
	        }
	        else {
	        	DebugLogUtil.d(TAG, "requestGetString -> response = " + response.code());
	        	throw new NetException(NetException.NETWORK_ERROR, response.message());
	        }
		}catch (Exception e) {
			// Logging errors are swallowed so that the NetException below is still thrown.
			try {
				DebugLogUtil.mustLog(TAG, e+"");
			} catch (Exception e2) {
			}
			throw new NetException(NetException.NETWORK_ERROR, e);
		}
		finally {
			CommonUtils.close(response);
		}
	}

	/**
	 *
	 * @param url targetUrl.
	 * @param content jsonString content.
	 * @return 请求结果，包含服务器返回的jsonString
	 * @throws NetException
	 */
	public RequestResult requestPost(String url, String content) throws NetException{
		// The body is sent as application/json in UTF-8; a result is returned only with success
		// set to true, because every other outcome throws.
		DebugLogUtil.d(TAG, "requestPost String -> url = " + url);
		DebugLogUtil.d(TAG, "requestPost String -> content = " + content);

		RequestResult requestResult = new RequestResult();

		Response response = null;
		try {
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
			Request request = setupRequestBuild(url)
					.post(requestBody)
					.build();
			response = mHttpClient.newCall(request).execute();

			if (response.isSuccessful()) {
				DebugLogUtil.d(TAG, "requestPost String successful.");
				Charset charset = Charset.forName("UTF-8");
				String responseString = new String(response.body().bytes(), charset.name());

				requestResult.success = true;
				requestResult.resultJsonString = responseString;
				DebugLogUtil.d(TAG, "requestPost responseString = " + responseString);
			}
			else {
				DebugLogUtil.d(TAG, "requestPost String -> response = " + response.code());
				throw new NetException(NetException.NETWORK_ERROR, response.message());
			}
		}catch (Exception e) {
			try {
				DebugLogUtil.mustLog(TAG, e+"");
			} catch (Exception e2) {
			}
			throw new NetException(NetException.NETWORK_ERROR, e);
		}
		finally {
			CommonUtils.close(response);
		}
		return requestResult;
	}
	 
	public Response requestResponseForDownload(String url, long start) throws NetException {
		 DebugLogUtil.d(TAG, "requestResponseForDownload -> url = " + url);
		 DebugLogUtil.d(TAG, "requestResponseForDownload -> start = " + start);
		 Response response = null;
		try {
			// Identity encoding asks the server for raw bytes, so the byte offsets in Range line
			// up with the bytes already written locally.
			Request.Builder builder = setupRequestBuild(url)
					.addHeader("Accept-Encoding", "identity");

	        // A start of 0 requests the whole resource; for example, start 1024 sends "Range:
	        // bytes=1024-", asking for everything from the 1025th byte on.
	        if(0L != start){
                builder.header("Range", "bytes=" + start + "-");
            }

			Request request = builder.build();

			response = mHttpClient.newCall(request).execute();
			// The status is not checked here; the caller must tell a full 200 answer from a
			// partial 206 answer or an error.
			DebugLogUtil.d(TAG, "requestResponseForDownload -> code = " + response.code());
			// The caller owns the returned response and must close it.
			Response result = response;
			// Clearing the local keeps the finally block from closing the response that is
			// returned.
			response = null;
			return result;
		}catch (Exception e) {
			DebugLogUtil.mustLog(TAG, e+"");
			throw new NetException(NetException.NETWORK_ERROR, e);
		}
		finally {
			CommonUtils.close(response);
		}
	}
	 
	 /**
	  * success is set to true together with the body string; on failure the request methods throw
	  * instead of returning this object.
	  */
	 public static class RequestResult{
		 public boolean success = false;
		 public String resultJsonString;
	 }
	 
	 /**
	  * Same flow as the JSON overload, but the file is streamed as application/octet-stream, and
	  * the response body is stored in resultJsonString as UTF-8 text.
	  */
	 public RequestResult requestPost(String url, File file) throws NetException{
		 DebugLogUtil.d(TAG, "requestPost File -> url = " + url);

		 RequestResult resultResult = new RequestResult();
		 Response response = null;
		 try {
			 RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
			 Request request = setupRequestBuild(url)
					 .post(requestBody)
		        .build();
			 response = mHttpClient.newCall(request).execute();

			 if (response.isSuccessful()) {
		        	DebugLogUtil.d(TAG, "requestPost File successful.");
					Charset charset = Charset.forName("UTF-8");
					String responseString = new String(response.body().bytes(), charset.name());

				  resultResult.success = true;
				  resultResult.resultJsonString = responseString;			}
			 else {
		        	DebugLogUtil.d(TAG, "requestPost File -> response = " + response.code());
		        	throw new NetException(NetException.NETWORK_ERROR, response.message());
			 }
		 }catch (Exception e) {
			 DebugLogUtil.mustLog(TAG, e+"");
			 throw new NetException(NetException.NETWORK_ERROR, e);
		 }
		 finally {
			 CommonUtils.close(response);
		 }
		 return resultResult;
	 }
	 
}
