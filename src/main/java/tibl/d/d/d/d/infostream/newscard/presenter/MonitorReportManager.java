/*
 * Sends exposure, video-end and click monitoring URLs for a news item, each kind at most once per
 * item. Every report method checks the item's flag for that kind, rewrites the item's URL list
 * through MacroReplaceHelper, sets the flag and hands the URLs to reqReportUrl. reqReportUrl
 * issues one asynchronous GET per URL and only logs the outcome.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.request.ReqCallback;
import tibl.d.d.d.d.infostream.common.network.request.RequestApi;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.news.feed.core.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.news.feed.core.infostream.macroreplace.MacroReplaceHelper;

/**
 * 曝光及点击上报管理类
 */
public class MonitorReportManager {

	private static String TAG = "MonitorReportManager";

	/**
	 * Holder class: the single instance is built through class initialization when getInstance
	 * first touches it.
	 */
	private static class SingletonHolder {
		private static MonitorReportManager instance = new MonitorReportManager();
	}

	public static MonitorReportManager getInstance() {
		return MonitorReportManager.SingletonHolder.instance;
	}

	private MonitorReportManager() {

	}

	/**
	 * Fires every request without waiting; a failed request is logged and not retried.
	 */
	private void reqReportUrl(@NonNull final InfoStreamNewsBean bean, final String scene, @NonNull List<String>
			needReportUrlList) {
		for (String url : needReportUrlList) {
			DebugLogUtil.d(TAG, "reqReportUrl start " + url);
			RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
				@Override
				public void onResult(@NonNull RequestApi.RequestResult data) {
					DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (data.success ? "成功" : "失败") + "， " + bean.getTitle());
				}
			});
		}

	}

	/**
	 * 曝光上报
	 *
	 * @param bean 当前资讯bean
	 */
	public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
		// An item with no exposure URLs keeps its flag false, so later calls look at the list
		// again.
		if (!bean.hasReportExposure()) {
			List<String> needReportUrlList = bean.getExposureMonitorList();
			if (!CommonUtils.isEmpty(needReportUrlList)) {
				needReportUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "",
						needReportUrlList);
				// The flag is set before the requests go out, so a failed or slow request does not
				// lead to a second report for the same item.
				bean.setHasReportExposure(true);
				reqReportUrl(bean, "reportExposure", needReportUrlList);
			}
		}
	}

	/**
	 * VEnd 上报
	 *
	 * @param bean 当前资讯bean
	 */
	public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
		// Follows the same pattern as exposure, using the item's VEnd URL list and flag.
		if (!bean.hasReportVEnd()) {
			List<String> needReportUrlList = bean.getReportUrlsVEnd();
			if (!CommonUtils.isEmpty(needReportUrlList)) {
				needReportUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "",
						needReportUrlList);
				bean.setHasReportVEnd(true);
				reqReportUrl(bean, "reportVEnd", needReportUrlList);
			}
		}
	}

	/**
	 * 点击上报
	 *
	 * @param bean 当前资讯bean
	 */
	public void reportClick(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
		if (!bean.hasReportClick()) {
			List<String> needReportUrlList = bean.getClickMonitorList();
			if (!CommonUtils.isEmpty(needReportUrlList)) {
				needReportUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "",
						needReportUrlList);
				bean.setHasReportClick(true);
				reqReportUrl(bean, "reportClick", needReportUrlList);
			}
		}
	}

}
