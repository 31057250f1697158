/*
 * Supplies the base URL and the query parameters sent with every feed request, both read from
 * InfoContext's current RequestParams.
 */
package com.smart.system.pureinfo.network;

import android.util.ArrayMap;

import com.smart.system.pureinfo.InfoContext;
import com.smart.system.pureinfo.R;
import com.smart.system.pureinfo.RequestParams;

import java.util.Map;

public class ApiConfig {
    public static String getHost() {
        RequestParams params = InfoContext.getInstance().getConfig();
        // isEnabled() true selects the pure_info_host_test resource, otherwise pure_info_host.
        int id = params.isEnabled()? R.string.pure_info_host_test: R.string.pure_info_host;
        return InfoContext.getApplication().getResources().getString(id);
    }

    public static Map<String, String> getCommonParams() {
        // A new map on each call, so callers may change it freely.
        Map<String, String> params = new ArrayMap<>();
        RequestParams config = InfoContext.getInstance().getConfig();
        params.put("v", config.getUrl());
        params.put("ch", config.getLabel());
        params.put("pkg", config.getTag());
        return params;
    }
}
