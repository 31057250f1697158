/*
 * Sends the monitoring URLs of a news item for click, exposure and VEnd reports through a lazily
 * created singleton. Each report method checks a per-item flag, so each kind is sent at most once
 * per item. It skips items with no URLs, replaces macros in the URLs, and sets the flag before
 * sending. reqReportUrl then issues one asynchronous GET per URL, and the outcomes are only
 * logged.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.request.ReqCallback;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceBean;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceHelper;

public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    private MonitorReportManager() {
    }

    /**
     * The instance is built on the first getInstance call, and class initialization guarantees a
     * single instance even with concurrent first calls.
     */
    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    public static MonitorReportManager getInstance() {
        return MonitorReportManager.SingletonHolder.instance;
    }

    /**
     * The flag is set before the requests go out, so a failed request is not sent again. With an
     * empty monitor list the flag stays false, so later calls check the list again.
     */
    public void reportClick(@NonNull final InfoStreamNewsBean newsItem, MacroReplaceBean macroReplaceBean) {
        if (newsItem.hasReportClick()) {
            return;
        }
        List<String> clickMonitorList = newsItem.getClickMonitorList();

        if (CommonUtils.isEmpty(clickMonitorList)) {
            return;
        }

        List<String> replacedClickIdUrl = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", clickMonitorList);

        newsItem.setHasReportClick(true);

        reqReportUrl(newsItem, "reportClick", replacedClickIdUrl);
    }

    /**
     * Requests run asynchronously with no ordering between URLs, using the application context
     * from PrireRaStream. The callback only logs success or failure with the scene name and the
     * item title.
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean newsItem, final String scene, List<String> replacedClickIdUrl) {
        for (String url : replacedClickIdUrl) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + newsItem.getTitle());
                }
            });
        }
    }

    public void reportExposure(@NonNull final InfoStreamNewsBean newsItem, MacroReplaceBean macroReplaceBean) {
        if (newsItem.hasReportExposure()) {
            return;
        }

        List<String> exposureMonitorList = newsItem.getExposureMonitorList();
        if (CommonUtils.isEmpty(exposureMonitorList)) {
            return;
        }

        List<String> replacedClickIdUrl = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", exposureMonitorList);

        newsItem.setHasReportExposure(true);

        reqReportUrl(newsItem, "reportExposure", replacedClickIdUrl);
    }

    /**
     * Same flow as reportClick, but using getReportUrlsVEnd and the item's own VEnd flag.
     */
    public void reportVEnd(@NonNull final InfoStreamNewsBean newsItem, MacroReplaceBean macroReplaceBean) {
        if (newsItem.hasReportVEnd()) {
            return;
        }

        List<String> exposureMonitorList = newsItem.getReportUrlsVEnd();
        if (CommonUtils.isEmpty(exposureMonitorList)) {
            return;
        }

        List<String> replacedClickIdUrl = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", exposureMonitorList);

        newsItem.setHasReportVEnd(true);

        reqReportUrl(newsItem, "reportVEnd", replacedClickIdUrl);
    }
}
