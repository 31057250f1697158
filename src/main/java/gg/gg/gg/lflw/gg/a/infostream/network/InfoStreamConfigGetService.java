/*
 * Describes the configuration request: its URL is the domain from MakeUrlHelper plus a path string
 * resource, and the reply body is parsed with Gson into an InfoStreamConfigResponse.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamConfigResponse;
import gg.gg.gg.lflw.gg.infostream.R;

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
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        // An empty body and a parse failure both use NetException code 5; only the parse failure
        // carries the original exception as its cause.
        if (TextUtils.isEmpty(requestResult.resultJsonString)){
            throw new NetException(5);
        }

        DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);
        try {
            Gson gson = new Gson();
            return gson.fromJson(requestResult.resultJsonString, InfoStreamConfigResponse.class);
        }catch (Exception e){
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

}
