/*
 * Requests the info stream configuration. The URL is the shared domain from MakeUrlHelper plus a
 * path kept in string resources, and this class adds no query parameters of its own. The request
 * is sent as a GET through BaseService.getData, and the body is parsed with Gson into
 * InfoStreamConfigResponse.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import tibl.app.feed.sdk.news.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamConfigResponse;
import tibl.app.feed.sdk.news.infostream.R;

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
        // An empty or null body throws NetException with code 5. The parse failure below uses the
        // same code but also carries the cause.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        InfoStreamConfigResponse mInfoStreamConfigBean = null;
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try {
            mInfoStreamConfigBean = new Gson().fromJson(result.resultJsonString,
                    InfoStreamConfigResponse.class);
        } catch (Exception parseException) {
            DebugLogUtil.d(LOG_TAG, parseException + "parse json is error ");
            throw new NetException(5, 0, parseException);
        }
        return mInfoStreamConfigBean;
    }

}
