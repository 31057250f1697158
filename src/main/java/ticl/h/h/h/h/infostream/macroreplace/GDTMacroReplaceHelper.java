/*
 * Expands the macros in a URL with the values held in a MacroReplaceBean, fetches that URL with a
 * GET request and parses the JSON reply into an InfoStreamMacroBean with Gson. A network or JSON
 * failure, an unsuccessful result or a null parse leaves the default bean built at the start. So a
 * normal return is never null, and the result is logged either way.
 */
package ticl.h.h.h.h.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.entity.InfoStreamMacroBean;

/**
 * 广点通的宏替换
 */

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String macroUrl, MacroReplaceBean macroReplaceBean){
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            String realMacroUrl = MacroReplaceHelper.getMacroReplaceUrl(macroUrl,macroReplaceBean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(realMacroUrl,null);
            // Only a successful request is parsed; otherwise the empty default bean is kept.
            if(requestResult.success){
                InfoStreamMacroBean parsedBean = new Gson().fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if(parsedBean != null){
                    infoStreamMacroBean = parsedBean;
                }
            }
        } catch (NetException | JsonParseException e) {
            // The failure is printed and swallowed, so callers cannot tell a failed fetch from an
            // empty reply.
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG,"InfoStreamMacroBean:" + infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }
}
