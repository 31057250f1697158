/*
 * Lazily created singleton that sends monitoring GET requests for a news item's click, exposure
 * and video-end events. Each report method checks a per-item flag, expands the item's URL list
 * with MacroReplaceHelper, sets the flag, then sends one asynchronous GET per URL and only logs
 * the outcome. So each event is reported at most once per item object. An empty or null URL list
 * leaves the flag unset, so a later call can try again.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.ReqCallback;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.sdk.lib.core.module.base.infostream.macroreplace.MacroReplaceBean;
import ticl.sdk.lib.core.module.base.infostream.macroreplace.MacroReplaceHelper;

public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * ensures only one instance is built.
     */
    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }

    private MonitorReportManager() {
    }

    /**
     * Iterates reportUrlList directly, so it must not be null. Requests use the application
     * context from PrireRaStream, and a failed request is logged and never retried.
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean newsBean, final String scene, List<String> reportUrlList) {
        for (String url : reportUrlList) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);

            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + newsBean.getTitle());
                }
            });
        }
    }

    public void reportClick(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean bean) {
        if (!newsBean.hasReportClick()) {
            List<String> monitorList = newsBean.getClickMonitorList();
            if (!CommonUtils.isEmpty(monitorList)) {
                List<String> reportUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(bean, "", monitorList);

                // The flag is set before the requests go out, so a failed click report is not sent
                // again for this item.
                newsBean.setHasReportClick(true);
                reqReportUrl(newsBean, "reportClick", reportUrlList);
            }
        }
    }


    /**
     * Same flow as reportClick, but uses the exposure monitor list and exposure flag.
     */
    public void reportExposure(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean bean) {
        if (!newsBean.hasReportExposure()) {
            List<String> monitorList = newsBean.getExposureMonitorList();

            if (!CommonUtils.isEmpty(monitorList)) {
                List<String> reportUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(bean, "", monitorList);

                newsBean.setHasReportExposure(true);
                reqReportUrl(newsBean, "reportExposure", reportUrlList);
            }
        }
    }

    /**
     * Same flow as reportClick, but uses the video-end URL list and video-end flag.
     */
    public void reportVEnd(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean bean) {
        if (!newsBean.hasReportVEnd()) {
            List<String> monitorList = newsBean.getReportUrlsVEnd();

            if (!CommonUtils.isEmpty(monitorList)) {
                List<String> reportUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(bean, "", monitorList);

                newsBean.setHasReportVEnd(true);
                reqReportUrl(newsBean, "reportVEnd", reportUrlList);
            }
        }
    }
}
