/*
 * Fetches macro-replacement content for a URL: the URL's macros are substituted first, the
 * substituted URL is requested with a GET, and the JSON body is parsed into an
 * InfoStreamMacroBean, falling back to an empty bean on failure.
 */
package com.smart.system.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {

    private static final String TAG = "GDTMacroReplaceHelper";

    /**
     * 获取宏替换的内容
     */
    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String url, MacroReplaceBean macroReplaceBean) {
        // Default empty bean; it is only replaced by a non-null parse result, so a normal return
        // is never null.
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            url = MacroReplaceHelper.getMacroReplaceUrl(url, macroReplaceBean);
            RequestApi requestApi = RequestApi.getInstance(context);
            RequestApi.RequestResult requestResult = requestApi.requestGet(url, null);
            // An unsuccessful result, an empty body or a body Gson cannot parse keeps the empty
            // bean.
            if (requestResult.success) {
                InfoStreamMacroBean parsedBean = new Gson().fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    infoStreamMacroBean = parsedBean;
                }
            }
        } catch (NetException | JsonParseException e) {
            // Network and JSON failures are only printed; the empty bean is still logged and
            // returned.
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }

}
