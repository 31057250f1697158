package com.smart.system.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";

    private static final String REFER_PAGE = "__REFER_PAGE__";//list：列表页，detail：详情页
    private static final String POSITION = "__POSITION__"; //点击或曝光位置
    private static final String VIDEO_START = "__VIDEO_START__"; //VideoPlayLog：手动；VideoPlayAutoLog：自动，未点击;
    private static final String VIDEO_END = "__VIDEO_END__"; //视频播放时长，单位ms
    private static final String VIDEO_STATE = "__VIDEO_STATE__"; //0：自动播放完成，1：重置
    private static final String PERCENT = "__PERCENT__"; //视频播放的最大进度
    private static final String DURATION = "__DURATION__"; //视频播放时长，即真实播放时长
    private static final String STAY_TIME = "__STAY_TIME__"; //详情页停留时长
    private static final String EVENT_TIME = "__EVENT_TIME__"; // 事件时间戳 ms
    private static final String EVENT_TIME_SECOND = "__EVENT_TIME_SECOND__"; // 事件时间戳，s

    private static final String AUTO = "__AUTO__"; //视频自动播放状态，但未点击;
    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__"; //应用安装上报包名

    //广告宽高
    private static final String RQ_WIDTH = "__RQ_WIDTH__"; // 客户端请求的广告位宽
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__"; // 客户端请求的广告位高
    private static final String WIDTH = "__WIDTH__"; //实际展示的广告位宽
    private static final String HEIGHT = "__HEIGHT__";//实际展示的广告位高

    //点击上报宏
    private static final String UP_X = "__UP_X__"; // 总站标准上报:UP_X
    private static final String UP_Y = "__UP_Y__"; // 总站标准上报:UP_Y
    private static final String DN_X = "__DN_X__"; // 总站标准上报:DN_X
    private static final String DN_Y = "__DN_Y__"; // 总站标准上报:DN_Y
    private static final String UP_AX = "__UP_AX__"; // 总站标准上报:UP_AX
    private static final String UP_AY = "__UP_AY__"; // 总站标准上报:UP_AY
    private static final String DN_AX = "__DN_AX__"; // 总站标准上报:DN_AX
    private static final String DN_AY = "__DN_AY__"; // 总站标准上报:DN_AY

    /**
     * Each macro is replaced wherever it occurs, in the order below. Each step works on the
     * previous result, so a bean value that itself contains a later macro name is expanded too.
     * Values are inserted as they are, with no URL encoding. No string getter of the bean may
     * return null here, because String.replace throws NullPointerException on a null replacement.
     */
    private static String replaceMacros(@NonNull String url, @NonNull MacroReplaceBean bean) {
        String replaceUrl = url;
        replaceUrl = replaceUrl.replace(REFER_PAGE, bean.getReferPage());
        replaceUrl = replaceUrl.replace(POSITION, bean.getPosition());
        replaceUrl = replaceUrl.replace(VIDEO_START, bean.getVideoStart());
        // __VIDEO_END__ takes the play duration and __VIDEO_STATE__ takes the end reason, so the
        // macro names do not match the getter names.
        replaceUrl = replaceUrl.replace(VIDEO_END, bean.getVideoPlayDurationString());
        replaceUrl = replaceUrl.replace(VIDEO_STATE, bean.getVideoEndReason());
        replaceUrl = replaceUrl.replace(EVENT_TIME, bean.getEventTimeString());
        replaceUrl = replaceUrl.replace(EVENT_TIME_SECOND, bean.getEventTimeSecondString());

        replaceUrl = replaceUrl.replace(AUTO, bean.getAutoPlayVideoString());
        replaceUrl = replaceUrl.replace(STAY_TIME, bean.getNewsDetailStayDurationString());
        // Unset numeric values expand to "0", and an unset auto-play value expands to an empty
        // string.
        replaceUrl = replaceUrl.replace(PERCENT, bean.getVideoMaxPlayPercentString());
        replaceUrl = replaceUrl.replace(DURATION, bean.getVideoRealPlayDurationString());

        return replaceUrl;
    }

    /**
     * Returns one result per URL, in list order. An empty list gives an empty result, and urls
     * must not be null. Every result holds the same headers map.
     */
    @NonNull
    public static List<HttpRequestParams> replaceMacros(@NonNull MacroReplaceBean bean, List<String> urls, Map<String, String> headers) {
        List<HttpRequestParams> urlList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++){
            String replaceMacros = replaceMacros(urls.get(i), bean);
            urlList.add(new HttpRequestParams(replaceMacros, headers));
        }
        return urlList;
    }

    public static HttpRequestParams replaceMacros(@NonNull MacroReplaceBean bean, String urls, Map<String, String> headers) {
        String replaceMacros = replaceMacros(urls, bean);
        HttpRequestParams httpRequestParams = new HttpRequestParams(replaceMacros, headers);
        return httpRequestParams;
    }
}
