/*
 * Inserts advertisement entries into lists of feed cards at configured positions. addAdPlaceItems
 * rebuilds a feed list: it removes the existing ad beans, then puts them back at the positions, or
 * puts new placeholders there with view type -21. addAdPlaceItemsPaging inserts placeholders into
 * a list paged in groups of ten news items, skipping date entries. Both do nothing in app-market
 * audit mode. addAdPlaceItems also needs the ad SDK to be enabled and loadable, a non-empty
 * position list, a non-empty data list and a non-empty adId.
 */
package tibl.f.f.f.f.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    public static void addAdPlaceItems(List<? extends NewsCardItem> dataList, List<Integer> adPosList, String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();

        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPosList + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);

        if (!isAppMarketAuditMode && adSdkEnable && PrireRaStream.canLoadAdFromSDK()) {
            if (CommonUtils.getListSize(adPosList) > 0 && CommonUtils.getListSize(dataList) > 0 && !TextUtils.isEmpty(adId)) {
                List<NewsCardItem> normalCardList = new ArrayList<>();
                List<NewsCardItem> toUseAdCardList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); ++i) {
                    NewsCardItem card = dataList.get(i);
                    // Ad beans already in the list are taken out and reused first, so a refresh
                    // moves them rather than duplicating them.
                    if (card instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) card).isAd()) {
                        toUseAdCardList.add(card);
                    } else {
                        normalCardList.add(card);
                    }
                }

                // Positions are taken from the last to the first. For 10 normal cards and
                // positions [3, 7], the ad goes in at 7 and then at 3, which pushes the first ad
                // to 8, so ads follow 3 and 7 original cards.
                for (int i = adPosList.size() - 1; i >= 0; --i) {
                    int size1 = normalCardList.size();
                    int pos = adPosList.get(i);
                    // A position larger than the number of cards currently in the list is skipped.
                    if (pos <= size1) {
                        int index = fixNextAdPlaceIndex(pos, normalCardList);
                        if (!CommonUtils.isEmpty(toUseAdCardList)) {
                            NewsCardItem card = toUseAdCardList.remove(0);
                            DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", index));
                            normalCardList.add(index, card);
                        } else {
                            NewsCardItemAd adCard = new NewsCardItemAd();
                            // The id joins the current time and the index, so placeholders made in
                            // the same millisecond still differ by index.
                            adCard.setId(System.currentTimeMillis() + "" + index);
                            adCard.setIndex(index);
                            adCard.setAdId(adId);
                            adCard.setItemViewType(-21);
                            DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", index));
                            normalCardList.add(index, adCard);
                        }
                    }
                }

                // 更新给定的列表
                dataList.clear();
                ((List<NewsCardItem>) dataList).addAll(normalCardList);

                normalCardList.clear();
                toUseAdCardList.clear();
            }
        }
    }

    // 位置之前每有一个广告卡片，插入位置后移一位
    private static int fixNextAdPlaceIndex(int index, List<NewsCardItem> cardList) {
        // For example, with index 5 and one ad bean among the first 5 cards, the result is 6. The
        // count only looks at InfoStreamNewsBean items with isAd() true, and the result never
        // exceeds the list size.
        int bound = Math.min(index, cardList.size());
        int fixedIndex = bound;

        for (int i = 0; i < bound; ++i) {
            NewsCardItem card = cardList.get(i);
            if (card instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) card).isAd()) {
                fixedIndex++;
            }
        }

        return Math.min(fixedIndex, cardList.size());
    }

    public static void addAdPlaceItemsPaging(List items, List<Integer> adPos, String adId) {
        // Unlike addAdPlaceItems, this checks only audit mode and the two lists. It does not check
        // the ad SDK or adId.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (!isAppMarketAuditMode && !CommonUtils.isEmpty(adPos) && !CommonUtils.isEmpty(items)) {
            int size = items.size();
            int i = 0;
            int dateNum = 0;
            int adNum = 0;
            // i counts news items, dateNum the date entries skipped, and adNum the ads inserted.
            // Their sum is the read index. The loop stops once news and date entries together
            // reach the original size.
            while (i + dateNum < size) {
                // Each item is cast to InfoStreamNewsBean before the FavDateItem check, so every
                // item in the list must be of that type.
                InfoStreamNewsBean entry = (InfoStreamNewsBean) items.get(i + adNum + dateNum);
                int posInPage = i % 10;// 0 <= posInPage <= 9
                if (entry instanceof FavDateItem) {
                    dateNum++;
                    continue;
                }
                // Positions are 1-based within each page of ten news items. A position of 1 puts
                // an ad right after the first news item of every page.
                if (adPos.contains(posInPage + 1)) {
                    NewsCardItemAd adData = new NewsCardItemAd();
                    adData.setAdId(adId);
                    adData.setItemViewType(-21);
                    // The ad goes just after the current news item. adNum then grows, so the
                    // inserted ad is never read as an entry.
                    items.add(i + dateNum + adNum + 1, adData);
                    adNum++;
                }
                i++;
            }
        }
    }

    /**
     * Builds 30 news items with a date entry before every fourth one, runs the paging insert with
     * a null adId, and logs the type found at each index so the placement can be checked by eye.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPosList = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);

        List items = new ArrayList();
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                items.add(new FavDateItem(String.valueOf(i)));
            }
            items.add(new InfoStreamNewsBean());
        }

        addAdPlaceItemsPaging(items, adPosList, null);
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            } else if (item instanceof NewsCardItemAd) {
                DebugLogUtil.d(TAG, i + "广告");
            } else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }
}
