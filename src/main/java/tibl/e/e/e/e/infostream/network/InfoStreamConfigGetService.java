/*
 * Fetches the info stream configuration. The URL is the MakeUrlHelper domain plus a path string
 * resource, and Gson maps the JSON reply onto InfoStreamConfigResponse.
 */
package tibl.e.e.e.e.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.network.NetException;
import tibl.app.sdk.core.lib.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.infostream.entity.InfoStreamConfigResponse;

/**
 * 资讯流配置信息获取服务
 */
public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {
    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        String url = MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_config_path);
        return url;
    }

    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // Empty or null text is rejected before parsing, because Gson would return null for it
        // instead of a response object.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try {
            Gson gson = new Gson();
            InfoStreamConfigResponse response = gson.fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
            return response;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

}
