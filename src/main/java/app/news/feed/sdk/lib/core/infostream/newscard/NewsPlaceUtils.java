/*
 * Inserts ad entries into a news card list at configured positions. addAdPlaceItems separates
 * server-sent ads from normal items, then fills each position, reusing server ads first and
 * creating NewsCardItemAd placeholders with view type -21 once they run out. It writes the result
 * back into the caller's list. addAdPlaceItemsPaging repeats the positions in blocks of ten news
 * items and skips FavDateItem entries.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import app.news.feed.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import app.news.feed.sdk.lib.core.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    public static void addAdPlaceItems(List<? extends NewsCardItem> dataList, List<Integer> adPos, String adId) {       //插入广告
        boolean adxAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + adxAuditMode);
        // Any failed gate (audit mode, SDK disabled, SDK loading blocked, or empty input) returns
        // before dataList is touched, so the list stays exactly as given.
        if (adxAuditMode) return;
        if (!ADSDKEnable) return;
        if (!PrireRaStream.canLoadAdFromSDK()) return;
        if (CommonUtils.getListSize(adPos) <= 0 ||
                CommonUtils.getListSize(dataList) <= 0 ||
                TextUtils.isEmpty(adId)) return;
        List<NewsCardItem> normalLi = new ArrayList<>();
        List<NewsCardItem> adLi = new ArrayList<>();        //保存当前服务端返回的广告
        for (int i = 0; i < dataList.size(); i++) {
            NewsCardItem item = dataList.get(i);
            if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                adLi.add(item);
            } else {
                normalLi.add(item);
            }
        }
        // Walks positions from last to first. Example: 10 normal items and adPos [3, 7] insert at
        // 7 first, then at 3, giving ads at indices 3 and 8; a position beyond the current size is
        // skipped. The first server ad in adLi fills the last position.
        for (int i = adPos.size() - 1; i >= 0; i--) {
            int ajustSize = normalLi.size(); //已插入规则广告条目位置指的是干扰且考虑了服务端广告，需要再加上Ad本地广告在干扰的位置
            int pos = adPos.get(i);

            if (pos <= ajustSize) {     //当前已足够广告（原始条目）数量进行干扰
                int curPos = Math.min(pos, ajustSize);
                int checkCount = curPos;
                // Shifts the slot one step for each ad already in front of it; the result is
                // capped at the list size.
                for (int idx = 0; idx < checkCount; idx++) {
                    NewsCardItem item = normalLi.get(idx);
                    if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                        curPos++;
                    }
                }
                curPos = Math.min(curPos, ajustSize);

                if (!CommonUtils.isEmpty(adLi)) {
                    NewsCardItem item = adLi.remove(0);

                    DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", curPos));
                    normalLi.add(curPos, item);
                } else {
                    NewsCardItemAd adItem = new NewsCardItemAd();
                    adItem.setId(String.valueOf(System.currentTimeMillis()) + curPos);
                    adItem.setIndex(curPos);
                    adItem.setAdId(adId);
                    adItem.setItemViewType(-21);

                    DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", curPos));
                    normalLi.add(curPos, adItem);
                }
            }
        }

        // Only normalLi is copied back, so server ads left over after the positions run out are
        // not returned to the list.
        dataList.clear();
        ((List<NewsCardItem>) dataList).addAll(normalLi);

        normalLi.clear();
        adLi.clear();
    }

    public static void addAdPlaceItemsPaging(List dataList, List<Integer> adPos, String adId) {
        boolean adxAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (adxAuditMode) return;
        if (CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(dataList)) return;

        int size = dataList.size();
        int initPos = 0;
        int index = 0;
        int aaaa = 0;
        // index counts news items, initPos counts FavDateItem entries and aaaa counts inserted
        // ads, so the sum is the next original element, and the loop stops at the original size.
        // Example: adPos containing 1 places an ad after the 1st, 11th and 21st news item.
        while (index + initPos < size) {
            InfoStreamNewsBean o = (InfoStreamNewsBean) dataList.get(index + aaaa + initPos);
            int pos = index % 10;
            if (o instanceof FavDateItem) {
                initPos++;
            } else {
                if (adPos.contains(pos + 1)) {
                    NewsCardItemAd adItem = new NewsCardItemAd();
                    adItem.setAdId(adId);
                    adItem.setItemViewType(-21);


                    dataList.add(index + aaaa + initPos + 1, adItem);
                    aaaa++;
                }
                index++;
            }
        }
    }

    /**
     * Builds 30 news items with a FavDateItem before every fourth one, runs the paging insertion
     * with a null adId, and logs the kind of entry at each index.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPos = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        List dataList = new ArrayList();
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                dataList.add(new FavDateItem(String.valueOf(i)));
            }
            dataList.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(dataList, adPos, null);
        for (int i = 0; i < dataList.size(); i++) {
            Object o = dataList.get(i);
            if (o instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            } else if (o instanceof NewsCardItemAd) {
                DebugLogUtil.d(TAG, i + "广告");
            } else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }

}
