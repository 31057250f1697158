/*
 * Singleton that sends monitoring GET requests for a news item's click, exposure and VEnd events.
 * Each public report method checks a flag on the bean so that each event is reported at most once
 * per bean. It then expands macros in the URL list with MacroReplaceHelper, sets the flag, and
 * sends one async request per URL. Results are only logged; failed requests are not retried. The
 * instance is created when the holder class is first loaded by getInstance.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.request.ReqCallback;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceBean;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceHelper;

/**
 * 功能描述：监测链接上报管理类
 */
public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    public static MonitorReportManager getInstance() {
        return MonitorReportManager.SingletonHolder.instance;
    }

    private MonitorReportManager() {
    }

    /** 请求上报链接 */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean bean, final String scene, List<String> reportUrls) {
        // Each URL gets its own async request, and its callback only logs the outcome with the
        // scene name and the bean's title.
        for (String url : reportUrls) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(url, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + bean.getTitle());
                }
            });
        }
    }

    /** 点击上报 */
    public void reportClick(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        if (bean.hasReportClick()) {
            return;
        }

        List<String> clickUrls = bean.getClickMonitorList();
        if(CommonUtils.isEmpty(clickUrls)){
            return;
        }
        clickUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", clickUrls);
        // The flag is set before the requests go out, so a failed request still counts as reported
        // and a later call does nothing. An empty URL list returns before the flag is set, so a
        // later call can still report once URLs exist; exposure and VEnd follow the same order.
        bean.setHasReportClick(true);
        reqReportUrl(bean, "reportClick", clickUrls);
    }

    /** 曝光上报 */
    public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        if (bean.hasReportExposure()) {
            return;
        }

        List<String>  mReportUrls = bean.getExposureMonitorList();
        if(CommonUtils.isEmpty(mReportUrls)){
            return;
        }
        mReportUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", mReportUrls);
        bean.setHasReportExposure(true);
        reqReportUrl(bean, "reportExposure", mReportUrls);
    }

    /** VEnd 上报 */
    public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean) {
        if (bean.hasReportVEnd()) {
            return;
        }

        List<String> vEndUrls = bean.getReportUrlsVEnd();
        if(CommonUtils.isEmpty(vEndUrls)){
            return;
        }
        vEndUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, "", vEndUrls);
        bean.setHasReportVEnd(true);
        reqReportUrl(bean, "reportVEnd", vEndUrls);
    }

    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

}
