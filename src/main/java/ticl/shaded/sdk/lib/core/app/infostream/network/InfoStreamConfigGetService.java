/*
 * Fetches the info-stream configuration with a GET sent through the parent service classes and
 * turns the JSON reply into an InfoStreamConfigResponse.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.infostream.R;

public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {
    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        // The path comes from a string resource appended to MakeUrlHelper.getDomainUrl(), so
        // changing the endpoint means editing that resource.
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_config_path);
    }

    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // An empty or null body and a Gson failure both become NetException code 5, the latter
        // with the cause attached; a body of literal null parses to null, which getData returns as
        // is.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try {
            Gson gson = new Gson();
            return gson.fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
