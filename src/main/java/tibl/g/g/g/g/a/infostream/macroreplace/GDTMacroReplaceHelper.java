/*
 * Expands the macros in a URL from a MacroReplaceBean, fetches the result with a GET request and
 * turns the JSON reply into an InfoStreamMacroBean. It falls back to an empty default bean when
 * the request fails, reports no success or cannot be parsed.
 */
package tibl.g.g.g.g.a.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(final Context context, final String url, final MacroReplaceBean macroReplaceBean) {
        // Created up front so every failure path still returns a non-null bean; NetException and
        // JsonParseException are only printed, not rethrown.
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        String replaceUrl;
        try {
            replaceUrl = MacroReplaceHelper.getMacroReplaceUrl(url, macroReplaceBean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(replaceUrl, null);
            if (requestResult.success) {
                // The parse result replaces the default bean unless Gson reads the body as null.
                InfoStreamMacroBean parsedBean = new Gson().fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    infoStreamMacroBean = parsedBean;
                }
            }
        } catch (NetException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        // Logged for both the parsed bean and the fallback bean.
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }
}
