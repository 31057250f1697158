/*
 * Fills the macro tokens of a URL, fetches it with a GET request and turns the JSON reply into an
 * InfoStreamMacroBean, falling back to an empty bean instead of returning null.
 */
package gg.gg.gg.lflw.gg.a.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private final static String TAG = "GDTMacroReplaceHelper";
    /**
     * Only NetException and JsonParseException are caught, and either one leaves the default bean
     * in place. An unsuccessful result does the same, and so does a null parse: Gson returns null
     * for an empty body.
     */
    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String adUrl, MacroReplaceBean macroReplaceBean){
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            adUrl = MacroReplaceHelper.getMacroReplaceUrl(adUrl, macroReplaceBean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(adUrl, null);
            if (requestResult.success) {
                Gson gson = new Gson();
                InfoStreamMacroBean parsedBean = gson.fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsedBean != null) {
                    infoStreamMacroBean = parsedBean;
                }
            }
        } catch (NetException | JsonParseException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:"+infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }
}
