/*
 * Inserts ad placeholder items into a news list at configured positions. addAdPlaceItems works on
 * one page: it pulls existing ad beans out, reinserts them or new NewsCardItemAd entries at each
 * position, and rewrites the caller's list in place. addAdPlaceItemsPaging instead counts
 * positions modulo 10 across a long list with date headers and inserts an ad after each matching
 * item. test_addAdPlaceItemsPaging builds a sample list and logs the resulting layout.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.infostream.ui.favorite.FavDateItem;

/**
 * 处理 广告位 业务逻辑
 *
 */

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    public static void addAdPlaceItems(List<? extends NewsCardItem> cardItemList,
                                       List<Integer> adPositions,
                                       String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPositions + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        // Every condition must hold or the list is left untouched: not in app-market audit mode,
        // ad SDK enabled and allowed, at least one position, at least one item, and a non-empty
        // adId.
        if (!isAppMarketAuditMode && ADSDKEnable
                && PrireRaStream.canLoadAdFromSDK() && CommonUtils.getListSize(adPositions) > 0
                && CommonUtils.getListSize(cardItemList) > 0 && !TextUtils.isEmpty(adId)) {
            ArrayList<NewsCardItem> normalCardList = new ArrayList<>();
            ArrayList<NewsCardItem> adsCardList = new ArrayList<>();
            for (int i = 0; i < cardItemList.size(); i++) {
                NewsCardItem item = cardItemList.get(i);
                if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                    adsCardList.add(item);
                } else {
                    normalCardList.add(item);
                }
            }
            // Walks positions from last to first, so for an ascending list the larger indices are
            // filled first and later insertions do not shift the smaller targets. Example with
            // A,B,C,D and positions [1,3]: 3 gives A,B,C,ad,D, then 1 gives A,ad,B,C,ad,D.
            // Positions beyond the current list size are skipped.
            for (int i = adPositions.size() - 1; i >= 0; i--) {
                int size = normalCardList.size();
                int pos = adPositions.get(i);
                if (pos <= size) {
                    int adjustPos = Math.min(pos, size);
                    // Counts ad beans already placed within the first pos entries and moves the
                    // target past each one; index is then clamped to the size so add stays in
                    // range.
                    for (int j = 0, len = Math.min(pos, size); j < len; j++) {
                        NewsCardItem item = normalCardList.get(j);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                            if (bean.isAd()) {
                                adjustPos++;
                            }
                        }
                    }
                    int index = Math.min(adjustPos, size);
                    // Existing ad beans are reused first, in their original order; only when they
                    // run out is a new NewsCardItemAd built, with an id of the current millis
                    // followed by the index.
                    if (!CommonUtils.isEmpty(adsCardList)) {
                        NewsCardItem item = adsCardList.remove(0);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", index));
                        normalCardList.add(index, item);
                    } else {
                        NewsCardItemAd advertCardItem = new NewsCardItemAd();
                        advertCardItem.setId(System.currentTimeMillis() + "" + index);
                        advertCardItem.setIndex(index);
                        advertCardItem.setAdId(adId);
                        advertCardItem.setItemViewType(-21);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", index));
                        normalCardList.add(index, advertCardItem);
                    }
                }
            }
            // Ad beans still left in adsCardList, because there were fewer usable positions than
            // ads, are not copied back and so drop out of the caller's list.
            cardItemList.clear();
            ((List<NewsCardItem>) cardItemList).addAll(normalCardList);
            normalCardList.clear();
            adsCardList.clear();
        }
    }

    /**
     * 处理 广告位
     * 处理分页
     *
     * @param cardItemList 资讯数据列表
     * @param adPositions  广告位列表
     */
    public static void addAdPlaceItemsPaging(List cardItemList,
                                             List<Integer> adPositions,
                                             String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        // Only audit mode and emptiness are checked here; the SDK checks and adId test of
        // addAdPlaceItems do not apply, so adId may be null.
        if (!isAppMarketAuditMode && !CommonUtils.isEmpty(adPositions) && !CommonUtils.isEmpty(cardItemList)) {//分页加载 插入广告
            int len = cardItemList.size();
            int position = 0, offset = 0, adCount = 0;
            // position counts news items, offset counts date items and adCount counts inserted
            // ads, so their sum is the current item's index in the growing list. len, taken before
            // any insertion, limits the walk to the original items.
            while (position + offset < len) {
                int index = adCount + position + offset;
                // Every element, date items included, must be an InfoStreamNewsBean, or this cast
                // throws.
                InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItemList.get(index);
                int relativePos = position % 10;//相对位置
                //日期项不计入位置
                if (bean instanceof FavDateItem) {
                    offset++;
                    continue;
                }
                relativePos++;// 0 算是 第 1个，需要 +1 才是真实位置
                // relativePos runs from 1 to 10 within each block of ten news items. Example with
                // positions {1,3} and N0,N1,N2: N0 is 1, so an ad goes after it; N1, now at index
                // 2, is 2; N2, at index 3, is 3, so an ad goes after it.
                if (adPositions.contains(relativePos)) {//相对位置是广告位
                    NewsCardItemAd advertCardItem = new NewsCardItemAd();
                    advertCardItem.setAdId(adId);
                    advertCardItem.setItemViewType(-21);
                    cardItemList.add(index + 1, advertCardItem);
                    adCount++;
                }
                position++;
            }
        }
    }

    /**
     * Builds 30 news beans with a date item before every fourth one (8 date items), runs the
     * paging insert with positions 1–7 and 9, and logs the kind of item at each index.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPositions = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                list.add(new FavDateItem(String.valueOf(i)));
            }
            list.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(list, adPositions, null);
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof FavDateItem) {
                //日期
                DebugLogUtil.d(TAG, i + "日期");
            } else if (item instanceof NewsCardItemAd) {
                //广告
                DebugLogUtil.d(TAG, i + "广告");
            } else {
                //资讯内容
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }
}
