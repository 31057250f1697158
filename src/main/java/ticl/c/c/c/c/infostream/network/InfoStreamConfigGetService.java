/*
 * Requests the info-stream configuration with a GET to the domain URL plus a path from string
 * resources, and parses the JSON body into an InfoStreamConfigResponse. An empty body and any
 * parsing exception are both reported as NetException with code 5.
 */
package ticl.c.c.c.c.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.infostream.entity.InfoStreamConfigResponse;

public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {

    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string
                .smart_info_api_config_path);
    }

    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result)
            throws NetException {
        // An empty or null body is rejected before parsing.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try {
            final Gson GSON = new Gson();
            final InfoStreamConfigResponse streamConfigResponse = GSON.fromJson(
                    result.resultJsonString, InfoStreamConfigResponse.class);
            return streamConfigResponse;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

}
