/*
 * Expands the macros in a URL with a MacroReplaceBean, fetches the expanded URL with a GET through
 * RequestApi, and parses the JSON body into an InfoStreamMacroBean. If that fails, it falls back
 * to an empty default bean, so callers never get null.
 */
package tibl.sdk.lib.base.core.app.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.sdk.lib.base.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {

    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context,
                                                             String url,
                                                             MacroReplaceBean macroReplaceBean) {
        String macroReplaceUrl = MacroReplaceHelper.getMacroReplaceUrl(url, macroReplaceBean);
        RequestApi.RequestResult requestResult;
        // This default is the result when the request fails, when the body parses to null, or when
        // a network or JSON error is caught.
        InfoStreamMacroBean oneLogMacroBean = new InfoStreamMacroBean();
        try {
            requestResult = RequestApi.getInstance(context).requestGet(macroReplaceUrl, null);
            if (requestResult.success) {
                InfoStreamMacroBean parsedBean = new Gson().fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    oneLogMacroBean = parsedBean;
                }
            }
        } catch (NetException | JsonParseException e) {
            // Only NetException and JsonParseException are swallowed here; any other runtime
            // exception still propagates.
            e.printStackTrace();
        }

        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + oneLogMacroBean.toString());

        return oneLogMacroBean;
    }
}
