/*
 * Requests the info-stream configuration: the URL is the shared domain plus a path string
 * resource, and the reply body is read with Gson into an InfoStreamConfigResponse.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamConfigResponse;
import tibl.news.feed.sdk.core.infostream.R;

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
        // An empty or null body fails with code 5 before any parsing, and a Gson failure below is
        // wrapped with the same code 5, so callers see one error code for both cases.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        // Logged only once the body is known to be non-empty.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        InfoStreamConfigResponse parser;
        try {
            Gson gson = new Gson();
            parser = gson.fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
        return parser;
    }

}
