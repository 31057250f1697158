/*
 * Sends a news item's click, exposure and VEnd monitor URLs, each event at most once per bean.
 * Every public method checks the bean's flag for that event, expands macros in the URL list
 * through MacroReplaceHelper, sets the flag, then fires one asynchronous GET per URL through
 * RequestApi. Request results are only logged. A single instance is created lazily through a
 * holder class.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.request.ReqCallback;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceBean;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceHelper;

/**
 * 监控信息上报
 */

public class MonitorReportManager {
    private static String TAG = "MonitorReportManager";

    /**
     * The JVM initializes this holder only on the first getInstance call, and class initialization
     * runs once even across threads.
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
     * Every URL is requested independently with no retry. The scene string only labels the log
     * line.
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean newsBean, final String scene,List<String> list) {
        for (final String url : list) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            RequestApi.getInstance(PrireRaStream.getAppCtx())
                    .requestGetAsync(url, new ReqCallback() {
                        @Override
                        public void onResult(@NonNull RequestApi.RequestResult result) {
                            DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + newsBean.getTitle());
                        }
                    });
        }
    }

    public void reportClick(final @NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        // The flag is set before any request finishes, so a failed send is not repeated. A null or
        // empty list leaves the flag unset, so a later call can still report.
        if (newsBean.hasReportClick()) {
            return;
        }
        List<String> list = newsBean.getClickMonitorList();

        if (!CommonUtils.isEmpty(list)) {

            // The URLs returned by the macro helper are the ones sent, not the raw list.
            list = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", list);

            newsBean.setHasReportClick(true);
            reqReportUrl(newsBean, "reportClick", list);
        }
    }

    /**
     * Follows the same once-only flow as reportClick, keyed on the exposure flag and list.
     */
    public void reportExposure(final @NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if (newsBean.hasReportExposure()) {
            return;
        }
        List<String> list = newsBean.getExposureMonitorList();
        if (!CommonUtils.isEmpty(list)) {
            
            list = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", list);
            
            newsBean.setHasReportExposure(true);
            reqReportUrl(newsBean, "reportExposure", list);
        }
    }
    /**
     * Follows the same once-only flow as reportClick, keyed on the VEnd flag and URL list.
     */
    public void reportVEnd(final @NonNull InfoStreamNewsBean newsBean, MacroReplaceBean macroReplaceBean) {
        if (newsBean.hasReportVEnd()) {
            return;
        }
        List<String> list = newsBean.getReportUrlsVEnd();
        if (!CommonUtils.isEmpty(list)) {

            list = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", list);

            newsBean.setHasReportVEnd(true);
            reqReportUrl(newsBean, "reportVEnd", list);
        }

    }
}
