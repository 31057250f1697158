/*
 * Fetches the SDK configuration by GET and decodes it into InfoStreamConfigResponse. The URL is
 * the shared domain from MakeUrlHelper plus a path string resource, read through the inherited
 * mContext. BaseService then appends the query and runs the request.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import app.news.feed.sdk.core.infostream.entity.InfoStreamConfigResponse;

public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {

    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    /**
     * 拼接API链接
     */
    @Override
    protected String makeUrl() {
        // The query is appended straight after this string, so the path resource supplies any
        // needed separator.
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_config_path);
    }

    /**
     * @param result Json结果
     */
    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // An empty body fails before any parsing. Any Gson failure is rethrown as NetException
        // with the cause kept, so callers only ever see NetException. A body of "null" parses to a
        // null entity, which is returned as it is.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try {
            Gson gson = new Gson();
            InfoStreamConfigResponse entity = gson.fromJson(result.resultJsonString,
                    InfoStreamConfigResponse.class);
            return entity;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

}
