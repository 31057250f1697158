/*
 * Fetches an InfoStreamMacroBean from a URL template. The template's placeholders are first filled
 * from a MacroReplaceBean through MacroReplaceHelper. The resulting URL is then requested with a
 * GET, and the JSON body is parsed with Gson. Any failure yields a default bean rather than null.
 */
package tibl.app.feed.sdk.news.lib.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.app.feed.sdk.news.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamMacroBean;

public class GDTMacroReplaceHelper {
    private static final String TAG = "GDTMacroReplaceHelper";

    public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String infoStreamMacroUrl,
                                                             MacroReplaceBean bean) {
        // Starting from an empty bean means every failure path below (network error, unsuccessful
        // result, parse error) still returns a non-null object.
        InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
        try {
            String mDownloadUrl = MacroReplaceHelper.getMacroReplaceUrl(infoStreamMacroUrl, bean);
            RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(mDownloadUrl, null);
            if (requestResult.success) {
                try {
                    InfoStreamMacroBean parsed = new Gson().fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
                    if (parsed != null) {
                        // Gson returns null for an empty body, and in that case the default bean
                        // is kept.
                        mInfoStreamMacroBean = parsed;
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (NetException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "InfoStreamMacroBean:" + mInfoStreamMacroBean.toString());
        return mInfoStreamMacroBean;
    }
}
