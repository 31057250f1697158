/*
 * Turns monitor url templates into request urls by replacing placeholder macros with values from a
 * MacroReplaceBean. Every public entry point goes through the private replaceMacros(String, bean),
 * which runs plain literal String.replace passes in a fixed order. The list and single-url
 * overloads wrap the results in HttpRequestParams that share the given headers map, and the
 * click-id variant fills __CLICK_ID__ before the bean passes. Event and video macros are always
 * replaced, while size and click-point macros are replaced only when the bean holds a value.
 */
package com.smart.system.infostream.macroreplace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";

    /**
     * Macros match literally and case-sensitively, underscores included; none of them is contained
     * in another, so the replacement order never cuts one macro out of a longer one.
     */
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
    // 广点通下载类广告的点击id
    private static final String CLICK_ID = "__CLICK_ID__";

    /** The url with its macros replaced from bean. */
    public static String getMacroReplaceUrl(@NonNull String url, @NonNull MacroReplaceBean bean) {
        return replaceMacros(url, bean);
    }

    /**
     * Each pass works on the result of the one before, so a value that itself contains a later
     * macro is replaced as well. Example: "a?p=__POSITION__&t=__EVENT_TIME_SECOND__" with position
     * "3" and eventTime 12345 gives "a?p=3&t=12".
     */
    private static String replaceMacros(@NonNull String url, @NonNull MacroReplaceBean bean) {
        String replaceUrl = url;
        // String.replace throws NullPointerException on a null replacement, so these string values
        // must not have been set to null on the bean.
        replaceUrl = replaceUrl.replace(REFER_PAGE, bean.getReferPage());
        replaceUrl = replaceUrl.replace(POSITION, bean.getPosition());
        replaceUrl = replaceUrl.replace(VIDEO_START, bean.getVideoStart());
        replaceUrl = replaceUrl.replace(VIDEO_END, bean.getVideoPlayDurationString());
        replaceUrl = replaceUrl.replace(VIDEO_STATE, bean.getVideoEndReason());
        replaceUrl = replaceUrl.replace(EVENT_TIME, bean.getEventTimeString());
        replaceUrl = replaceUrl.replace(EVENT_TIME_SECOND, bean.getEventTimeSecondString());

        // Unset bean values still replace these macros, with "" for __AUTO__ and "0" for the three
        // numeric ones.
        replaceUrl = replaceUrl.replace(AUTO, bean.getAutoPlayVideoString());
        replaceUrl = replaceUrl.replace(STAY_TIME, bean.getNewsDetailStayDurationString());
        replaceUrl = replaceUrl.replace(PERCENT, bean.getVideoMaxPlayPercentString());
        replaceUrl = replaceUrl.replace(DURATION, bean.getVideoRealPlayDurationString());

        // Size and click point macros are replaced only when the caller set them; otherwise
        // they stay in the url as they are.
        replaceUrl = replaceIfSet(replaceUrl, RQ_WIDTH, bean.getRqWidth());
        replaceUrl = replaceIfSet(replaceUrl, RQ_HEIGHT, bean.getRqHeight());
        replaceUrl = replaceIfSet(replaceUrl, WIDTH, bean.getWidth());
        replaceUrl = replaceIfSet(replaceUrl, HEIGHT, bean.getHeight());
        replaceUrl = replaceIfSet(replaceUrl, DN_X, bean.getDnX());
        replaceUrl = replaceIfSet(replaceUrl, DN_Y, bean.getDnY());
        replaceUrl = replaceIfSet(replaceUrl, UP_X, bean.getUpX());
        replaceUrl = replaceIfSet(replaceUrl, UP_Y, bean.getUpY());
        replaceUrl = replaceIfSet(replaceUrl, DN_AX, bean.getDnAX());
        replaceUrl = replaceIfSet(replaceUrl, DN_AY, bean.getDnAY());
        replaceUrl = replaceIfSet(replaceUrl, UP_AX, bean.getUpAX());
        replaceUrl = replaceIfSet(replaceUrl, UP_AY, bean.getUpAY());
        return replaceUrl;
    }

    /**
     * An empty string counts as set and deletes the macro; only null keeps it.
     */
    private static String replaceIfSet(String url, String macro, @Nullable String value) {
        return value != null ? url.replace(macro, value) : url;
    }

    /**
     * The urls with the click id (from the GDT click response) and the bean's macros replaced;
     * null without urls. A null click id leaves __CLICK_ID__ in place.
     */
    @Nullable
    public static List<String> getMacroReplaceClickIdUrl(@NonNull MacroReplaceBean bean, @Nullable String clickId, @Nullable List<String> urls) {
        // A null list gives null, while null entries are skipped, so the result can be shorter
        // than the input; an empty list gives an empty list.
        if (urls == null) {
            return null;
        }
        List<String> result = new ArrayList<>(urls.size());
        for (String url : urls) {
            if (url == null) {
                continue;
            }
            // The click id goes in first, so the bean passes run over it too.
            result.add(replaceMacros(replaceIfSet(url, CLICK_ID, clickId), bean));
        }
        return result;
    }

    @NonNull
    public static List<HttpRequestParams> replaceMacros(@NonNull MacroReplaceBean bean, List<String> urls, Map<String, String> headers) {
        List<HttpRequestParams> urlList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++){
            String replaceMacros = replaceMacros(urls.get(i), bean);
            urlList.add(new HttpRequestParams(replaceMacros, headers));
        }
        return urlList;
    }

    /**
     * Single-url form of the list overload, with the same null rule for the url.
     */
    public static HttpRequestParams replaceMacros(@NonNull MacroReplaceBean bean, String urls, Map<String, String> headers) {
        String replaceMacros = replaceMacros(urls, bean);
        return new HttpRequestParams(replaceMacros, headers);
    }
}
