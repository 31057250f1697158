/*
 * Fetches the info-stream configuration from the shared MakeUrlHelper domain joined to a path
 * taken from string resources. The JSON reply is mapped onto InfoStreamConfigResponse with Gson.
 */
package tibl.f.f.f.f.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import tibl.f.f.f.f.infostream.R$string;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.entity.InfoStreamConfigResponse;

/**
 * 信息流配置 get 接口
 */
public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {

    private static final String LOG_TAG = "InfoStreamConfigGetService";

    public InfoStreamConfigGetService(Context context) {
        super(context);
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R$string.smart_info_api_config_path);
    }

    /**
     * An empty or null body raises NetException(5) before anything is logged. Any Gson failure is
     * logged and rethrown as NetException(5, 0, e) with the cause kept, so callers see a single
     * exception type for bad replies.
     */
    @Override
    protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }

        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);

        try {
            return new Gson().fromJson(result.resultJsonString, InfoStreamConfigResponse.class);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
