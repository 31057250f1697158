/*
 * Inserts ad rows into a feed list in place. addAdPlaceItemsPaging walks a list, skips date rows,
 * and adds placeholder ads at chosen positions within each run of ten news rows. addAdPlaceItems
 * separates existing ad beans from the news, fills each configured position with one of them or
 * with a placeholder once they run out, and writes the result back into the caller's list. Both
 * return without change in app-market audit mode or on empty input. test_addAdPlaceItemsPaging
 * builds sample data and logs what the paging variant produces.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.AdSdKWrapper;
import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.infostream.newscard.bean.ItemViewType;
import gg.gg.gg.lflw.gg.infostream.ui.favorite.FavDateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    /**
     * 进行页内信息流广告穿插：跳过日期Item，每10条资讯为一组，按adPos在对应资讯之后插入占位广告
     *
     * @param adPos
     *                        广告位取值范围[1,10]
     */
    public static void addAdPlaceItemsPaging(List data, List<Integer> adPos, String adId) {
        // The audit flag here comes from getConfig(), while addAdPlaceItems reads it from
        // getConfigResponse().getData().
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (isAppMarketAuditMode || CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(data)) {
            return;
        }
        int adPosDelta = 0;//广告占用一个位置，需要修正index
        //过滤掉日期Item
        int dateItemOffset = 0;
        // dateItemOffset counts news rows visited and ignoredDateItemOffset counts date rows
        // skipped; their sum is how many original rows have been handled.
        int ignoredDateItemOffset = 0;
        // size is taken before any insertion, so the loop visits exactly the original rows and
        // never lands on an ad it added.
        int size = data.size();
        while (dateItemOffset + ignoredDateItemOffset < size) {
            // Adding adPosDelta steps over every placeholder inserted so far. Example with adPos
            // [1, 3] on [D, N1, N2, N3]: D is skipped, N1 at 1 gets an ad at 2, N2 is read at 3,
            // and N3 at 4 gets an ad at 5, giving [D, N1, A, N2, N3, A].
            final int index = adPosDelta + dateItemOffset + ignoredDateItemOffset;
            // Slot of this news row within its group of ten, 0 to 9; date rows don't advance it,
            // so a group can span dates.
            final int corrected_index = dateItemOffset % 10;
            // Every element of data must be castable to InfoStreamNewsBean, or this cast throws
            // ClassCastException.
            InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) data.get(index);
            if (newsCardItem instanceof FavDateItem) {
                ignoredDateItemOffset++;
                continue;
            }
            // adPos values are 1-based, hence the +1, so values outside 1..10 never match.
            if (adPos.contains(corrected_index + 1)) {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adId);
                newsCardItemAd.setItemViewType(ItemViewType.ITEM_TYPE_AD_PLACE);
                data.add(index + 1, newsCardItemAd);
                adPosDelta++;
            }
            dateItemOffset++;
        }
    }

    /**
     * Builds 30 news beans with a date row before every fourth (8 dates in all), then runs the
     * paging insertion with slots 8 and 10 left out and a null adId. Each index is logged as date,
     * ad or news. Nothing is inserted when the configured audit mode is on.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPos = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        List data = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                data.add(new FavDateItem(String.valueOf(i)));
            }
            data.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(data, adPos, null);
        for (int i = 0; i < data.size(); i++) {
            Object newsCardItem = data.get(i);
            if (newsCardItem instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            }else if(newsCardItem instanceof NewsCardItemAd){
                DebugLogUtil.d(TAG, i + "广告");
            }else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }

    /**
     * 进行信息流广告穿插：已有的广告数据优先放到广告位，不够时插入占位广告
     *
     * @param lstData
     * @param adPos
     * @param adId
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> lstData, List<Integer> adPos, String adId) {
        // Unlike the paging variant, this also requires SDK ads to be enabled,
        // PrireRaStream.canLoadAdFromSDK() to be true and adId to be non-empty.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        if (isAppMarketAuditMode || !ADSDKEnable || !PrireRaStream.canLoadAdFromSDK() || CommonUtils.getListSize(adPos) <= 0
                || CommonUtils.getListSize(lstData) <= 0 || TextUtils.isEmpty(adId)) {
            return;
        }
        //非广告的资讯
        List lstNewsWithoutAd = new ArrayList<>();
        //广告数据——显示在广告位
        List<NewsCardItem> lstAds = new ArrayList<>();
        //将资讯和广告分开
        for (int i = 0; i < lstData.size(); i++) {
            NewsCardItem newsCardItem = lstData.get(i);
            // Only InfoStreamNewsBean items whose isAd() is true count as existing ads; every
            // other item stays in the news list in its original order.
            if(newsCardItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) newsCardItem).isAd()){
                lstAds.add(newsCardItem);
            }else{
                lstNewsWithoutAd.add(newsCardItem);
            }
        }
        // adPos is walked from its last entry, and each entry takes the first remaining existing
        // ad. With ads A1, A2 and adPos [2, 4], A1 lands at 4 and A2 at 2. For an ascending adPos,
        // each insertion also sits past all smaller positions, so those positions still count
        // original rows.
        for (int i = adPos.size() - 1; i >= 0; i--) {
            // Re-read on each pass because earlier passes have grown the list.
            final int adPosSize = lstNewsWithoutAd.size();
            final int index = adPos.get(i);
            // A value n puts the ad after the first n rows. A value above the current size is
            // skipped, and one equal to it appends at the end. Example: five news rows with adPos
            // [2, 4] and no ads give N1 N2 P N3 N4 P N5.
            if (index > adPosSize) {
                continue;
            }
            // The check above already keeps index <= adPosSize, so realIndex equals index.
            final int realIndex = Math.min(index, adPosSize);//真实的广告位index
            int adIndex = realIndex;//列表中已经有的广告数，那也相应的要增加列表中已经有的广告数的广告index
            // Moves the target one place further for each ad already among the first realIndex
            // rows.
            for(int k=0;k<realIndex;k++){
                Object object = lstNewsWithoutAd.get(k);
                if(object instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) object).isAd()){
                    adIndex++;
                }
            }
            // Clamping keeps the add within bounds, since add(index, e) accepts at most the list
            // size.
            adIndex = Math.min(adIndex, adPosSize);//真实数据插入的广告index
            if (!CommonUtils.isEmpty(lstAds)) {
                NewsCardItem iBaseNews = lstAds.remove(0);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", adIndex));
                lstNewsWithoutAd.add(adIndex, iBaseNews);
            } else {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setId(System.currentTimeMillis() + String.valueOf(adIndex));
                newsCardItemAd.setIndex(adIndex);
                newsCardItemAd.setAdId(adId);
                newsCardItemAd.setItemViewType(ItemViewType.ITEM_TYPE_AD_PLACE);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", adIndex));
                lstNewsWithoutAd.add(adIndex, newsCardItemAd);
            }
        }
        // The caller's list is replaced by the merged result; existing ads still left in lstAds
        // because there were more ads than usable slots are not written back.
        lstData.clear();
        lstData.addAll(lstNewsWithoutAd);
        //回收
        lstNewsWithoutAd.clear();
        lstAds.clear();
    }
}
