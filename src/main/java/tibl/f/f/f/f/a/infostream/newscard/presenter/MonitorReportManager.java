/*
 * Singleton that fires third-party monitoring URLs for a feed item's click, exposure and video-end
 * events. Each report method acts at most once per bean, guarded by the bean's has-reported flag.
 * It runs the bean's URL list through MacroReplaceHelper with the ad macro data, then sends
 * asynchronous GETs whose results are only logged. The flag is set before the requests go out, so
 * a failed request is not retried.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.request.ReqCallback;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.sdk.news.lib.infostream.macroreplace.MacroReplaceBean;
import tibl.app.feed.sdk.news.lib.infostream.macroreplace.MacroReplaceHelper;

/**
 * 监播上报管理器
 */
public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    private MonitorReportManager() {
    }

    /**
     * The JVM creates the instance when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Sends one GET per URL, with no ordering between them; the callback only logs the scene, the
     * outcome and the bean title.
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean bean, final String scene, List<String> urls) {
        for (String url : urls) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            // Uses the context from PrireRaStream.getAppCtx() rather than the caller's, so no
            // Context parameter is needed.
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult requestResult) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (requestResult.success ? "成功" : "失败") + "， " + bean.getTitle());
                }
            });
        }
    }

    public void reportClick(@NonNull InfoStreamNewsBean bean, MacroReplaceBean adBean) {
        // A null or empty URL list leaves the flag unset, so a later call on a bean that then has
        // URLs can still report.
        if (!bean.hasReportClick()) {
            List<String> clickMonitorList = bean.getClickMonitorList();
            if (!CommonUtils.isEmpty(clickMonitorList)) {
                // An empty ad id is passed in all three report methods, which rely on the same
                // click-id macro replacement.
                String adId = "";
                List<String> macroReplaceUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(adBean, adId, clickMonitorList);
                bean.setHasReportClick(true);
                reqReportUrl(bean, "reportClick", macroReplaceUrlList);
            }
        }
    }

    public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean adBean) {
        // Same order as reportClick: the flag is checked, the URLs replaced, the flag set, then
        // the requests sent.
        if (!bean.hasReportExposure()) {
            List<String> exposureMonitorList = bean.getExposureMonitorList();
            if (!CommonUtils.isEmpty(exposureMonitorList)) {
                String adId = "";
                List<String> macroReplaceUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(adBean, adId, exposureMonitorList);
                bean.setHasReportExposure(true);
                reqReportUrl(bean, "reportExposure", macroReplaceUrlList);
            }
        }
    }

    public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean adBean) {
        // Video-end reporting follows the same once-only pattern with its own flag, so it is
        // independent of the click and exposure reports.
        if (!bean.hasReportVEnd()) {
            List<String> reportUrlsVEnd = bean.getReportUrlsVEnd();
            if (!CommonUtils.isEmpty(reportUrlsVEnd)) {
                String adId = "";
                List<String> macroReplaceUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(adBean, adId, reportUrlsVEnd);
                bean.setHasReportVEnd(true);
                reqReportUrl(bean, "reportVEnd", macroReplaceUrlList);
            }
        }
    }
}
