/*
 * Fills the macro placeholders of a URL from a MacroReplaceBean, sends a GET request to the
 * resulting URL, and reads the response body as an InfoStreamMacroBean. The method starts with a
 * freshly built bean and swaps in the parsed one only when the request reports success and Gson
 * yields a non-null object, so it never returns null.
 */
package ticl.c.c.c.c.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    /**
     * 获取InfoStreamMacroBean对象
     */
    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context,
                                                                   String 
                                                                           url,
                                                                   MacroReplaceBean 
                                                                           bean) {
        // Holds the default empty bean, which is the one returned when the request or parsing
        // fails. The local reuses the class name, so inside this method the name refers to the
        // variable.
        InfoStreamMacroBean InfoStreamMacroBean = new InfoStreamMacroBean();
        try {
            //通过参数替换宏，获取替换后的url
            String macroReplaceUrl = MacroReplaceHelper.getMacroReplaceUrl(url,
                    bean);
            RequestApi.RequestResult requestResult =
                    RequestApi.getInstance(context)
                            .requestGet(macroReplaceUrl, null);
            // When success is false the body is ignored and the default bean is kept.
            if (requestResult.success) {
                Gson gson = new Gson();
                // Replaces the default bean with the parsed one unless Gson reads the body as null.
                InfoStreamMacroBean parsedBean =
                        gson.fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    InfoStreamMacroBean = parsedBean;
                }
            }
        } catch (NetException | JsonParseException e) {
            e.printStackTrace();
        }
        // Logs whichever bean is about to be returned, parsed or default.
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:"+InfoStreamMacroBean.toString());

        return InfoStreamMacroBean;
    }
}
