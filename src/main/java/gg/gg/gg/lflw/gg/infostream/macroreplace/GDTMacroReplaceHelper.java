/*
 * Resolves a macro template URL into an InfoStreamMacroBean. MacroReplaceHelper fills the
 * placeholders from a MacroReplaceBean, RequestApi sends a GET to the result with no headers, and
 * Gson maps the response body onto the bean. If the request is unsuccessful, throws NetException
 * or JsonParseException, or parses to null, a new empty bean is returned instead, so the method
 * never returns null.
 */
package gg.gg.gg.lflw.gg.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import app.news.feed.sdk.core.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(Context ctx, String gdtMacro, MacroReplaceBean bean) {
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            gdtMacro = MacroReplaceHelper.getMacroReplaceUrl(gdtMacro, bean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(ctx).requestGet(gdtMacro, null);

            if (requestResult.success) {
                Gson gson = new Gson();
                InfoStreamMacroBean parsedBean = gson.fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                // Gson yields null for an empty body, so in that case the default bean built at
                // the start is kept.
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
