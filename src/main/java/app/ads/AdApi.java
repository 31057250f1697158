package app.ads;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.network.NetworkClient;
import com.smart.system.commonlib.network.RequestTag;

import java.util.Map;

import app.config.UrlConfig;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;

/**
 * The ad server's API. INSTANCE is built on first use, against UrlConfig.navUrl (set by
 * JJAdManager.init from the smart_ads_host_domain resource).
 */
public interface AdApi {
    /**
     * INSTANCE is built once, when the interface is first used, so UrlConfig.navUrl is read only
     * then. Retrofit needs a base url ending in "/", so any other value falls back to loopback.
     */
    AdApi INSTANCE = NetworkClient.createService(
            UrlConfig.navUrl != null && UrlConfig.navUrl.endsWith("/") ? UrlConfig.navUrl : "http://127.0.0.1/",
            NetworkClient.createOkHttpClient(null)).create(AdApi.class);

    /** The ad spot configuration of the app. */
    @GET("api/ad/spot/list.do")
    Call<JsonObject> getSpotList(@QueryMap Map<String, String> params, @Tag RequestTag tag);
}
