/*
 * Helpers for the search screen: finding where a query's characters occur in result text as
 * [start, end] index pairs, pruning result items whose layout type is not supported, and opening a
 * result either in a native page or in the browser. findSameSegments collects matching positions
 * and hands them to findContinuousSegments, which groups runs of consecutive indices into pairs.
 * startSearchDetail tries the native target named by the item's intent first and falls back to the
 * web page whenever none was opened.
 */
package com.smart.system.infostream.search;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.DrawWidgetParams;
import com.smart.system.infostream.module.draw.helper.DrawWidgetFactory;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.search.detail.SearchDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils
{
    /**
     * Linear scan of str for ch; a null str throws from length().
     */
    public static boolean contains(String str, char ch) {
        final int size = str.length();
        for (int i = 0; i < size; i++) {
            if (ch == str.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works on the indices in list order: a value extends the current pair only when it is exactly
     * one more than the previous value, otherwise the pair is closed and a new one starts.
     * Example: [2, 3, 4, 7, 9, 10] gives [2, 4], [7, 7], [9, 10]. Returns null for an empty input.
     */
    public static List<int[]> findContinuousSegments(List<Integer> values) {
        if (CommonUtils2.isEmpty(values)) {
            return null;
        }

        List<int[]> resultList = new ArrayList<>();
        int[] segment = new int[2];
        segment[0] = values.get(0);
        segment[1] = values.get(0);
        for (int i = 1; i < values.size(); i++) {
            int value = values.get(i);
            int preValue = values.get(i - 1);
            if (value == preValue + 1) {
                segment[1] = value;
            } else {
                resultList.add(segment);
                segment = new int[2];
                segment[0] = value;
                segment[1] = value;
            }
        }
        // The loop adds a pair only when a run breaks, so the last open pair is added here.
        resultList.add(segment);
        return resultList;
    }

    /**
     * 查找key中的字符在content中出现的位置，并返回连续位置的索引对［start, end］
     * <p>
     * key长度大于1时，去掉只含单个位置的索引对
     */
    public static List<int[]> findSameSegments(String content, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            return null;
        }

        // matchList caches content characters already found in key, so repeats of them skip the
        // scan of key; characters not in key are rescanned each time they occur.
        List<Character> matchList = new ArrayList<>();
        int size = content.length();
        List<Integer> index = new ArrayList();
        for (int i = 0; i < size; i++) {
            char c = content.charAt(i);
            if (matchList.contains(c)) {
                index.add(i);
            } else if (contains(key, c)) {
                matchList.add(c);
                index.add(i);
            }
        }

        if (index.size() == 0) {
            return null;
        }

        List<int[]> segments = SearchUtils.findContinuousSegments(index);

        // Example: content "abcab" and key "bc" match at 1, 2 and 4, giving [1, 2] and [4, 4];
        // since key has two characters, the lone [4, 4] is dropped, leaving [[1, 2]]. Removal runs
        // backwards so removing a pair does not shift pairs still to be checked, and the result
        // can end up as an empty list rather than null.
        if (key.length() != 1 && !CommonUtils2.isEmpty(segments)) {// key有多个字符时去掉单个位置的索引对
            for (int i = segments.size() - 1; i >= 0; i--) {
                int[] segment = segments.get(i);
                if (segment[0] == segment[1]) {
                    segments.remove(i);
                }
            }
        }

        if (LogUtils.isDebugEnable()) {
            LogUtils.d("Utils", "findSameSegments content:%s, key:%s, index:%s", content, key, index);
            if (segments != null) {
                for (int i = 0; i < segments.size(); i++) {
                    final int[] segment = segments.get(i);
                    LogUtils.d("Utils", "findSameSegments segment:[%d, %d]", segment[0], segment[1]);
                }
            }
        }

        return segments;
    }

    /**
     * 过滤掉不支持的布局
     */
    public static void checkAndRemoveInvalidItems(List<SearchResultItemBean> list) {
        int size = CommonUtils2.getListSize(list);
        if (size > 0) {
            // Walking from the end lets list.remove(i) run without shifting elements not yet
            // visited; only layout types 13, 1, 2 and 10 stay.
            for (int i = size - 1; i >= 0; i--) {
                SearchResultItemBean bean = list.get(i);
                int layoutType = bean.getLayoutType();
                if (!(layoutType == 13
                        || layoutType == 1
                        || layoutType == 2
                        || layoutType == 10)) {
                    list.remove(i);
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d("SearchUtils", "checkAndRemoveInvalidItems 移除 %s", bean);
                    }
                }
            }
        }

    }

    public static String startSearchDetail(Context context, SearchResultItemBean searchResultItemBean, boolean forceWeb, StartDetailArgsProvider argsProvider, String from) {
        String openType = "";
        String intent = searchResultItemBean.getIntent();
        // A native target is tried only when forceWeb is false, the item has an intent, and its
        // deadline is positive and still later than the current time; an expired or zero deadline
        // goes straight to the web page.
        if (forceWeb == false
                && !TextUtils.isEmpty(intent)
                && searchResultItemBean.getDeadline() > 0
                && TimeUtils.currentTimeMillis() < searchResultItemBean.getDeadline()) {
            if (intent.startsWith("smartapp://prirera/searchdetail")) {
                boolean success = SearchDetailActivity.start(context, searchResultItemBean);
                if (success) {
                    openType = "search_detail";
                }
            } else if (intent.startsWith("smartapp://prirera/drawvideo")) {
                SearchConfigBean searchConfigBean = SearchSdkManager.getInstance().getSearchConfigBean();
                DrawVideoRulesConfigBean drawVideoRulesConfigBean = PrireRaStream.getInfoGlobalSettings().getDrawVideoConfigBean();
                if (drawVideoRulesConfigBean == null) {
                    drawVideoRulesConfigBean = new DrawVideoRulesConfigBean();
                }
                // Ad ids come from the search config; the draw ad position id joins the item's
                // cpSrc and from, so cpSrc "a" and from "list" give "drawAd_a_list".
                DrawWidgetConfigBean drawWidgetConfigBean = new DrawWidgetConfigBean(drawVideoRulesConfigBean)
                        .setBottomAdId(searchConfigBean.getBottomAdId())
                        .setPortBarrageAdId(searchConfigBean.getPortBarrageAdId())
                        .setLandBarrageAdId(searchConfigBean.getLandBarrageAdId())
                        .setDrawAdId(searchConfigBean.getDrawAdId())
                        .setDrawAdPosId(String.format("drawAd_%s_%s", searchResultItemBean.getCpSrc(), from))
                        .setRollAdId(searchConfigBean.getRollAdId()).setFrom(from).setChannelId("search");
                DrawWidgetParams params = new DrawWidgetParams().setDrawWidgetConfigBean(drawWidgetConfigBean);
                // Without a provider the draw page gets only the config; with one it also gets the
                // provider's original data and data provider, and loads data on entering the page.
                if (argsProvider != null) {
                    params.setOriginalData(argsProvider.getOriginalData())//原始数据源
                            .setLoadDataEnteringPage(true)
                            .setSupportSearchBox(false)//短视频大页不显示搜索框
                            .setDataProvider(argsProvider.getDrawContentProvider());
                }
                boolean success = DrawWidgetFactory.createDraw(context, params).startActivity();
                if (success) {
                    openType = "draw_video";
                }

            }
        }

        // Empty openType means no native page was opened: the conditions above failed, the intent
        // matched neither prefix, or the start call returned false. The browser then opens the
        // item URL with the web text zoom from the font settings, and the result is "web_detail".
        if (TextUtils.isEmpty(openType)) {
            BrowserActivityParams params = BrowserActivityParams.create();
            params.setUrl(searchResultItemBean.getUrl());
            int zoom = FontScaleSetting.getInstance().getWebDetailHtmlTextZoom();
            params.setTextZoom(zoom);
            BrowserActivity.start(context, params);
            openType = "web_detail";
        }
        return openType;
    }
}
