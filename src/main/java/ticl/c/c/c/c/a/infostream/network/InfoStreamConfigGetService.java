/*
 * Fetches the info stream configuration. The address is the shared domain from MakeUrlHelper plus
 * a path string resource, and Gson reads the reply body into an InfoStreamConfigResponse. An empty
 * body and a Gson failure are both reported as NetException code 5.
 */
package ticl.c.c.c.c.a.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import ticl.sdk.lib.core.module.base.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamConfigResponse;
import ticl.sdk.lib.core.module.infostream.R;

/**
 * 信息流配置
 */
public class InfoStreamConfigGetService extends JjApiService<InfoStreamConfigResponse> {
  private static final String LOG_TAG = "InfoStreamConfigGetService";

  public InfoStreamConfigGetService(Context context) {
    super(context);
  }

  @Override protected String makeUrl() {
    return new StringBuilder().append(MakeUrlHelper.getDomainUrl())
        .append(mContext.getString(R.string.smart_info_api_config_path))
        .toString();
  }

  @Override protected InfoStreamConfigResponse parserJson(@NonNull RequestApi.RequestResult requestResult)
      throws NetException {
    // This check runs before logging and parsing, so an empty reply never reaches Gson.
    if (TextUtils.isEmpty(requestResult.resultJsonString)) {
      throw new NetException(5);
    }
    DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);
    InfoStreamConfigResponse response = null;
    try {
      Gson gson = new Gson();
      response = gson.fromJson(requestResult.resultJsonString, InfoStreamConfigResponse.class);
    } catch (Exception e) {
      DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
      // The Gson exception is kept as the cause; a body that Gson reads as null is returned as
      // null rather than thrown.
      throw new NetException(5, 0, e);
    }
    return response;
  }
}
