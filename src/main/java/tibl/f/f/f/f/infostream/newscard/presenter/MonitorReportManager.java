/*
 * Sends fire-and-forget GET requests to a news item's exposure, click and video-end monitor URLs,
 * at most once per item for each kind. Each public method checks that kind's reported flag on the
 * item, reads its URL list, runs it through MacroReplaceHelper with the given macro bean, sets the
 * flag, then passes the list to reqReportUrl. reqReportUrl issues one asynchronous GET per URL
 * through RequestApi and only logs whether each one succeeded. The flag is set before any request
 * completes, so a failed request is not retried by later calls.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.news.core.infostream.common.network.request.ReqCallback;
import tibl.sdk.feed.news.core.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceHelper;

public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    private static class SingletonHolder {
        /**
         * The holder is initialized by the JVM on the first getInstance call, which gives lazy,
         * thread-safe creation of the single instance.
         */
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    ////////////////////////////////////////对外方法///////////////////////////////////////

    public static MonitorReportManager getInstance() {
        return MonitorReportManager.SingletonHolder.instance;
    }

    /**
     * 上报曝光
     */
    public void reportExposure(@NonNull InfoStreamNewsBean infoStreamNewsBean, MacroReplaceBean macroReplaceBean) {
        // An exposure that was already reported is dropped here, so repeated display callbacks for
        // the same item send only one report.
        if (infoStreamNewsBean.hasReportExposure()) {
            return;
        }
        List<String> exposureUrls = infoStreamNewsBean.getExposureMonitorList();
        if (CommonUtils.isEmpty(exposureUrls)) {
            return;
        }
        List<String> realUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", exposureUrls);

        // The flag is set before the requests are issued and stays true even if every request
        // fails.
        infoStreamNewsBean.setHasReportExposure(true);
        reqReportUrl(infoStreamNewsBean, "reportExposure", realUrls);
    }

    /**
     * 上报点击
     */
    public void reportClick(@NonNull InfoStreamNewsBean infoStreamNewsBean, MacroReplaceBean macroReplaceBean) {
        if (infoStreamNewsBean.hasReportClick()) {
            return;
        }
        List<String> clickUrls = infoStreamNewsBean.getClickMonitorList();
        if (CommonUtils.isEmpty(clickUrls)) {
            return;
        }
        List<String> realUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", clickUrls);

        infoStreamNewsBean.setHasReportClick(true);
        reqReportUrl(infoStreamNewsBean, "reportClick", realUrls);
    }

    /**
     * Same flow as reportExposure and reportClick, but it uses the item's own video-end URL list
     * and its separate hasReportVEnd flag.
     */
    public void reportVEnd(@NonNull InfoStreamNewsBean infoStreamNewsBean, MacroReplaceBean macroReplaceBean) {
        if (infoStreamNewsBean.hasReportVEnd()) {
            return;
        }
        List<String> reportUrlsVEnd = infoStreamNewsBean.getReportUrlsVEnd();
        if (CommonUtils.isEmpty(reportUrlsVEnd)) {
            return;
        }
        List<String> realUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", reportUrlsVEnd);

        infoStreamNewsBean.setHasReportVEnd(true);
        reqReportUrl(infoStreamNewsBean, "reportVEnd", realUrls);
    }

    ///////////////////////////private方法////////////////////////////////

    private void reqReportUrl(@NonNull InfoStreamNewsBean infoStreamNewsBean, String scene, List<String> urls) {
        // Requests run independently with no ordering between them; the callback only uses the
        // item to put its title in the log line.
        for (String realUrl : urls) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + realUrl);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(realUrl, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("reqReportUrl ").append(scene).append("上报").
                            append(result.success ? "成功" : "失败").append("， ").append(infoStreamNewsBean.getTitle());
                    DebugLogUtil.d(TAG, builder.toString());
                }
            });
        }
    }

    /**
     * The private constructor keeps getInstance the only way to get an instance.
     */
    private MonitorReportManager() {
    }

}
