/*
 * Sends monitoring requests for a news item's video start, video end, detail-page stay, click and
 * exposure events. Each report method ignores anything that is not an InfoStreamNewsBean. It
 * expands the item's configured monitor URLs with MacroReplaceHelper, using the event's
 * MacroReplaceBean. When the item's custom log type equals CUSTOM_LOG_HUO_SHAN, it also adds one
 * request that CPHSUtils.buildLogUrl builds from a DataMap of Action, EventTime and event-specific
 * fields. Every request is passed to reqReportUrl, which hands it to MonitorUtils.enqueue with a
 * handler that turns the response into an ErrorInfo. Click and exposure keep a status per URL on
 * the item's NewsMonitorAnalysisBean, so a URL that succeeded or is still in flight is skipped on
 * later calls.
 */
package com.smart.system.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.macroreplace.HttpRequestParams;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.macroreplace.MacroReplaceHelper;
import com.smart.system.infostream.macroreplace.MonitorUrl;
import com.smart.system.infostream.macroreplace.MonitorUtils;
import com.smart.system.infostream.macroreplace.NewsMonitorAnalysisBean;
import com.smart.system.infostream.macroreplace.volce.LogResponseBean;
import com.smart.system.infostream.macroreplace.volce.ResponseMetadataBean;
import com.smart.system.infostream.macroreplace.volce.VolceError;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.CPHSUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class MonitorReportManager {
    private static String TAG = "MonitorReportManager";

    /**
     * Value of getCustomLog() that makes each of the five request-building report methods add the
     * extra request from CPHSUtils.buildLogUrl.
     */
    public static final int CUSTOM_LOG_HUO_SHAN = 1;

    /**
     * Reports the start of playback for one item and does nothing for null input. replaceBean
     * supplies both the macro values for the start URLs and the event time and action for the
     * extra log request.
     */
    public static void reportVStart(final IBaseNews baseNews, @NonNull final MacroReplaceBean replaceBean) {
        if (baseNews != null && baseNews instanceof InfoStreamNewsBean) {
            final InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;

            // 易览新闻已回传过开始播放时不再重复回传
            boolean isYiLanReportedVStart = bean.hasReportVStart() && InfoNewsUtils.isYilan(bean);
            // The flag is set below for every item, but only items for which isYilan is true are
            // stopped by it; other items send their start requests again on every call.
            if (isYiLanReportedVStart) {
                DebugLogUtil.d(TAG, "【**开始播放**】-->[%s] *已经回传*", bean.getTitle());
                return;
            }

            // 标记已回传
            bean.setHasReportVStart(true);

            List<String> monitorUrlsVideoStart = bean.getMonitorUrlsVideoStart();

            List<HttpRequestParams> reqHttpParams;
            if (!CommonUtils2.isEmpty(monitorUrlsVideoStart)) {
                reqHttpParams = MacroReplaceHelper.replaceMacros(replaceBean, monitorUrlsVideoStart, bean.getMonitorReqHeaders());
            } else {
                // A new ArrayList keeps the list writable for the add below when the item has no
                // configured URLs.
                reqHttpParams = new ArrayList<>();
            }

            // Used as the Action field and as the MonitorUtils action label whenever replaceBean
            // has no play action.
            String defaultAction = "VideoPlayLog";
            if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
                // The long eventTime goes to buildLogUrl, while the map carries the seconds string
                // taken from replaceBean.
                long eventTime = replaceBean.getEventTime();
                DataMap dataMap = DataMap.create();
                String huoshanVideoPlayAction = replaceBean.getHuoshanVideoPlayAction();
                dataMap.put("Action", huoshanVideoPlayAction != null ? huoshanVideoPlayAction : defaultAction);
                dataMap.put("EventTime", replaceBean.getEventTimeSecondString());
                dataMap.putString("RootGid", replaceBean.getRootGid());
                HttpRequestParams reqParams = CPHSUtils.buildLogUrl(bean, eventTime, dataMap);
                // buildLogUrl may return null, in which case only the macro-expanded URLs are
                // sent.
                if (reqParams != null) {
                    reqHttpParams.add(reqParams);
                }
            }

            // Requests sent through reqReportUrls carry no callback, so their outcome is only
            // logged and never stored on the item.
            if (!CommonUtils2.isEmpty(reqHttpParams)) {
                DebugLogUtil.d(TAG, "【**开始播放**】-->[%s] 宏:%s", bean.getTitle(), replaceBean);
                reqReportUrls(bean, "【**开始播放**】", replaceBean.getHuoshanVideoPlayAction() != null ? replaceBean.getHuoshanVideoPlayAction() : defaultAction, reqHttpParams);
            } else {
                DebugLogUtil.d(TAG, "【**开始播放**】-->[%s] *没有回传链接*", bean.getTitle());
            }
        }
    }

    /**
     * Same flow as reportVStart for the end of playback. It uses the end URLs and adds the maximum
     * play percent and real play duration to the log request.
     */
    public static void reportVEnd(IBaseNews baseNews, @NonNull MacroReplaceBean replaceBean) {
        if (baseNews != null && baseNews instanceof InfoStreamNewsBean) {
            final InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;

            // 易览新闻已回传过结束播放时不再重复回传
            boolean isYiLanReportedVEnd = bean.hasReportVEnd() && InfoNewsUtils.isYilan(bean);
            if (isYiLanReportedVEnd) {
                DebugLogUtil.d(TAG, "【**结束播放**】-->[%s] *已经回传*", bean.getTitle());
                return;
            }

            // 标记已回传
            bean.setHasReportVEnd(true);

            List<String> reportUrlsVEnd = bean.getReportUrlsVEnd();
            List<HttpRequestParams> reqHttpParams;
            if (!CommonUtils2.isEmpty(reportUrlsVEnd)) {
                reqHttpParams = MacroReplaceHelper.replaceMacros(replaceBean, reportUrlsVEnd, bean.getMonitorReqHeaders());
            } else {
                reqHttpParams = new ArrayList<>();
            }
            // The action still comes from getHuoshanVideoPlayAction when that is non-null, so this
            // default applies only when the getter returns null.
            String defaultAction = "VideoOverLog";
            if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
                long eventTime = replaceBean.getEventTime();
                DataMap dataMap = DataMap.create();
                String huoshanVideoPlayAction = replaceBean.getHuoshanVideoPlayAction();
                dataMap.put("Action", huoshanVideoPlayAction != null ? huoshanVideoPlayAction : defaultAction);
                dataMap.put("EventTime", replaceBean.getEventTimeSecondString());
                dataMap.put("Percent", replaceBean.getVideoMaxPlayPercentString());
                dataMap.put("Duration", replaceBean.getVideoRealPlayDurationString());
                HttpRequestParams reqParams = CPHSUtils.buildLogUrl(bean, eventTime, dataMap);
                if (reqParams != null) {
                    reqHttpParams.add(reqParams);
                }
            }

            if (!CommonUtils2.isEmpty(reqHttpParams)) {
                DebugLogUtil.d(TAG, "【**结束播放**】-->[%s] 宏:%s", bean.getTitle(), replaceBean);
                reqReportUrls(bean, "【**结束播放**】", replaceBean.getHuoshanVideoPlayAction() != null ? replaceBean.getHuoshanVideoPlayAction() : defaultAction, reqHttpParams);
            } else {
                DebugLogUtil.d(TAG, "【**结束播放**】-->[%s] *没有回传链接*", bean.getTitle());
            }
        }
    }

    /**
     * Reports time spent on the detail page. Unlike the play events it keeps no already-reported
     * flag, so each call sends all of its requests again. The action is always StayLog.
     */
    public static void reportDetailStayDuration(IBaseNews baseNews, @NonNull MacroReplaceBean replaceBean) {
        if (baseNews != null && baseNews instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;
            final List<String> monitorUrlsDetailStayDur = bean.getMonitorUrlsDetailStayDur();

            List<HttpRequestParams> reqHttpParams;
            if (!CommonUtils2.isEmpty(monitorUrlsDetailStayDur)) {
                reqHttpParams = MacroReplaceHelper.replaceMacros(replaceBean, monitorUrlsDetailStayDur, bean.getMonitorReqHeaders());
            } else {
                reqHttpParams = new ArrayList<>();
            }
            if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
                long eventTime = replaceBean.getEventTime();
                DataMap dataMap = DataMap.create();
                dataMap.put("Action", "StayLog");
                dataMap.put("EventTime", replaceBean.getEventTimeSecondString());
                // Percent is put as an int from getReadPercent here, whereas the video end event
                // puts a string from replaceBean.
                dataMap.putInt("Percent", replaceBean.getReadPercent());
                dataMap.put("StayTime", replaceBean.getNewsDetailStayDurationString());
                HttpRequestParams reqParams = CPHSUtils.buildLogUrl(bean, eventTime, dataMap);
                if (reqParams != null) {
                    reqHttpParams.add(reqParams);
                }
            }

            if (!CommonUtils2.isEmpty(reqHttpParams)) {
                DebugLogUtil.d(TAG, "【**详情页停留时长**】-->[%s] 宏:%s", bean.getTitle(), replaceBean);
                reqReportUrls(bean, "【**详情页停留时长**】", "StayLog", reqHttpParams);
            } else {
                DebugLogUtil.d(TAG, "【**详情页停留时长**】-->[%s] *没有回传链接*", bean.getTitle());
            }
        }
    }

    /**
     * Delegates to reportClick2, so both entry points behave identically.
     */
    public static void reportClick(IBaseNews baseNews, @NonNull MacroReplaceBean replaceBean) {
        reportClick2(baseNews, replaceBean);
    }

    /**
     * Reports a click once per monitor URL. A status of 1 marks success, 2 failure and 3 a request
     * in flight, and only 1 and 3 are skipped. For example, with three URLs where the first failed
     * (2) and the second succeeded (1), a new click resends the first and third. Both are marked 3
     * until their callbacks set 1 or 2.
     */
    public static void reportClick2(IBaseNews baseNews, @NonNull MacroReplaceBean replaceBean) {
        if (baseNews != null && baseNews instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;

            // The analysis bean and its click list are used without null checks, so the item must
            // carry both.
            NewsMonitorAnalysisBean newsMonitorAnalysisBean = bean.getNewsMonitorAnalysisBean();
            List<MonitorUrl> clickMonitorList = newsMonitorAnalysisBean.getClickMonitorList();
            int listSize = clickMonitorList.size();
            for (int i = 0; i < listSize; i++) {
                final MonitorUrl monitorUrl = clickMonitorList.get(i);
                int status = monitorUrl.getStatus();
                DebugLogUtil.d(TAG, "reportClick %s", monitorUrl);
                // 1: 已成功, 3: 正在回传
                if (status == 1 || status == 3) {
                    continue;
                }

                // Marked in flight before the request is queued, so a second click that arrives
                // before the response does not send the same URL twice.
                monitorUrl.setStatus(3);

                String url = monitorUrl.getUrl();
                HttpRequestParams url2Report = MacroReplaceHelper.replaceMacros(replaceBean, url, bean.getMonitorReqHeaders());
                reqReportUrl(bean, "【**点击**】", "ClickLog", url2Report, new ArgRunnable<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        // A failure stores 2, which is not skipped, so that URL is tried again on
                        // the next click.
                        monitorUrl.setStatus(success ? 1 : 2);
                    }
                });
            }

            if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
                // The log request keeps its own status with the same 1/2/3 meaning. Returning
                // early skips only this request, because the URL loop above has already run.
                int huoshanClickStatus = newsMonitorAnalysisBean.getHuoshanClickStatus();
                DebugLogUtil.d(TAG, "reportClick %s 火山点击监测Status:%s", bean.getTitle(), MonitorUrl.toStatusString(huoshanClickStatus));
                if (huoshanClickStatus == 1 || huoshanClickStatus == 3) {
                    return;
                }

                long eventTime = replaceBean.getEventTime();
                DataMap dataMap = DataMap.create();
                dataMap.put("Action", "ClickLog");
                dataMap.put("EventTime", replaceBean.getEventTimeSecondString());
                HttpRequestParams reqParams = CPHSUtils.buildLogUrl(bean, eventTime, dataMap);
                DebugLogUtil.d(TAG, "reportClick reqParams:%s", reqParams);
                if (reqParams != null) {
                    // The status is set to in-flight only when a request was built. If buildLogUrl
                    // returns null the status is left unchanged, and the next click tries again.
                    newsMonitorAnalysisBean.setHuoshanClickStatus(3);
                    reqReportUrl(bean, "【**点击**】", "ClickLog", reqParams, new ArgRunnable<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            newsMonitorAnalysisBean.setHuoshanClickStatus(success ? 1 : 2);
                        }
                    });
                }
            }
        }
    }

    /**
     * Delegates to reportExposure2, so both entry points behave identically.
     */
    public static void reportExposure(IBaseNews baseNews, @NonNull MacroReplaceBean replaceBean) {
        reportExposure2(baseNews, replaceBean);
    }

    /**
     * Same per-URL status scheme as reportClick2, applied to the exposure monitor list and the
     * separate exposure status, with SingleShowLog as the action.
     */
    public static void reportExposure2(IBaseNews baseNews, @NonNull MacroReplaceBean replaceBean) {
        if (baseNews != null && baseNews instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;

            NewsMonitorAnalysisBean newsMonitorAnalysisBean = bean.getNewsMonitorAnalysisBean();
            List<MonitorUrl> exposureMonitorList = newsMonitorAnalysisBean.getExposureMonitorList();
            int listSize = exposureMonitorList.size();
            for (int i = 0; i < listSize; i++) {
                final MonitorUrl monitorUrl = exposureMonitorList.get(i);
                int status = monitorUrl.getStatus();
                DebugLogUtil.d(TAG, "reportExposure %s", monitorUrl);
                if (status == 1 || status == 3) {
                    continue;
                }

                monitorUrl.setStatus(3);

                String url = monitorUrl.getUrl();
                HttpRequestParams url2Report = MacroReplaceHelper.replaceMacros(replaceBean, url, bean.getMonitorReqHeaders());
                reqReportUrl(bean, "【**曝光**】", "SingleShowLog", url2Report, new ArgRunnable<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        monitorUrl.setStatus(success ? 1 : 2);
                    }
                });
            }

            if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
                int huoshanExpStatus = newsMonitorAnalysisBean.getHuoshanExpStatus();
                DebugLogUtil.d(TAG, "reportExposure 火山曝光监测Status:%s", MonitorUrl.toStatusString(huoshanExpStatus));
                if (huoshanExpStatus == 1 || huoshanExpStatus == 3) {
                    return;
                }

                long eventTime = replaceBean.getEventTime();
                DataMap dataMap = DataMap.create();
                dataMap.put("Action", "SingleShowLog");
                dataMap.put("EventTime", replaceBean.getEventTimeSecondString());
                HttpRequestParams reqParams = CPHSUtils.buildLogUrl(bean, eventTime, dataMap);
                if (reqParams != null) {
                    // Uses its own status field, so a click result never blocks or repeats an
                    // exposure request.
                    newsMonitorAnalysisBean.setHuoshanExpStatus(3);
                    reqReportUrl(bean, "【**曝光**】", "SingleShowLog", reqParams, new ArgRunnable<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            newsMonitorAnalysisBean.setHuoshanExpStatus(success ? 1 : 2);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends each prepared request in list order through a separate reqReportUrl call with no
     * callback.
     */
    private static void reqReportUrls(final @NonNull InfoStreamNewsBean bean, final String scene, String action, List<HttpRequestParams> reqParams) {
        for (int i = 0; i < reqParams.size(); i++) {
            HttpRequestParams httpRequestParams = reqParams.get(i);
            reqReportUrl(bean, scene, action, httpRequestParams, null);
        }
    }

    /**
     * Passes one request's URL, headers and action to MonitorUtils.enqueue. The handler's call
     * logs the outcome and forwards it through ArgRunnable.call to callback, which reqReportUrls
     * sets to null. onResponse picks the ErrorInfo from the response.
     */
    private static void reqReportUrl(final @NonNull InfoStreamNewsBean bean, final String scene, String action, final HttpRequestParams reqParams, final @Nullable ArgRunnable<Boolean> callback) {
        DebugLogUtil.d(TAG, "reqReportUrl %s", reqParams);

        MonitorUtils.ResponseHandler responseHandler = new MonitorUtils.ResponseHandler() {
            @Override
            public void call(Boolean success) {
                DebugLogUtil.d(TAG, "%s回传%s-->[%s], url:%s", scene, (success ? "成功" : "失败"), bean.getTitle(), reqParams.getUrl());
                ArgRunnable.call(callback, success);
            }

            @Override
            public ErrorInfo onResponse(Response response) {
                DebugLogUtil.d(TAG, "onResponse %s, isHuoShanMonitorUrl:%s", response, reqParams.isHuoShanMonitorUrl());
                // 非火山引擎
                if (!reqParams.isHuoShanMonitorUrl()) {
                    return ErrorCodes.SUCCESS;
                }

                // 解析火山引擎返回结果
                try {
                    // An error is returned only when the body parses, its Result is not "success",
                    // and it carries ResponseMetadata with an Error. Every other path, including a
                    // null body, an unparsable body or an exception while reading, ends at
                    // SUCCESS.
                    ResponseBody body = response.body();
                    if (body != null) {
                        // OkHttp's ResponseBody.string() reads the whole body and can be consumed
                        // only once.
                        String jsomText = body.string();
                        LogResponseBean responseBean = JsonUtils.fromJson(jsomText, LogResponseBean.class);
                        DebugLogUtil.d(TAG, "reqReportUrl 火山返回:%s, jsomText:%s", responseBean, jsomText);
                        if (responseBean != null) {
                            String result = responseBean.getResult();
                            if ("success".equals(result)) {
                                return ErrorCodes.SUCCESS;
                            } else {
                                ResponseMetadataBean responseMetadata = responseBean.getResponseMetadata();
                                if (responseMetadata != null) {
                                    VolceError error = responseMetadata.getError();
                                    if (error != null) {
                                        int codeN = error.getCodeN();
                                        String code = error.getCode();
                                        // The string code doubles as the reason, so createError212
                                        // receives it twice, after the numeric codeN converted to
                                        // a string.
                                        String reason = code;
                                        return ErrorCodes.createError212(String.valueOf(codeN), code, reason);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return ErrorCodes.SUCCESS;
            }
        };
        MonitorUtils.enqueue(reqParams.getUrl(), action, reqParams.getHeaders(), responseHandler);
    }
}
