/*
 * Fetches the feed configuration: the URL is the domain from MakeUrlHelper followed by the path in
 * a string resource, and the reply is read into InfoStreamConfigResponse with Gson. Callers reach
 * it through getData, which sends the request and then calls parserJson.
 */
package tibl.g.g.g.g.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.entity.InfoStreamConfigResponse;

public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {

    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        String domainUrl = MakeUrlHelper.getDomainUrl();
        String suffix = mContext.getString(R.string.smart_info_api_config_path);
        return domainUrl + suffix;
    }

    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        String resultJsonString = requestResult.resultJsonString;
        // Both parse problems surface as NetException code 5: an empty body here, and a Gson
        // failure below, where the cause is also attached.
        if (TextUtils.isEmpty(resultJsonString)) {
            throw new NetException(5); // parse
        }

        DebugLogUtil.d(LOG_TAG, "parserJson: " + resultJsonString);
        try {
            Gson gson = new Gson();
            InfoStreamConfigResponse infoStreamConfigResponse =
                    gson.fromJson(resultJsonString, InfoStreamConfigResponse.class);
            return infoStreamConfigResponse;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e+"parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
