/*
 * Sends a news bean's click, exposure and VEnd monitor URLs as asynchronous GET requests through
 * one shared instance. Each report method checks the bean's matching flag, expands macros in the
 * URL list with MacroReplaceHelper, sets the flag and then requests every URL. Request results are
 * only logged.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.network.request.ReqCallback;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceHelper;

/**
 * 广告上报管理
 *
 */
public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    private MonitorReportManager() {
    }

    /**
     * The holder class is initialized only when getInstance first touches it, so the JVM creates
     * the single instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Fires one request per URL without waiting; each callback runs whenever its response arrives,
     * and scene only labels the log line.
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean newsBean, final String scene, List<String> reqUrlList) {
        for (String cUrl :
                reqUrlList) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + cUrl);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(cUrl, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + newsBean.getTitle());
                }
            });
        }
    }

    public void reportClick(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if (!newsBean.hasReportClick()) {

            List<String> clickMonitorList = newsBean.getClickMonitorList();

            // An empty list leaves the flag unset and sends nothing, so a later call can still
            // report.
            if (!CommonUtils.isEmpty(clickMonitorList)) {
                List<String> urlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", clickMonitorList);
                // The flag is set before the requests go out, so a failed request is never sent
                // again for this bean.
                newsBean.setHasReportClick(true);
                reqReportUrl(newsBean, "reportClick", urlList);
            }
        }
    }

    public void reportExposure(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if (!newsBean.hasReportExposure()) {
            List<String> urlList;
            List<String> exposureMonitorList = newsBean.getExposureMonitorList();
            if (!CommonUtils.isEmpty(exposureMonitorList)) {
                urlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", exposureMonitorList);
                // Set before sending, as in reportClick, so exposure is reported at most once per
                // bean.
                newsBean.setHasReportExposure(true);
                reqReportUrl(newsBean, "reportExposure", urlList);
            }
        }
    }

    public void reportVEnd(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if (!newsBean.hasReportVEnd()) {
            List<String> urlList;
            List<String> reportUrlsVEnd = newsBean.getReportUrlsVEnd();
            if (!CommonUtils.isEmpty(reportUrlsVEnd)) {
                urlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", reportUrlsVEnd);
                // The VEnd report follows the same once-per-bean rule as click and exposure.
                newsBean.setHasReportVEnd(true);
                reqReportUrl(newsBean, "reportVEnd", urlList);
            }
        }
    }

}
