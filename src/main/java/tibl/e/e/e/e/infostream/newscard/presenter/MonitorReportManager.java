/*
 * Sends fire-and-forget GET requests to a news item's click, exposure and video-end monitor URLs.
 * Each public report method checks that event's flag on the bean and reads the matching URL list.
 * It then substitutes URL macros through MacroReplaceHelper, sets the flag and passes the
 * resulting list to reqReportUrl. A single shared instance serves all callers.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.network.request.ReqCallback;
import tibl.app.sdk.core.lib.infostream.common.network.request.RequestApi;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceHelper;

public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    /**
     * The holder idiom creates the instance when SingletonHolder is first loaded, on the first
     * call here, and JVM class initialisation ensures it is built only once.
     */
    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }

    private MonitorReportManager() {

    }


    /**
     * 上报点击曝光UrlList
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean bean, final String scene, List<String> urlList) {
        // Every URL gets its own asynchronous request, started without waiting on the others. Each
        // result is only logged, with no retry. A failed request therefore leaves no trace beyond
        // the log.
        for (String url : urlList) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + bean.getTitle());
                }
            });
        }

    }


    /**
     * 上报点击
     */
    public void reportClick(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        // The flag is set before any request is sent, so a failed report is not repeated on later
        // calls. An empty list leaves the flag unset, so a later call with URLs can still report.
        if (!bean.hasReportClick()) {
            List<String> clickMonitorList = bean.getClickMonitorList();//获取上报地址
            if (!CommonUtils.isEmpty(clickMonitorList)) {
                List<String> replace = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", clickMonitorList);//替换地址宏
                bean.setHasReportClick(true);
                reqReportUrl(bean, "reportClick", replace);
            }
        }
    }


    /**
     * 上报曝光
     */
    public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        // Same guard-then-send order as reportClick, using the exposure flag and URL list.
        if (!bean.hasReportExposure()) {
            List<String> exposureMonitorList = bean.getExposureMonitorList();//获取上报地址
            if (!CommonUtils.isEmpty(exposureMonitorList)) {
                List<String> replace = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", exposureMonitorList);//替换地址宏
                bean.setHasReportExposure(true);
                reqReportUrl(bean, "reportExposure", replace);
            }
        }
    }


    /**
     * 上报看完
     */
    public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        // Same guard-then-send order as reportClick, using the video-end flag and URL list.
        if (!bean.hasReportVEnd()) {
            List<String> reportUrlsVEnd = bean.getReportUrlsVEnd();//获取上报地址
            if (!CommonUtils.isEmpty(reportUrlsVEnd)) {
                List<String> replace = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", reportUrlsVEnd);//替换地址宏
                bean.setHasReportVEnd(true);
                reqReportUrl(bean, "reportVEnd", replace);
            }
        }
    }

    /**
     * Holds the instance so it is not created until getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }
}
