/*
 * Places ad items into news and favorites lists at configured positions. addAdPlaceItems takes
 * existing ad beans out of the list and fills positions from the last adPos entry back to the
 * first. It reuses the removed ads before creating NewsCardItemAd placeholders, then refills the
 * caller's list in place. addAdPlaceItemsPaging walks a list mixed with FavDateItem rows and
 * inserts a placeholder after each content item whose slot, within every run of ten content items,
 * is in adPos.
 */
package tibl.sdk.feed.news.core.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    /**
     * Returns unchanged in audit mode, when the ad SDK is off or cannot load, or when the
     * positions, the list or adId is empty.
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> dataList, List<Integer> adPos, String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adsdkenable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems" +
                " adPos:" + adPos +
                ", adId:" + adId +
                ", isAppMarketAuditMode:" + isAppMarketAuditMode
        );
        if(isAppMarketAuditMode || !adsdkenable || !PrireRaStream.canLoadAdFromSDK() || CommonUtils.getListSize(adPos) <= 0 || CommonUtils.getListSize(dataList) <= 0
                || TextUtils.isEmpty(adId)){
            return;
        }
        List list = new ArrayList<>();
        List<NewsCardItem> adPlaceItems = new ArrayList<>();
        for (int i = 0;i < dataList.size();i++){
            NewsCardItem tItem = dataList.get(i);
            if(tItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) tItem).isAd()) {
                adPlaceItems.add(tItem);
            }else {
                list.add(tItem);
            }
        }
        for(int i = adPos.size() - 1;i >= 0; i--){
            int listSize = list.size();
            int loadPostion = adPos.get(i);
            // Positions beyond the current list end are skipped, not clamped.
            if(loadPostion > listSize){
                continue;
            }
            int realPosition = Math.min(loadPostion,listSize);//列表位置
            int adjustNextAdIndex = realPosition;//调整后的位置
            // Ads already sitting before the target push it right by one each. E.g. 10 items and
            // adPos [3,6]: 6 is filled first at index 6, then 3 finds no ad before it and goes to
            // index 3, leaving ads at 3 and 7.
            for (int j = 0;j < realPosition;j++){//从0到realPosition numAdItem出现时调整位置
                Object o = list.get(j);
                if(o instanceof InfoStreamNewsBean){
                    boolean isAd = ((InfoStreamNewsBean) o).isAd();
                    if(isAd){
                        adjustNextAdIndex++;
                    }
                }
            }
            int adIndex = Math.min(adjustNextAdIndex,listSize);
            if(!CommonUtils.isEmpty(adPlaceItems)){
                // Removed ad beans are reused in their original order, the first going to the last
                // adPos entry; any left over are dropped by the clear below.
                NewsCardItem remove = adPlaceItems.remove(0);
                DebugLogUtil.d(TAG,String.format(Locale.US, "addAdCardItems index:%d", adIndex));
                list.add(adIndex, remove);
            }else {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setId(System.currentTimeMillis() + "" + adIndex);
                newsCardItemAd.setIndex(adIndex);
                newsCardItemAd.setAdId(adId);
                newsCardItemAd.setItemViewType(-21);

                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", adIndex));
                list.add(adIndex, newsCardItemAd);
            }
        }
        // Refills the caller's list, so the caller's reference still sees the result.
        dataList.clear();
        dataList.addAll(list);
        list.clear();
        adPlaceItems.clear();
    }

    public static void addAdPlaceItemsPaging(List dataList, List<Integer> adPos, String adId) {
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (isAppMarketAuditMode  || CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(dataList)) {
            return;
        }
        int deleteCount = 0;//资讯列表减掉的是日期
        int lastPageAddAdCount=0;//老的列表插入的广告数量
        int size = dataList.size();
        // i counts content items, deleteCount date rows and lastPageAddAdCount inserted ads, so
        // their sum is the current index. The loop stops after every original row. E.g. [date, A,
        // B] with adPos [1]: the date bumps deleteCount, A gets slot 1 and an ad at index 2, and B
        // is read at index 3 with slot 2.
        for (int i = 0; i+deleteCount < size; ) {
            int curInfoItemIndex = i+deleteCount+lastPageAddAdCount;
            // The slot is i%10 plus one, from 1 to 10; date rows do not advance i, so they never
            // take a slot.
            int index = i % 10;
            if (dataList.get(curInfoItemIndex) instanceof FavDateItem) {
                deleteCount++;
            } else {
                index++;
                if (adPos.contains(index)) {
                    NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                    newsCardItemAd.setAdId(adId);
                    newsCardItemAd.setItemViewType(-21);
                    dataList.add(curInfoItemIndex + 1, newsCardItemAd);
                    lastPageAddAdCount ++;
                }
                i++;
            }
        }
    }

    public static void test_addAdPlaceItemsPaging(){
        List<Integer> adPos = Arrays.asList(1,2,3,4,5,6,7,9);
        List list = new ArrayList();
        int totalSize = 30;//模拟每页30条
        for(int i=0;i<totalSize;i++) {
            if(i%4==0){ //模拟每过四个infostreamItem，有一个date条目
                list.add(new FavDateItem(String.valueOf(i)));
            }
            list.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(list, adPos, null);
        for(int i=0;i< list.size();i++) {
            Object o = list.get(i);
            if(o instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            }else if(o instanceof NewsCardItemAd){
                DebugLogUtil.d(TAG, i + "广告");
            }else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }
}
