/*
 * Fetches the info stream configuration. The request URL is the shared domain joined with a path
 * string resource, and Gson parses the response body into an InfoStreamConfigResponse.
 */
package tibl.e.e.e.e.a.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamConfigResponse;
import tibl.e.e.e.e.infostream.R$string;

public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {
    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R$string.smart_info_api_config_path);
    }

    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // A null or empty body raises NetException code 5, the same code used for a Gson failure
        // below. Callers therefore see both cases as one kind of error, and only the parse failure
        // carries a cause.
        if(TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        try{
            return new Gson().fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
        }catch (Exception e){
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

}
