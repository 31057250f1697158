/*
 * Inserts ad placeholders into news card lists at configured positions. addAdPlaceItems rebuilds
 * the list by reusing ads already in it and creating NewsCardItemAd entries only when none are
 * left. addAdPlaceItemsPaging inserts into the list in place, repeating the positions for every 10
 * articles and skipping date header rows. Both return without change while the app-market audit
 * mode is on. The test method builds a sample list and logs how the paging method lays it out.
 */
package ticl.sdk.core.lib.base.app.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ticl.h.h.h.h.a.infostream.AdSdKWrapper;
import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.ui.favorite.FavDateItem;

/**
 * 资讯插入位置工具
 */
public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    /**
     * 常规界面添加：按广告位置（从1开始）在资讯列表中插入广告
     * 优先使用列表中已有的广告，不够时新建NewsCardItemAd占位
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> items, List<Integer> items_adPos, String adId) {
        // Checked in this order: audit mode, then whether the ad SDK is enabled, then whether ads
        // may be loaded from the SDK. If any check fails, the list stays untouched.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean addSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + items_adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        if (isAppMarketAuditMode) {
            // 应用商城审核中，不支持添加广告
            return;
        }
        if (!addSdkEnable || !PrireRaStream.canLoadAdFromSDK()){
            return;
        }
        if (CommonUtils.getListSize(items_adPos) > 0 && CommonUtils.getListSize(items) > 0) {
            if(!TextUtils.isEmpty(adId)){
                List<NewsCardItem> newItems = new ArrayList<>();
                List<NewsCardItem> itemAds = new ArrayList<>();
                // Splits the list in two: existing ad beans become the reuse pool, in their
                // original order, and everything else keeps its order in newItems.
                for (int i = 0; i < items.size(); i++) {
                    NewsCardItem item = items.get(i);
                    if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                        itemAds.add(item);
                    } else {
                        newItems.add(item); // 非广告item
                    }
                }
                // Positions are handled from last to first. With ascending positions, each insert
                // then lands after all the earlier target slots, so those slots do not shift.
                // Example: 5 news and positions [2,4] give N N N N A N, then N N A N N A N.
                for (int i = items_adPos.size() - 1; i >= 0; i--) {
                    int newsSize = newItems.size(); // 实时更新
                    int pos = items_adPos.get(i);
                    // A position means "after that many items". It may equal the current size,
                    // which appends the ad, and any larger position is skipped.
                    if (pos <= newsSize) {
                        int realIndex = Math.min(pos, newsSize);
                        // The index is pushed one further for each ad bean found among the first
                        // pos entries of newItems.
                        int offset = realIndex;
                        // 前面已有的广告使插入位置后移
                        for (int j = 0; j < realIndex; j++) {
                            NewsCardItem item = newItems.get(j);
                            if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                                offset += 1;
                            }
                        }
                        // Clamping to the current size keeps the add index within the list's
                        // range.
                        int realOffset = Math.min(offset, newsSize);
                        // 分配广告：优先使用已有广告，没有则新建广告
                        NewsCardItem item;
                        // Reused ads are taken from the front of the pool. Pooled ads not used by
                        // any position are left out of the rebuilt list.
                        if (!CommonUtils.isEmpty(itemAds)) {
                            item = itemAds.remove(0);
                            DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", realOffset));
                        } else {
                            NewsCardItemAd itemAd = new NewsCardItemAd();
                            // The id is the current millisecond time followed by the insert index,
                            // joined as text.
                            itemAd.setId(String.valueOf(System.currentTimeMillis()) + realOffset);
                            itemAd.setIndex(realOffset);
                            itemAd.setAdId(adId);
                            itemAd.setItemViewType(-21);
                            item = itemAd;
                            DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", realOffset));
                        }
                        newItems.add(realOffset, item);
                    }
                }
                // Replaces the caller's list contents in place, so the caller's list reference now
                // sees the rebuilt order.
                items.clear();
                ((List<NewsCardItem>) items).addAll(newItems);
                newItems.clear();
                itemAds.clear();
            }
        }
    }

    /**
     * 分页插入广告
     *
     * @param items 文章列表
     * @param adPos 广告位置
     */
    public static void addAdPlaceItemsPaging(List items, List<Integer> adPos, String adId) {
        // Unlike addAdPlaceItems, this method checks only audit mode, not the ad SDK switches, and
        // it always creates new ad items.
        if (InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode()) {
            // 应用商城审核中，不支持添加广告
            return;
        }

        if (CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(items)) {
            return;
        }

        // The size is taken before any insert, so the loop counts only the original rows, articles
        // plus dates. The ads inserted so far are added back through favAdOffset when indexing.
        int size = items.size();
        int itemIndex = 0; //一页中的文章item的索引
        int favDateOffset = 0; //日期项偏移量
        int favAdOffset = 0; //广告偏移量
        while (itemIndex + favDateOffset < size) {
            int realIndex = itemIndex + favDateOffset + favAdOffset; //索引加上偏移

            // Positions are 1-based within each page of 10 articles. For example, article indexes
            // 0 and 10 both map to position 1.
            int index = itemIndex % 10; //模10

            // Every element is cast to InfoStreamNewsBean before the date check, so the list may
            // hold only that type or its subtypes. Date rows only shift the index and do not count
            // as articles.
            InfoStreamNewsBean o2 = (InfoStreamNewsBean) items.get(realIndex);
            if (o2 instanceof FavDateItem) { //当前是日期项则将offset +1
                favDateOffset++;
                continue;
            }

            int curIndex = index + 1;

            if (adPos.contains(curIndex)) { //当前索引在广告位置上则插入广告
                NewsCardItemAd itemAd = new NewsCardItemAd();
                itemAd.setAdId(adId);
                itemAd.setItemViewType(-21);
                // The ad goes right after the matching article. Example: positions [1,3] and
                // articles A0 A1 A2 give A0 ad A1 A2 ad.
                items.add(realIndex + 1, itemAd); //往下插入等于realIndex+1
                favAdOffset++; //广告偏移+1
            }

            itemIndex++; //文章索引递增
        }
    }

    public static void test_addAdPlaceItemsPaging() {

        // With an ad at 8 of every 10 positions and a date row before every 4th article, the
        // 38-row input of 30 articles and 8 dates should log 24 ads.
        List<Integer> adPos = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        int size = 30;

        List items = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (i % 4 == 0) {
                items.add(new FavDateItem(i + ""));
            }
            items.add(new InfoStreamNewsBean());
        }

        addAdPlaceItemsPaging(items, adPos, null);

        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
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
