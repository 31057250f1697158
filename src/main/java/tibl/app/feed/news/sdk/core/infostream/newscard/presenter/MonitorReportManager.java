/*
 * Fires each monitor URL attached to a news item at most once per event kind (click, exposure,
 * video end), through one lazily created shared instance. Each public report method checks the
 * bean's own flag for that event, passes the bean's URL list through the macro-replacement helper,
 * sets the flag and hands the resulting URLs to reqReportUrl. reqReportUrl issues one asynchronous
 * GET per URL and only logs the outcome. Because the flags live on the bean, the once-only rule
 * holds per bean instance.
 */
package tibl.app.feed.news.sdk.core.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.common.network.request.ReqCallback;
import tibl.app.feed.news.sdk.core.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.a.infostream.macroreplace.MacroReplaceHelper;


  public class MonitorReportManager {
    private static String TAG = "MonitorReportManager";


    /**
     * The holder class is initialised on the first call here, so the instance is built lazily and
     * the class-initialisation rules of the JVM make that creation thread-safe.
     */
    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }


    /**
     * Sends every URL independently with no retry; a failed request is only logged and does not
     * clear the bean's reported flag.
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean bean, final String scene, List<String> reportList) {
        for (String reportUrl : reportList) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + reportUrl);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(reportUrl, new ReqCallback() {
                        @Override
                        public void onResult(@NonNull RequestApi.RequestResult requestResult) {
                            DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (requestResult.success ? "成功" : "失败") + "， "+bean.getTitle());
                        }
                    });
        }
    }


    public void reportClick(@NonNull InfoStreamNewsBean bean,MacroReplaceBean macroReplaceBean) {

        // If the list is empty or null, the flag stays unset, so a later call can still report
        // once URLs are present.
        if (!bean.hasReportClick()) {
            List<String> reportList = bean.getClickMonitorList();
            if (!CommonUtils.isEmpty(reportList)) {
                List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", reportList);
                // The flag is set before the requests go out, so a second call is skipped even if
                // every request fails.
                bean.setHasReportClick(true);
                reqReportUrl(bean, "reportClick", urls);
            }
        }

    }

    /**
     * Same pattern as reportClick, using the exposure URL list and flag.
     */
    public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        if (!bean.hasReportExposure()) {
            List<String> reportList = bean.getExposureMonitorList();
            if (!CommonUtils.isEmpty(reportList)) {
                List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", reportList);
                bean.setHasReportExposure(true);
                reqReportUrl(bean, "reportExposure", urls);
            }
        }
    }

    /**
     * Same pattern as reportClick, using the video-end URL list and flag.
     */
    public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        if (!bean.hasReportVEnd()) {
            List<String> reportList = bean.getReportUrlsVEnd();
            if (!CommonUtils.isEmpty(reportList)) {
                List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", reportList);
                bean.setHasReportVEnd(true);
                reqReportUrl(bean, "reportVEnd", urls);
            }
        }
    }

    private MonitorReportManager() {
    }

}
