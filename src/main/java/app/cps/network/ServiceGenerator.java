package app.cps.network;

import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.RetrofitFactory;

/**
 * Builds, once, the Retrofit client of the CPS server. The base url is the common library's
 * navigation server unless setBaseUrl() names another before the first request.
 */
public final class ServiceGenerator {
    private static volatile String sBaseUrl;
    private static volatile CpsApi sApi;

    private ServiceGenerator() {
    }

    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        // The next getApi() builds a client for the new url. Callers still holding the old
        // instance keep the old url.
        sApi = null;
    }

    public static String getBaseUrl() {
        String url = sBaseUrl;
        // The fallback is read on every call until a url is set.
        return url != null ? url : CommonParams.navBaseUrl;
    }

    /**
     * Double-checked locking: the volatile field makes the instance visible to other threads once
     * it is fully built.
     */
    public static CpsApi getApi() {
        CpsApi api = sApi;
        if (api == null) {
            synchronized (ServiceGenerator.class) {
                api = sApi;
                if (api == null) {
                    api = RetrofitFactory.createRetrofit(getBaseUrl(), RetrofitFactory.createClient(null)).create(CpsApi.class);
                    sApi = api;
                }
            }
        }
        return api;
    }
}
