/*
 * Sends tracking requests for a news item's click, exposure and video-end monitor URLs. Each
 * public report method checks the item's own flag for that kind, reads the item's URL list, passes
 * it through MacroReplaceHelper with an empty second argument, sets the flag and then hands the
 * resulting URLs to reqReportUrl. A kind is sent at most once per item while the item keeps its
 * flag. An empty or missing list returns before the flag is set, so a later call that finds URLs
 * can still report.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.network.request.ReqCallback;
import tibl.embedded.sdk.lib.core.feed.infostream.common.network.request.RequestApi;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceHelper;

/**
 * Single shared instance: the holder class is initialized on the first getInstance call, and the
 * JVM runs class initialization only once.
 */
public class MonitorReportManager {
    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }
    private static String TAG = MonitorReportManager.class.getSimpleName();
    private MonitorReportManager() {
    }

    /**
     * Fires one asynchronous GET per URL through RequestApi, with nothing awaited and no retry.
     * The callback only logs the scene name, whether the request succeeded and the item's title,
     * so callers learn nothing of the outcome.
     */
    private void reqReportUrl(@NonNull InfoStreamNewsBean bean, String scene, List<String> relaceUrlList) {
        for(String url : relaceUrlList){
            DebugLogUtil.d(TAG, "reqReportUrl start "+url );
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult requestResult) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (requestResult.success ? "成功" : "失败") + "， " + bean.getTitle());
                }
            });
        }
    }

    public void reportClick(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean bean) {
        // The flag check comes before the list check, so an item that already reported never has
        // its URLs fetched or rewritten again.
        if (newsBean.hasReportClick()) {
            return;
        }
        List<String> clickUrls = newsBean.getClickMonitorList();
        if (CommonUtils.isEmpty(clickUrls)) {
            return;
        }
        List<String> relaceUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(bean,"",clickUrls);
        // The flag is set before any request is sent, so a request that fails is not reported
        // again on a later call.
        newsBean.setHasReportClick(true);
        reqReportUrl(newsBean,"reportClick",relaceUrlList);
    }

    public void reportExposure(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean bean) {
        if (newsBean.hasReportExposure()) {
            return;
        }
        List<String> urls = newsBean.getExposureMonitorList();
        if (CommonUtils.isEmpty(urls)) {
            return;
        }
        List<String> relaceUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(bean,"",urls);
        newsBean.setHasReportExposure(true);
        reqReportUrl(newsBean,"reportExposure",relaceUrlList);
    }

    public void reportVEnd(@NonNull InfoStreamNewsBean newsBean, MacroReplaceBean bean) {
        if (newsBean.hasReportVEnd()) {
            return;
        }
        List<String> urls = newsBean.getReportUrlsVEnd();
        if (CommonUtils.isEmpty(urls)) {
            return;
        }
        List<String> relaceUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(bean,"",urls);
        newsBean.setHasReportVEnd(true);
        reqReportUrl(newsBean,"reportVEnd",relaceUrlList);
    }
}
