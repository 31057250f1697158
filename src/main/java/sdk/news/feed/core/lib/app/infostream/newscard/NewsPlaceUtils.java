/*
 * Inserts ad placeholder items into news-card lists at configured positions. addAdPlaceItems works
 * on a single list: it pulls out existing ad beans, reinserts them or new NewsCardItemAd entries
 * at the given indices, then replaces the list's contents. addAdPlaceItemsPaging treats positions
 * as 1-based slots within each block of ten news items, skips date dividers, and inserts ads in
 * place. A test method builds a sample list, runs the paging variant on it and logs each resulting
 * entry's kind.
 */
package sdk.news.feed.core.lib.app.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import sdk.news.feed.core.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.base.lib.app.infostream.ui.favorite.FavDateItem;

/**
 * @description: 新闻广告工具类
 */
public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    /**
     * 根据广告位置在对应位置插入广告
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> list, List<Integer> adPositions, String adId) {
        // Nothing is inserted in audit mode, when the ad SDK is disabled or cannot load, or when
        // positions, list or ad id are empty.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adsdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPositions + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        if (isAppMarketAuditMode
                || !adsdkEnable
                || !PrireRaStream.canLoadAdFromSDK()
                || CommonUtils.getListSize(adPositions) <= 0
                || CommonUtils.getListSize(list) <= 0
                || TextUtils.isEmpty(adId)) {
            return;
        }

        // 要排除已经存在的广告
        List<NewsCardItem> srcItems = new ArrayList<>();
        List<NewsCardItem> adItems = new ArrayList<>();
        // Items for which isAd() is true are set aside so they can be reused in new slots. All
        // other items keep their relative order in srcItems.
        for (int i = 0; i < list.size(); i++) {
            NewsCardItem item = list.get(i);
            if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                adItems.add(item);
            } else {
                srcItems.add(item);
            }
        }

        // Positions are applied from last to first, so inserting at a higher index never shifts a
        // lower position still waiting to be filled. Example: six news items and positions [2,5]:
        // first insert at 5, then at 2, leaving ads at final indices 2 and 6.
        for (int adIndex = adPositions.size() - 1; adIndex >= 0; adIndex--) {
            int thresholdCount = srcItems.size();
            int adPos = adPositions.get(adIndex);
            // A position equal to the current size is still allowed and appends at the end. Only
            // larger positions are skipped.
            if (adPos > thresholdCount) {
                continue;
            }
            int prePos = Math.min(adPos, thresholdCount);
            int leftPreCount = prePos;
            // Each ad bean among the first prePos entries pushes the insertion point one further,
            // capped at the list size below.
            for (int i = 0; i < prePos; i++) {
                Object itemLeftPre = srcItems.get(i);
                if (itemLeftPre instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) itemLeftPre).isAd()) {
                    // local 广告
                    leftPreCount++;
                }
            }
            int adDataIndex = Math.min(leftPreCount, thresholdCount);
            // Existing ads are reused in list order, so the first one fills the highest position.
            // Any not reused are left out when the list is rebuilt.
            if (!CommonUtils.isEmpty(adItems)) {
                NewsCardItem newsCardItem = adItems.remove(0);
                // 已存在的广告
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", adDataIndex));
                srcItems.add(adDataIndex, newsCardItem);
            } else {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                // The id is the current millisecond time followed by the insertion index as text.
                newsCardItemAd.setId(String.valueOf(System.currentTimeMillis()) + adDataIndex);
                newsCardItemAd.setIndex(adDataIndex);
                newsCardItemAd.setAdId(adId);
                newsCardItemAd.setItemViewType(-21);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", adDataIndex));
                srcItems.add(adDataIndex, newsCardItemAd);
            }
        }

        // The list is refilled through a raw cast because its wildcard type does not accept adds.
        list.clear();
        ((List) list).addAll(srcItems);

        srcItems.clear();
        adItems.clear();
    }

    /**
     * 根据广告位置在对应位置插入广告
     * 1、分页存在插入，每页10条
     * 2、日期分割线在新闻之前 但是不能放在广告之后
     */
    public static void addAdPlaceItemsPaging(final List list, List<Integer> adPositions, String templateId) {
        // Only audit mode and empty inputs are checked here. Ad SDK availability is not.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (isAppMarketAuditMode || CommonUtils.isEmpty(adPositions) || CommonUtils.isEmpty(list)) {
            return;
        }
        // realPos counts news items seen and tempListPos counts date dividers skipped, so their
        // sum tracks how many original entries have been consumed. addedAdCount counts inserted
        // ads.
        int realPos = 0;
        int tempListPos = 0;
        int addedAdCount = 0;
        NewsCardItemAd newsCardItemAd;
        final int totalSize = list.size();
        while (realPos + tempListPos < totalSize) {
        // Index in the growing list: the original entries consumed plus the ads already inserted
        // before them.
        int tempPos = addedAdCount + realPos + tempListPos;
        // Position within the current page of ten news items. After the increment below it is
        // 1-based, so the eleventh news item maps back to slot 1.
        int curPagePos = realPos % 10;
        // Date dividers do not count toward page positions.
        if ((InfoStreamNewsBean) list.get(tempPos) instanceof FavDateItem) {
        tempListPos++;
        continue;
        }
        curPagePos++;

        // The ad goes directly after the news item that fills a configured slot. Example: [date,
        // n0, n1, n2] with positions [1,3] becomes [date, n0, ad, n1, n2, ad].
        if (adPositions.contains(curPagePos)) {
        newsCardItemAd = new NewsCardItemAd();
        newsCardItemAd.setAdId(templateId);
        newsCardItemAd.setItemViewType(-21);
        list.add(tempPos + 1, newsCardItemAd);
        addedAdCount++;
        }
        realPos++;
        }
        }

    /**
     * Builds 30 news beans, placing a date divider before every fourth one, starting with the
     * first. It then runs the paging insert with positions 1–7 and 9 and a null template id, and
     * logs each index as a date, ad or news entry.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> pos = Arrays.asList(1,2,3,4,5,6,7,9);
        List list = new ArrayList();
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                FavDateItem favDateItem = new FavDateItem(String.valueOf(i));
                list.add(favDateItem);
            }
            InfoStreamNewsBean newsCardItemAd = new InfoStreamNewsBean();
            list.add(newsCardItemAd);
        }
        addAdPlaceItemsPaging(list, pos, null);
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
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
