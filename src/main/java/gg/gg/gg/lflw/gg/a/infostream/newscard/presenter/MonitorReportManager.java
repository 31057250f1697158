/*
 * Sends third-party monitoring requests for a news bean's exposure, click and video-end events.
 * Each report method runs at most once per bean: if the bean's flag is unset and it has urls, it
 * replaces macros in those urls, sets the flag and fires one async GET per url through
 * reqReportUrl. The only instance is created lazily by the holder class on first getInstance call.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.ReqCallback;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.a.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.a.infostream.macroreplace.MacroReplaceHelper;

import java.util.List;

/**
 * 监测上报公共管理对象
 */
public class MonitorReportManager {

    private static String TAG = "MonitorReportManager";

    private MonitorReportManager() {

    }

    /**
     * The JVM initializes this holder class on first access, which gives a lazy, thread-safe
     * single instance without locking.
     */
    private static class SingletonHolder {
        private static MonitorReportManager instance = new MonitorReportManager();
    }

    public static MonitorReportManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 请求第三方监测上报的url
     *
     * @param bean      新闻
     * @param scene     场景：在onExposure,onClick等
     * @param finalUrls 上报地址
     */
    private void reqReportUrl(@NonNull final InfoStreamNewsBean bean, final String scene, List<String> finalUrls) {
        // Each url is requested on its own; the callback only logs success or failure, and nothing
        // is retried.
        for (String url : finalUrls) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + url);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(
                    url, new ReqCallback() {
                        @Override
                        public void onResult(@NonNull RequestApi.RequestResult result) {
                            DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + bean.getTitle());
                        }
                    });
        }
    }

    /**
     * 为曝光监测上报替换宏并请求
     *
     * @param bean  新闻
     * @param macro 宏替换参数
     */
    public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macro) {
        // The flag makes exposure reporting happen once per bean; it stays unset when the url list
        // is empty, so a later call checks again.
        if (!bean.hasReportExposure()) {
            List<String> urls = bean.getExposureMonitorList();
            if (!CommonUtils.isEmpty(urls)) {
                // The click id passed for macro replacement is the empty string.
                List<String> finalUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macro, "", urls);
                // The flag is set before the requests finish, so a failed request is not sent
                // again for this bean.
                bean.setHasReportExposure(true);
                reqReportUrl(bean, "reportExposure", finalUrls);
            }
        }
    }

    /**
     * 为点击监测上报替换宏并请求
     *
     * @param bean  新闻
     * @param macro 宏替换参数
     */
    public void reportClick(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macro) {
        // Same once-per-bean rule as exposure, using the click flag and click monitor urls.
        if (!bean.hasReportClick()) {
            List<String> urls = bean.getClickMonitorList();
            if (!CommonUtils.isEmpty(urls)) {
                List<String> finalUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macro, "", urls);
                bean.setHasReportClick(true);
                reqReportUrl(bean, "reportClick", finalUrls);
            }
        }
    }

    /**
     * 当视频播放结束时，上报监测中的ve(vend)上报
     *
     * @param bean  新闻
     * @param macro 宏替换参数
     */
    public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macro) {
        // Same once-per-bean rule, using the video-end flag and the video-end report urls.
        if (!bean.hasReportVEnd()) {
            List<String> urls = bean.getReportUrlsVEnd();
            if (!CommonUtils.isEmpty(urls)) {
                List<String> finalUrls = MacroReplaceHelper.getMacroReplaceClickIdUrl(macro, "", urls);
                bean.setHasReportVEnd(true);
                reqReportUrl(bean, "reportVEnd", finalUrls);
            }
        }
    }
}
