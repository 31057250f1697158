/*
 * Fetches the info-stream configuration and turns it into an InfoStreamConfigResponse. The URL is
 * the domain from MakeUrlHelper plus a path read from a string resource. parserJson converts the
 * body with Gson, and reports an empty body or any parse failure as a NetException of type
 * JSON_ERROR.
 */
package tibl.d.d.d.d.infostream.network;

import com.smart.system.infostream.network.JjApiService;
import com.smart.system.infostream.network.MakeUrlHelper;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;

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

        // An empty body is reported as JSON_ERROR, the same type used for a parse failure below.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(NetException.JSON_ERROR);
        }

        // The whole body is logged before parsing, so debug output shows exactly what Gson was
        // given when parsing fails.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);

        InfoStreamConfigResponse response;
        Gson gson = new Gson();
        // Any Gson failure is wrapped in NetException(JSON_ERROR, 0, e), so callers only have to
        // handle NetException.
        try {
            // The body is mapped straight onto InfoStreamConfigResponse, so the JSON keys must
            // match that entity's Gson field mapping.
            response = gson.fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");

            throw new NetException(NetException.JSON_ERROR, 0, e);
        }

        return response;
    }

}
