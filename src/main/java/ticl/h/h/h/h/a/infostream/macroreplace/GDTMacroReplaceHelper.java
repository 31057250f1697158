/*
 * Builds a request URL by passing the given URL and a MacroReplaceBean through
 * MacroReplaceHelper.getMacroReplaceUrl, sends a GET to it and parses the JSON reply into an
 * InfoStreamMacroBean. A fresh empty bean is the fallback for failed requests, null parses and
 * caught errors, so the caller always receives a non-null bean.
 */
package ticl.h.h.h.h.a.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String url, MacroReplaceBean macroReplaceBean) {
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            url = MacroReplaceHelper.getMacroReplaceUrl(url, macroReplaceBean);
            RequestApi.RequestResult result = RequestApi.getInstance(context).requestGet(url, null);
            if (result.success) {
                // A successful response with an empty body can make Gson return null; the empty
                // bean is then kept.
                InfoStreamMacroBean parsedBean = new Gson().fromJson(result.resultJsonString, InfoStreamMacroBean.class);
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
