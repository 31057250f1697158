/*
 * Provides the platform's default trust manager and hostname verifier, and an SSL socket factory
 * built on that trust manager, which NetworkClient installs on its clients.
 */
package com.smart.system.commonlib.network;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    public static X509TrustManager createDefaultTrustManager() {
        X509TrustManager trustManager = null;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager; if there is none, or on any exception, the method
            // returns null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return trustManager;
    }

    public static HostnameVerifier createDefaultHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so no client certificate is offered; any failure becomes
            // a RuntimeException thrown while the client is being built.
            sslContext.init(null, new TrustManager[]{createDefaultTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
