/*
 * Sends monitoring pings for a news item's exposure, click and video-end events. Each public
 * report method reads one URL list from the bean, passes it through MacroReplaceHelper to fill in
 * macros, and flags the bean so that event is reported at most once per bean. It then hands the
 * resulting URLs to reqReportUrl, which fires one asynchronous GET per URL and only logs the
 * outcome.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.app.infostream.common.network.request.ReqCallback;
import ticl.sdk.core.lib.base.app.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceHelper;

public class MonitorReportManager {
    /**
     * The nested holder class creates the single instance on the first call, and class
     * initialisation makes that creation thread safe.
     */
    public static MonitorReportManager getInstance() { return SingletonHolder.instance; }

    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    public void reportExposure(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        // The flag is set only once a non-empty URL list exists, so a bean with no exposure URLs
        // stays unflagged and a later call checks again. A failed request does not clear the flag,
        // so failures are not retried.
        if(!newsBean.hasReportExposure()) {
            List<String> urls = newsBean.getExposureMonitorList();
            if (!CommonUtils.isEmpty(urls)) {
                List<String> reqUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,"", urls);
                // Set before the requests go out, so a second call made while they are in flight
                // is skipped.
                newsBean.setHasReportExposure(true);
                reqReportUrl(newsBean, "reportExposure", reqUrls);
            }
        }
    }

    public void reportClick(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if(!newsBean.hasReportClick()) {
            List<String> urls = newsBean.getClickMonitorList();
            if (!CommonUtils.isEmpty(urls)) {
                List<String> reqUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,"", urls);
                newsBean.setHasReportClick(true);
                reqReportUrl(newsBean, "reportClick",reqUrls);
            }
        }
    }

    public void reportVEnd(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if(!newsBean.hasReportVEnd()) {
            List<String> urls = newsBean.getReportUrlsVEnd();
            if(!CommonUtils.isEmpty(urls)) {
                List<String> reqUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,"", urls);
                newsBean.setHasReportVEnd(true);
                reqReportUrl(newsBean, "reportVEnd",reqUrls);
            }
        }
    }

    private void reqReportUrl(@NonNull InfoStreamNewsBean newsBean, String scene, List<String> urls) {
        // One request goes out per URL and results are not collected; the callback only logs
        // success or failure with the scene name and the news title.
        for(String url : urls) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(
                    url,
                    new ReqCallback() {
                        @Override
                        public void onResult(@NonNull RequestApi.RequestResult requestResult) {
                            DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (requestResult.success ? "成功" : "失败") + "， " + newsBean.getTitle());
                        }
                    });
        }
    }

    private static String TAG = "MonitorReportManager";
    private MonitorReportManager() {}
}
