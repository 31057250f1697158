/*
 * Fills the macros in a tracking URL, requests it with GET and no headers, and reads the reply
 * into an InfoStreamMacroBean. If the request fails, reports no success, or cannot be parsed as
 * JSON, the caller gets a freshly constructed bean instead of an exception.
 */
package ticl.sdk.lib.core.module.base.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ticl.sdk.lib.core.module.base.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
  private static final String TAG = "GDTMacroReplaceHelper";

  public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String srcUrl, MacroReplaceBean macroReplace) {
    InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
    try {
      String url = MacroReplaceHelper.getMacroReplaceUrl(srcUrl, macroReplace);
      // Null headers are passed here, whereas BaseService subclasses send their header list.
      RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(url, null);

      if(requestResult.success){
        // Replaces the default bean only on success, and only if Gson does not read the body as
        // null.
        InfoStreamMacroBean parsedBean = new Gson().fromJson(requestResult.resultJsonString,InfoStreamMacroBean.class);
        if(parsedBean != null){
          infoStreamMacroBean = parsedBean;
        }
      }
    } catch (NetException | JsonParseException e) {
      // Only network and JSON parse errors are caught; any other exception propagates.
      e.printStackTrace();
    }

    DebugLogUtil.d(TAG,"InfoStreamMacroBean:" + infoStreamMacroBean.toString());
    return infoStreamMacroBean;
  }

}
