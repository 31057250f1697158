/*
 * Sends an item's monitoring URLs as asynchronous GET requests when it is clicked, exposed, or its
 * video ends, at most once per event per bean. Each public report method first checks the bean's
 * flag for that event and skips a missing or empty URL list. It then has MacroReplaceHelper
 * rewrite the URLs using the given MacroReplaceBean, sets the flag, and passes the rewritten list
 * to reqReportUrl. The single instance is created by the holder class the first time getInstance
 * reads it.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.request.ReqCallback;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceHelper;

public class MonitorReportManager {

    private static String TAG = MonitorReportManager.class.getSimpleName();

    private MonitorReportManager() {

    }

    /**
     * Holder idiom: the JVM initialises SingletonHolder only when it is first used here, so the
     * instance is built lazily and only once, without explicit locking.
     */
    public static MonitorReportManager getInstance() {
        return MonitorReportManager.SingletonHolder.instance;
    }

    /**
     * Fires one GET per URL without waiting for any of them. Each result goes only to the log,
     * tagged with the scene name and the bean's title, and nothing is returned to the caller.
     */
    private void reqReportUrl(@NonNull InfoStreamNewsBean bean, String scene, List<String> urlList){

        for (String urlStr : urlList) {
            DebugLogUtil.d(TAG, "reqReportUrl start " + urlStr);
            RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGetAsync(urlStr, new ReqCallback() {
                @Override
                public void onResult(@NonNull RequestApi.RequestResult result) {
                    DebugLogUtil.d(TAG, "reqReportUrl " + scene + "上报" + (result.success ? "成功" : "失败") + "， " + bean.getTitle());
                }

            });
        }

    }


    public void reportClick(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean){

        if (!bean.hasReportClick()){
            List<String> clickMonitorList = bean.getClickMonitorList();
            if (!CommonUtils.isEmpty(clickMonitorList)) {
                List<String> clickMonitorUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,"", clickMonitorList);
                // The flag is set before the requests go out, so a later call skips this bean
                // whatever those requests return.
                bean.setHasReportClick(true);
                reqReportUrl(bean, "reportClick", clickMonitorUrlList);
            }
        }

    }


    public void reportExposure(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean){

        if (!bean.hasReportExposure()){
            List<String> exposureMonitorList = bean.getExposureMonitorList();
            if (!CommonUtils.isEmpty(exposureMonitorList)) {
                List<String> exposureMonitorUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,"", exposureMonitorList);
                bean.setHasReportExposure(true);
                reqReportUrl(bean, "reportExposure", exposureMonitorUrlList);
            }
        }

    }


    /**
     * Same steps as reportClick, driven by the video-end URL list and its own flag.
     */
    public void reportVEnd(@NonNull InfoStreamNewsBean bean, MacroReplaceBean macroReplaceBean){
        if (!bean.hasReportVEnd()){
            List<String> vEndMonitorList = bean.getReportUrlsVEnd();
            if (!CommonUtils.isEmpty(vEndMonitorList)) {
                List<String> vEndMonitorUrlList = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,"", vEndMonitorList);
                bean.setHasReportVEnd(true);
                reqReportUrl(bean, "reportVEnd", vEndMonitorUrlList);
            }
        }
    }

    private static class SingletonHolder {

        private static MonitorReportManager instance = new MonitorReportManager();
    }


}
