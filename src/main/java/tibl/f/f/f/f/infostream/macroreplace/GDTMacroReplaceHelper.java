/*
 * Fetches a tracking URL after macro substitution and turns the JSON reply into an
 * InfoStreamMacroBean. The URL comes from MacroReplaceHelper.getMacroReplaceUrl with the caller's
 * MacroReplaceBean. The request then goes through the RequestApi singleton for the given context.
 */
package tibl.f.f.f.f.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {

    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String trackingUrl, MacroReplaceBean macroDataHolder) {
        // Default result, kept when the request fails, the result is unsuccessful, or Gson returns
        // null (as it does for an empty body), so callers never get null.
        InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
        try {
            String url = MacroReplaceHelper.getMacroReplaceUrl(trackingUrl, macroDataHolder);
            RequestApi requestApi = RequestApi.getInstance(context);
            RequestApi.RequestResult requestResult = requestApi.requestGet(url, null);
            // An unsuccessful result skips parsing without throwing.
            if (requestResult.success) {
                Gson gson = new Gson();
                InfoStreamMacroBean parsed = gson.fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                if (parsed != null) {
                    infoStreamMacroBean = parsed;
                }
            }

        } catch (NetException | JsonParseException e) {
            // Only network and JSON parse errors are caught here; any other exception reaches the
            // caller.
            e.printStackTrace();
        }
        // Logs whichever bean is returned, parsed or default.
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + infoStreamMacroBean.toString());
        return infoStreamMacroBean;
    }
}
