/*
 * Inserts ad slots into news lists at configured 1-based positions. addAdPlaceItems rebuilds a
 * feed list in place, reusing ads already present and creating placeholder ad items for the rest.
 * addAdPlaceItemsPaging walks a list broken up by date headers and repeats the positions every 10
 * news items. Both insert NewsCardItemAd items with view type -21, and the test method builds a
 * sample list and logs the resulting layout.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.app.sdk.news.feed.core.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    public static void addAdPlaceItems(List<? extends NewsCardItem> items, List<Integer> adPos, String adId) {
        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        AdSdKWrapper adSdKWrapper = AdSdKWrapper.getInstance();
        boolean isAdSdkEnable = adSdKWrapper.ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + isAuditMode);
        // No ads are placed in audit mode, with the ad SDK disabled, or when the SDK may not load
        // ads.
        if (isAuditMode || !isAdSdkEnable || !PrireRaStream.canLoadAdFromSDK()) {
            return;
        }
        if (CommonUtils.getListSize(adPos) > 0 && CommonUtils.getListSize(items) > 0 && !TextUtils.isEmpty(adId)) {
            // Existing ads are pulled out so positions are counted on news items only, then put
            // back at the new positions.
            List<NewsCardItem> normalNewsList = new ArrayList<>();
            List<NewsCardItem> adsList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                NewsCardItem newsItem = items.get(i);
                if (newsItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) newsItem).isAd()) {
                    adsList.add(newsItem);
                } else {
                    normalNewsList.add(newsItem);
                }
            }
            int normalNewsSize;
            // Works from the last position to the first, so an insert at a higher index does not
            // shift lower ones still to come. Example: with four news items and adPos [1,3], the
            // first insert at 3 gives N1 N2 N3 A N4, then the insert at 1 gives N1 A N2 N3 A N4.
            for (int i = adPos.size() - 1; i >= 0; i--) {
                normalNewsSize = normalNewsList.size();
                int pos = adPos.get(i);
                // Positions beyond the current list size are skipped.
                if (pos <= normalNewsSize) {
                    int finalIndex = Math.min(pos, normalNewsSize);
                    // Each ad bean within the first pos entries pushes the index one further; the
                    // scan bound stays at the original pos, and the result is clamped to the list
                    // size.
                    for (int index = 0, end = finalIndex; index < end; index++) {
                        NewsCardItem item = normalNewsList.get(index);
                        if (item != null && item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                            finalIndex = finalIndex + 1;
                        }
                    }
                    finalIndex = Math.min(finalIndex, normalNewsSize);
                    // Reuses existing ads in their order of appearance and creates a placeholder
                    // only when they run out; ads left after all positions are not put into the
                    // result.
                    if (!CommonUtils.isEmpty(adsList)) {
                        NewsCardItem adItem = adsList.remove(0);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", finalIndex));
                        normalNewsList.add(finalIndex, adItem);
                    } else {
                        // 添加新的广告
                        NewsCardItemAd adNewsCardItem = new NewsCardItemAd();
                        // The id joins the current millisecond time with the index, so a time of
                        // 1000 and index 3 give "10003".
                        adNewsCardItem.setId(String.valueOf(System.currentTimeMillis()) + finalIndex);
                        adNewsCardItem.setIndex(finalIndex);
                        adNewsCardItem.setAdId(adId);
                        adNewsCardItem.setItemViewType(-21);

                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", finalIndex));
                        normalNewsList.add(finalIndex, adNewsCardItem);
                    }
                }
            }
            // Refilled in place, so the caller's list reference sees the new order.
            items.clear();
            ((List<NewsCardItem>) items).addAll(normalNewsList);
            normalNewsList.clear();
            adsList.clear();
        }
    }

    public static void addAdPlaceItemsPaging(List items, List<Integer> adPos, String adId) {
        // Unlike addAdPlaceItems, this checks only audit mode and empty inputs.
        if (InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode() || CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(items)) {
            return;
        }

        int index = 0;
        int dateIndex = 0;
        int newsSize = items.size();
        int currentIndex = 0;

        // index counts news items passed, dateIndex counts date headers and currentIndex counts
        // ads inserted; their sum is the real position in the growing list, while the bound uses
        // the original size.
        while (index + dateIndex < newsSize) {
            int total = index + dateIndex;
            int positionIndex = total + currentIndex;
            // Positions repeat for each page of 10 news items, so the 11th news item is again page
            // position 1.
            int pageIndex = index % 10;

            if (items.get(positionIndex) instanceof FavDateItem) {
                dateIndex++;
                continue;
            }
            int pos = pageIndex + 1;
            // The ad goes right after the news item whose page position is listed. Example: for
            // [Date, N, N] with adPos [1], the header bumps dateIndex, the first N sits at
            // position 1 with page position 1, and the ad lands at 2.
            if (adPos.contains(pos)) {
                NewsCardItemAd adNewsCardItem = new NewsCardItemAd();
                adNewsCardItem.setAdId(adId);
                adNewsCardItem.setItemViewType(-21);
                items.add(positionIndex + 1, adNewsCardItem);
                currentIndex++;
            }

            index++;
        }
    }


    public static void test_addAdPlaceItemsPaging() {
        // Positions 8 and 10 are left out, so each page of 10 gets ads after news items 1 to 7 and
        // 9.
        List<Integer> pos = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        List items = new ArrayList();
        // A date header goes before news items 0, 4, 8 and so on up to 28, giving 8 headers among
        // 30 news items.
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                items.add(new FavDateItem(String.valueOf(i)));
            }
            items.add(new InfoStreamNewsBean());
        }
        // A null adId is accepted, since the paging method does not check it.
        addAdPlaceItemsPaging(items, pos, null);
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
