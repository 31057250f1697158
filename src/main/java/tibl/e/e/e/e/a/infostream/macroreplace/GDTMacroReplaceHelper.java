/*
 * Fills a URL template with click and video details through MacroReplaceHelper, fetches the result
 * with a GET and parses the JSON reply into an InfoStreamMacroBean. On a network or JSON parse
 * error it falls back to an empty bean.
 */
package tibl.e.e.e.e.a.infostream.macroreplace;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamMacroBean;

/**
 * @Description 广点通宏替换帮助
 */
public class GDTMacroReplaceHelper {

	private static final String TAG = "GDTMacroReplaceHelper";

	public static InfoStreamMacroBean getInfoStreamMacroBean(Context context, String url, MacroReplaceBean macroReplaceBean){
		// This default bean is returned when the request fails, throws NetException or returns
		// invalid JSON, so callers get a non-null bean in those cases.
		InfoStreamMacroBean infoStreamMacroBean = new InfoStreamMacroBean();
		try {
			String macroReplaceUrl = MacroReplaceHelper.getMacroReplaceUrl(url,macroReplaceBean);
			// requestGet hands back its result directly, so this call waits for the request in the
			// calling thread.
			RequestApi.RequestResult requestResult = RequestApi.getInstance(context).requestGet(macroReplaceUrl,null);
			if(requestResult.success) {
				InfoStreamMacroBean parsedBean = new Gson().fromJson(requestResult.resultJsonString, InfoStreamMacroBean.class);
				// Gson returns null for an empty body, and in that case the default bean is kept.
				if(parsedBean != null) {
					infoStreamMacroBean = parsedBean;
				}
			}
		} catch (NetException | JsonParseException e) {
			e.printStackTrace();
		}
		// The log runs on both the success and fallback paths.
		DebugLogUtil.d(TAG,"InfoStreamMacroBean:" + infoStreamMacroBean.toString());
		return infoStreamMacroBean;
	}

}
