/*
 * Builds a signed GET request for ad configuration. On a reply it parses the body, replaces the
 * stored configuration with the raw reply plus freshly collected client info, and returns the
 * parsed map. All query parameters and the signature are fixed in the constructor.
 * BaseGetService2.execute() then calls buildUrl() and passes the response body to parseResponse().
 */
package app.ads.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

import app.config.DeviceInfo;
import logging.AdLogger;
import net.ApiHelper;
import net.ServiceException;
import adconfig.SensitiveWords;
import store.ConfigStore;
import util.ClientInfo;
import util.SignUtils;
import util.SystemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class AdConfigGetService extends BaseGetService2<Map<String, List<AdConfigData>>> {

    public AdConfigGetService(Context context) {
        super(context);
        AdLogger.log("AdConfigDataGetServive", "run request -> ");

        String appId = JJAdManager.getInstance().getSmartLibsAppID();
        String deviceId = DeviceInfo.getDeviceId(context);
        String version = DeviceInfo.getVersion(context);
        String mode = SystemInfo.getMode();
        int apiVersion = Build.VERSION.SDK_INT;
        long timestamp = System.currentTimeMillis();
        // The signed string joins six values with "&" in a fixed order: device "abc", version
        // "1.0", mode "M", API 30, time 1000 and app "x" give "abc&1.0&M&30&1000&x". The same
        // values also go out as separate parameters below, and the digest is uppercased before it
        // is sent as "s".
        String sign = SignUtils.sign(deviceId + "&" + version + "&" + mode + "&" + apiVersion + "&" + timestamp + "&" + appId);

        // The list is built once per instance, so every execute() on the same object sends the
        // same timestamp and signature.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("aid", appId));
        params.add(new BasicNameValuePair("u", deviceId));
        params.add(new BasicNameValuePair("v", version));
        params.add(new BasicNameValuePair("shv", "4.23.5"));
        params.add(new BasicNameValuePair("m", mode));
        params.add(new BasicNameValuePair("d", String.valueOf(apiVersion)));
        params.add(new BasicNameValuePair("t", String.valueOf(timestamp)));
        params.add(new BasicNameValuePair("sv", String.valueOf(1)));
        params.add(new BasicNameValuePair("ploy", "1"));
        String sdks = "TT" + "," +
                "ZK" + "," +
                "GN" + "," +
                "TC" + "," +
                "SG" + "," +
                "PAD" + "," +
                "MOBGI" + "," +
                "PLB" + "," +
                "BD" + "," +
                "DN" + "," +
                "BMOB" + "," +
                "JD" + "," +
                "JJ" + "," +
                "SM" + "," +
                "TTGM" + "," +
                "OPPO" + "," +
                "VIVO" + "," +
                "XIAOMI" + "," +
                "UM" + "," +
                "TopOn" + "," +
                "JJZT" + "," +
                "KJ";
        params.add(new BasicNameValuePair("sdks", sdks));
        params.add(new BasicNameValuePair("s", sign.toUpperCase()));
        params.add(new BasicNameValuePair("oscs", String.valueOf(1)));

    }

    @Override
    protected String buildUrl() throws ServiceException {
        // The endpoint path comes from a string resource, and ApiHelper combines it with the
        // parameter list built in the constructor.
        String url = context.getString(R.string.smart_ads_api_spot_path);
        return ApiHelper.buildUrl(context, url, params);
    }

    @Override
    protected Map<String, List<AdConfigData>> parseResponse(String response) throws ServiceException {
        // An empty or null body returns null without touching the stored configuration.
        if (TextUtils.isEmpty(response)) {
            AdLogger.log("AdConfigDataGetServive", "ad config parserJson empty.");
            return null;
        }
        try {
            // Parsing runs before the store is cleared, so an exception here leaves the previously
            // saved configuration in place.
            SensitiveWords.parse(response);
            ConfigStore.getInstance(context.getApplicationContext()).clear();
            ConfigStore.getInstance(context.getApplicationContext()).saveConfig(response);
            ConfigStore.getInstance(context.getApplicationContext()).saveClientInfo(ClientInfo.collect(context));
        } catch (Exception e) {
            e.printStackTrace();
            // A ServiceException is rethrown wrapped with code 1. Any other exception is only
            // logged, and the method still falls through to return whatever
            // SensitiveWords.getConfigMap() holds.
            if (e instanceof ServiceException) {
                throw new ServiceException(1, e);
            }
            AdLogger.logError("AdConfigDataGetServive", "config parserJson error : " + e);
        }
        return SensitiveWords.getConfigMap();
    }
}
