/*
 * Resolves an info-stream macro bean. The given URL has its macros filled from a MacroReplaceBean
 * by MacroReplaceHelper, is fetched with a GET through RequestApi, and its JSON body is parsed
 * with Gson into an InfoStreamMacroBean. Failures fall back to an empty bean instead of reaching
 * the caller.
 */
package tibl.e.e.e.e.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private final static String TAG = "GDTMacroReplaceHelper";

    /**
     * Returns a non-null bean: a fresh empty one unless the request succeeds and Gson yields a
     * bean. Network and JSON parse errors are printed and swallowed, so the caller only ever sees
     * an empty bean in those cases.
     */
    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String macroUrl, MacroReplaceBean macroReplaceBean) {
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            macroUrl = MacroReplaceHelper.getMacroReplaceUrl(macroUrl, macroReplaceBean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(macroUrl, null);
            if (requestResult.success) {
                Gson gson = new Gson();
                // Gson returns null for an empty or "null" body, in which case the empty bean
                // is kept.
                InfoStreamMacroBean parsedBean = gson.fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    infoStreamMacroBean = parsedBean;
                }
            }
        } catch (NetException | JsonParseException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }
}
