/*
 * Fetches the feed configuration. The URL is the domain from MakeUrlHelper plus a path string
 * resource, and the response body is parsed with Gson into an InfoStreamConfigResponse.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import tibl.sdk.lib.base.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.base.core.infostream.R;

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
        String response = result.resultJsonString;
        // An empty or null body is reported as NetException code 5 before any logging or parsing
        // happens.
        if (TextUtils.isEmpty(response)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + response);

        InfoStreamConfigResponse data;
        try {
            data = new Gson().fromJson(response, InfoStreamConfigResponse.class);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }

        return data;
    }
}
