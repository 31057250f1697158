/*
 * Inserts ad entries into news card lists at configured positions. One path reuses ads already in
 * the list, and another places ads page by page while skipping date headers. Both change the given
 * list in place. Both do nothing in app-market audit mode or when the list or the positions are
 * empty.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.app.sdk.lib.core.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    public static void addAdPlaceItems(List<? extends NewsCardItem> data, List<Integer> adPos, String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        // All six conditions must hold; if any fails, the list is left untouched.
        if (!isAppMarketAuditMode && ADSDKEnable && PrireRaStream.canLoadAdFromSDK() && (CommonUtils.getListSize(adPos) > 0) && CommonUtils.getListSize(data) > 0
                && !TextUtils.isEmpty(adId)) { // 资讯卡片广告位中插入Ad
            List<NewsCardItem> updateTmp = new ArrayList<>();
            List<NewsCardItem> adList = new ArrayList<>();
            //----------------分类拆分成两个列表------------------//
            int originCount = data.size();
            // Splits existing ads out of the list so they can be placed again at the configured
            // positions in their original order.
            for (int i = 0; i < originCount; i++) {
                NewsCardItem item = data.get(i);
                if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                    adList.add(item);
                } else {
                    updateTmp.add(item);
                }
            }

            // Positions are processed from last to first, so inserting at a later index does not
            // shift the earlier indices still to come.
            for (int i = adPos.size() - 1; i >= 0; i--) {
                int resultCount = updateTmp.size();
                int itemPos = adPos.get(i);
                // A position past the end is skipped, although a position equal to the size
                // appends.
                if (itemPos > resultCount) continue;
                //防止索引越界
                int index = Math.min(itemPos, resultCount);
                // 避免本列表结果集中插入第二个Ad，所以记录从第0个到index个中本来存在的Ad数量
                int insertdAdCount = 0;
                for (int j = 0; j < index; j++) {
                    NewsCardItem item = updateTmp.get(j);
                    if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                        insertdAdCount++;
                    }
                }
                // Moves the insert point past any ads already before it, capped at the list size.
                // Example: data [N0, A, N1, N2] with adPos [1, 3] puts A at 3, giving [N0, N1, N2,
                // A], then a placeholder at 1, giving [N0, Ad, N1, N2, A].
                index = index + insertdAdCount;
                // 仅防止索引越界
                index = Math.min(index, resultCount);
                if (!CommonUtils.isEmpty(adList)) {
                    NewsCardItem infoStreamItemAd = adList.remove(0); // 从前往后取
                    DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", index));
                    updateTmp.add(index, infoStreamItemAd);
                } else {
                    // With no existing ad left, a placeholder with view type -21 is created, its
                    // id built from the current time and the index.
                    NewsCardItemAd infoStreamItemAd = new NewsCardItemAd();
                    infoStreamItemAd.setId(System.currentTimeMillis() + "" + index);
                    infoStreamItemAd.setIndex(index);
                    infoStreamItemAd.setAdId(adId);
                    infoStreamItemAd.setItemViewType(-21);
                    DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", index));
                    updateTmp.add(index, infoStreamItemAd);
                }
            }
            // Ads left over in adList once all positions are filled are not put back.
            data.clear();
            ((List<NewsCardItem>) data).addAll(updateTmp);
            updateTmp.clear();
            adList.clear();
        }
    }

    /**
     * 分页加载时在每页资讯中插入广告，每页固定10条，日期条目不计入资讯位置
     * @param infoStreamItems 资讯列表
     * @param pagePlaceAdIndexes 每页中插广告的位置，从1开始
     * @param adId 广告位id
     */
    public static void addAdPlaceItemsPaging(List infoStreamItems, List<Integer> pagePlaceAdIndexes, String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (isAppMarketAuditMode || CommonUtils.isEmpty(pagePlaceAdIndexes) || CommonUtils.isEmpty(infoStreamItems)) {
            return;
        }

        // i counts news items only, dateCnt counts skipped date headers and adIndexCache counts
        // inserted ads, so pageIndex is the real list position of the current item.
        int originCount = infoStreamItems.size();
        int adIndexCache = 0;
        int pageMaxCount = 10;//固定每页10条
        int dateCnt = 0;
        int i = 0;
        // The loop stops after covering the originally present items; inserted ads are not
        // visited.
        while (i + dateCnt < originCount) {
            int pageIndex = i + adIndexCache + dateCnt;
            int newsIndex = i % pageMaxCount;
            // A date header raises dateCnt without advancing i, so it does not count toward the
            // 10-item page position.
            if (infoStreamItems.get(pageIndex) instanceof FavDateItem) {
                dateCnt++;
                continue;
            }
            if (pagePlaceAdIndexes.contains(newsIndex + 1)) {//第i条之后要插Ad，广告位从1开始，所以+1
                NewsCardItemAd infoStreamItemAd = new NewsCardItemAd();
                infoStreamItemAd.setAdId(adId);
                infoStreamItemAd.setItemViewType(-21);
                // Inserts right after the current item. Example: with positions [3] and items [D,
                // N, N, N, N], the third news item sits at 3, so the ad goes to 4.
                infoStreamItems.add(i + adIndexCache + dateCnt +1, infoStreamItemAd);
                adIndexCache++;//记下之前添加的Ad数量
            }
            i++;
        }

    }

    /**
     * 测试分页插入广告，打印每个位置的条目类型
     */
    public static void test_addAdPlaceItemsPaging() {
        // Builds 30 news items with a date item before every fourth one, places ads with a null
        // adId and logs each resulting entry as date, ad or news content.
        List<Integer> pagePlaceAdIndexes = Arrays.asList(1,2,3,4,5,6,7,9);
        List infoStreamItems = new ArrayList<>();
        for (int i = 0;i < 30; i++) {
            if (i % 4 == 0) {
                infoStreamItems.add(new FavDateItem(String.valueOf(i)));
            }
            infoStreamItems.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(infoStreamItems, pagePlaceAdIndexes, null);

        for (int i = 0;i < infoStreamItems.size(); i++) {
            Object obj = infoStreamItems.get(i);
            if (obj instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            } else if (obj instanceof NewsCardItemAd) {
                DebugLogUtil.d(TAG, i + "广告");
            } else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }

}
