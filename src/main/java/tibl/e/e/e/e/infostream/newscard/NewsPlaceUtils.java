/*
 * Inserts ad placeholder items into lists of news cards at configured positions. addAdPlaceItems
 * rebuilds a feed list, reusing ad beans already in it first and adding new NewsCardItemAd cards
 * (view type -21) for the remaining positions. It does nothing in app-market audit mode, when the
 * ad SDK is off, or when the positions, list or ad id are empty. addAdPlaceItemsPaging inserts ad
 * cards in place into a list where FavDateItem headers are not counted, repeating the positions in
 * each block of ten content items.
 */
package tibl.e.e.e.e.infostream.newscard;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.entity.NewsCardItemAd;
import tibl.e.e.e.e.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";


    /**
     * 添加多个广告
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> srcList, List<Integer> adPos, String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean addAdEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        if (isAppMarketAuditMode || !addAdEnable || !PrireRaStream.canLoadAdFromSDK()) return;
        if (CommonUtils.getListSize(adPos) <= 0) return;
        if (CommonUtils.getListSize(srcList) <= 0) return;
        if (TextUtils.isEmpty(adId)) return;

        //从后面添加，数据源中已有的广告先取出
        List<NewsCardItem> tempNewsCardItems = new ArrayList<>();
        // Ads already in srcList are put back, in list order, at the new positions before any new
        // ad card is created.
        List<NewsCardItem> originAdItems = new ArrayList<>();
        for (int i = 0; i < srcList.size(); i++) {
            NewsCardItem newsCardItem = srcList.get(i);

            if (newsCardItem instanceof InfoStreamNewsBean
                    && ((InfoStreamNewsBean) newsCardItem).isAd()) {
                originAdItems.add(newsCardItem);
            } else {
                tempNewsCardItems.add(newsCardItem);
            }
        }

        // Positions are handled from last to first. Example: with items A B C D and adPos [1,3],
        // an ad goes in at 3 (A B C ad D) and then at 1 (A ad B C ad D).
        for (int i = adPos.size() - 1; i >= 0; i--) {
            int num = tempNewsCardItems.size();
            int index = adPos.get(i);
            // num includes ads inserted so far. An index equal to num appends at the end, and
            // larger ones are skipped.
            if (index > num) {
                continue;//该位置超过列表长度，不再添加
            }
            index = Math.min(index, num);

            //需要根据index找到真正的位置，跳过index之前的广告项
            int newIndex = index;
            // Each ad found before index pushes the insertion point one place further.
            for (int j = 0; j < index; j++) {
                NewsCardItem newsCardItem = tempNewsCardItems.get(j);
                if (newsCardItem instanceof InfoStreamNewsBean
                        && ((InfoStreamNewsBean) newsCardItem).isAd()) {
                    newIndex++;
                }
            }
            // Clamping keeps the add within the list bounds.
            newIndex = Math.min(newIndex, num);

            if (!CommonUtils.isEmpty(originAdItems)) {
                NewsCardItem newsCardItem = originAdItems.remove(0);
                DebugLogUtil.d(TAG, String.format(Locale.US,"addAdCardItems index:%d", newIndex));
                tempNewsCardItems.add(newIndex, newsCardItem);
                continue;
            }

            NewsCardItemAd adCard = new NewsCardItemAd();
            // The id joins the current milliseconds with the index, so cards made within the same
            // millisecond still differ when their indices differ.
            adCard.setId(System.currentTimeMillis() + String.valueOf(newIndex));
            adCard.setIndex(newIndex);
            adCard.setAdId(adId);
            adCard.setItemViewType(-21);
            //添加
            DebugLogUtil.d(TAG, String.format(Locale.US,"addAdCardItems () index:%d", newIndex));
            tempNewsCardItems.add(newIndex, adCard);
        }

        // srcList is refilled in place, so the caller's reference sees the new order.
        srcList.clear();
        ((List<NewsCardItem>) srcList).addAll(tempNewsCardItems);
        tempNewsCardItems.clear();
        originAdItems.clear();
    }


    public static void addAdPlaceItemsPaging(
            List srcList, List<Integer> adPos, @Nullable String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (isAppMarketAuditMode || CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(srcList)) return;

        // pos counts content items, dateCount counts date headers and adCount counts inserted ads.
        // Their sum is the real list index, because the inserted ads sit in the list.
        int pos = 0;
        int size = srcList.size();
        int dateCount = 0;
        int adCount = 0;
        // size is taken before any insert, so the loop ends after every original item has been
        // visited rather than on the inserted ads.
        while (pos + dateCount < size) {
            int itemCount = pos + dateCount + adCount;
            // pageCount is the 0-based place of this content item in its block of 10, while adPos
            // is 1-based. Example: if adPos contains 1, an ad follows content items 1, 11, 21 and
            // so on, with date headers not counted.
            int pageCount = pos % 10;
            Object o = srcList.get(itemCount);
            if (o instanceof FavDateItem) {
                dateCount++;
            } else {
                if (adPos.contains(pageCount+1)) {
                    //sdk广告
                    NewsCardItemAd adCard = new NewsCardItemAd();
                    adCard.setAdId(adId);
                    adCard.setItemViewType(-21);
                    // The ad goes right after the current item, and the next iteration steps past
                    // it through adCount.
                    srcList.add(itemCount + 1, adCard);
                    adCount++;
                }
                pos++;
            }
        }
    }


    /**
     * Builds 30 content items with a FavDateItem before items 0, 4, …, 28, giving 8 headers and 38
     * entries. It then runs the paging insert with a null ad id and logs each index as a date, an
     * ad or a content item.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPos = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        List<Object> srcList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                //日期
                srcList.add(new FavDateItem(String.valueOf(i)));
            }
            //资讯
            srcList.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(srcList, adPos, null);

        for (int i = 0; i < srcList.size(); i++) {
            Object o = srcList.get(i);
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
