/*
 * Fetches the info-stream configuration. makeUrl joins MakeUrlHelper's domain with a path held in
 * a string resource. parserJson decodes the body with Gson into an InfoStreamConfigResponse. An
 * empty body and any decoding failure both end in NetException with code 5, and the decoding case
 * keeps the cause.
 */
package tibl.f.f.f.f.a.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.network.NetException;
import tibl.sdk.lib.core.base.app.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.base.infostream.R;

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
        // Checked first because Gson returns null for an empty string instead of throwing.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try {
            Gson gson = new Gson();
            final InfoStreamConfigResponse infoStreamConfigResponse = gson.fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
            return infoStreamConfigResponse;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
