/*
 * Resolves an ad link by substituting the macros from a MacroReplaceBean into the URL, issuing a
 * GET with no headers, and parsing the body as an InfoStreamMacroBean.
 */
package tibl.sdk.news.feed.core.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    /**
     * 请求宏替换后的广点通链接，并解析返回的广告bean
     */
    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String url,
                                                             MacroReplaceBean macroReplaceBean) {
        String macroUrl;
        // Starts as an empty bean and is replaced only by a non-null parse result, so the method
        // never returns null. An unsuccessful result, a NetException or a JsonParseException all
        // yield this empty bean.
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            macroUrl = MacroReplaceHelper.getMacroReplaceUrl(url, macroReplaceBean);
            RequestApi.RequestResult result = RequestApi.getInstance(context).requestGet(macroUrl, null);
            if (result.success) {
                Gson gson = new Gson();
                InfoStreamMacroBean parsedBean = gson.fromJson(result.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    infoStreamMacroBean = parsedBean;
                }

            }
        } catch (NetException | JsonParseException e) {
            // Only NetException and JsonParseException are caught here; any other exception from
            // the substitution, request or parse propagates to the caller.
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }
}
