/*
 * Expands the macros in an Impid request URL from a MacroReplaceBean, sends it as a GET through
 * RequestApi and reads the JSON reply into an InfoStreamMacroBean with Gson. Several outcomes
 * return an empty bean rather than null: an unsuccessful result, a NetException, a
 * JsonParseException, or a parse that yields null. In each of them the default bean stays in
 * place.
 */
package tibl.g.g.g.g.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.entity.InfoStreamMacroBean;

/**
 * 广点通Impid请求接口宏替换数据
 */

public class GDTMacroReplaceHelper {

    private static final String TAG = "GDTMacroReplaceHelper";

    /***
     * 获取广点通接口的Impid返回值，请求失败时返回空的 InfoStreamMacroBean
     */
    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String requestImpidUrl, MacroReplaceBean bean) {
        // Default result; it is replaced only when a successful reply parses to a non-null bean.
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            requestImpidUrl = MacroReplaceHelper.getMacroReplaceUrl(requestImpidUrl, bean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(requestImpidUrl, null);
            if (requestResult.success) {
                String resultJsonString = requestResult.resultJsonString;
                Gson gson = new Gson();
                InfoStreamMacroBean parsedBean = gson.fromJson(resultJsonString, InfoStreamMacroBean.class);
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
