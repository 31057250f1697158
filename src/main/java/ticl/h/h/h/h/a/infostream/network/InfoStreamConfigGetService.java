/*
 * Fetches the info stream configuration. The URL is the shared domain plus a path from string
 * resources, and the response JSON is deserialized with Gson into InfoStreamConfigResponse.
 */
package ticl.h.h.h.h.a.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import sdk.core.base.lib.module.impl.infostream.common.debug.DebugLogUtil;
import sdk.core.base.lib.module.impl.infostream.common.network.NetException;
import sdk.core.base.lib.module.impl.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigResponse;
import sdk.core.base.lib.module.infostream.R;

/**
 * 请求信息流配置列表
 */
public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {
    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_config_path);
    }

    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // A missing or empty body fails with NetException(5) before Gson runs.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // Any Gson failure is logged and rethrown as a NetException that carries the original
        // exception as its cause, so callers only have to handle one exception type.
        try {
            Gson gson = new Gson();
            return gson.fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
