/*
 * Uploads a JSON log body by POST to a resource-defined path, with query parameters for version,
 * time, network type and a signature. It reports the response's success flag as the result.
 */
package app.ads.service;

import android.content.Context;

import com.smart.system.advertisement.R;

import app.config.DeviceInfo;
import http.HttpHelper;
import logging.AdLogger;
import net.ApiHelper;
import net.ServiceException;
import util.NetworkUtils;
import util.SignUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class LogUploadPostService extends BasePostService2<Boolean> {
    public LogUploadPostService(Context context) {
        super(context);
        AdLogger.log("LogUploadPostService", "LogUploadPostService -> ");
        long time = System.currentTimeMillis();
        String version = ApiHelper.getVersion(context);

        params = new ArrayList<>();
        params.add(new BasicNameValuePair("v", version));
        params.add(new BasicNameValuePair("shv", "4.23.5"));
        params.add(new BasicNameValuePair("t", String.valueOf(time)));
        // The signed value is version, time and DeviceInfo.getSignKey() joined with "&". The key
        // itself is not sent as a parameter; it is only folded into the uppercased signature "s".
        String value = version + "&" + time + "&" + DeviceInfo.getSignKey();
        String sign = SignUtils.sign(value);
        params.add(new BasicNameValuePair("s", sign.toUpperCase()));
        int netType = NetworkUtils.getNetworkType(this.context);
        params.add(new BasicNameValuePair("n", String.valueOf(netType)));
    }

    @Override
    protected Boolean parseResponse(HttpHelper.Response response) throws ServiceException {
        // The body is not inspected; only the success flag decides the result.
        return response.success;
    }


    @Override
    protected String buildUrl() throws ServiceException {
        String url = context.getString(R.string.smart_ads_api_log_path);
        return ApiHelper.buildUrl(context, url, params);
    }
}
