/*
 * Fetches the info-stream configuration. The URL is the shared domain plus a path string resource,
 * the request runs through the inherited getData, and the body is parsed with Gson into an
 * InfoStreamConfigResponse.
 */
package tibl.sdk.core.module.lib.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamConfigResponse;

public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {
    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_config_path);
    }

    /**
     * An empty or null body throws NetException(5) before parsing. Any exception from Gson is
     * logged and rewrapped as NetException(5, 0, e), so callers see one exception type for both
     * cases.
     */
    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        if (TextUtils.isEmpty(requestResult.resultJsonString)) {
            throw new NetException(5);
        } else {
            DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);
            try {
                Gson gson = new Gson();
                return gson.fromJson(requestResult.resultJsonString, InfoStreamConfigResponse.class);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
                throw new NetException(5, 0, e);
            }
        }
    }
}
