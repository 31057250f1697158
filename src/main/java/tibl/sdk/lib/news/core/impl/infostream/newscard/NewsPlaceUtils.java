/*
 * Inserts ad slots into news card lists at configured positions. addAdPlaceItems rebuilds a whole
 * list, putting existing ad beans or new NewsCardItemAd placeholders at 1-based positions among
 * the non-ad items. addAdPlaceItemsPaging inserts placeholders in place, after the news items
 * whose position within each run of ten matches. Both return unchanged in app-market audit mode,
 * and test_addAdPlaceItemsPaging builds sample data and logs the result.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.lib.news.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.news.core.impl.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils{

    private final static String TAG = "NewsPlaceUtils";

    public static void addAdPlaceItems(List<? extends NewsCardItem> list, List<Integer> adPos, String inAppAdId) {

        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + inAppAdId
                + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        // Audit mode or a disabled ad SDK leaves the list untouched. The next check also needs SDK
        // loading allowed, at least one position and one item, and a non-empty ad id.
        if(isAppMarketAuditMode || !adSdkEnable) return;
        if(PrireRaStream.canLoadAdFromSDK() && CommonUtils.getListSize(adPos) > 0 && CommonUtils.getListSize(list) > 0 && !TextUtils.isEmpty(inAppAdId)) {
            List<NewsCardItem> newsData = new ArrayList<>();
            List<NewsCardItem> adData = new ArrayList<>();
            // Ad beans already in the list are pulled out here so they can be put back at the
            // configured positions.
            for(int i=0; i<list.size(); i++) {
                NewsCardItem item = list.get(i);
                if(item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                    adData.add(item);
                } else {
                    newsData.add(item);
                }
            }

            // Walks positions from last to first, so for ascending positions an insert does not
            // shift the slots still to fill. With 5 news items and positions [2,4], an ad goes in
            // at index 4 (size becomes 6) and then at index 2, giving ads after the 2nd and the
            // 4th news item.
            for(int cursor=adPos.size()-1; cursor >= 0; cursor--) {
                final int listSize = newsData.size();
                final int pos = adPos.get(cursor);
                // A position beyond the current list size is skipped, not appended.
                if(pos <= listSize) {
                    int adCount = 0;
                    int index = Math.min(pos, listSize);
                    for(int i=0; i<index; i++) {
                        NewsCardItem item = newsData.get(i);
                        if(item instanceof InfoStreamNewsBean
                                && ((InfoStreamNewsBean) item).isAd()) {
                            adCount++;
                        }
                    }
                    // Moves past any ads already within the first pos entries, then caps at the
                    // list size so add(index) stays in range.
                    index += adCount;
                    index = Math.min(index, listSize);
                    // Existing ad beans are reused first, in their original order; only as many as
                    // the positions used go back into the list.
                    if (!CommonUtils.isEmpty(adData)) {
                        NewsCardItem adItem = adData.remove(0);
                        DebugLogUtil.d(TAG,String.format(Locale.US,"addAdCardItems index:%d",index));
                        newsData.add(index, adItem);
                    } else {
                        // The placeholder id is the current time in milliseconds followed by the
                        // index, and view type -21 marks the ad slot.
                        NewsCardItemAd adItem = new NewsCardItemAd();
                        adItem.setId(String.valueOf(System.currentTimeMillis())+index);
                        adItem.setIndex(index);
                        adItem.setAdId(inAppAdId);
                        adItem.setItemViewType(-21);
                        DebugLogUtil.d(TAG,String.format(Locale.US,"addAdCardItems () index:%d",index));
                        newsData.add(index, adItem);
                    }
                }
            }

            // 用有广告的数据刷新列表
            list.clear();
            // The raw cast is needed because the wildcard list type cannot accept a
            // List<NewsCardItem>; the caller's list ends up holding the rebuilt items.
            list.addAll((List) newsData);
            newsData.clear();
            adData.clear();
        }
    }


    /**
     * 用于分页添加广告坑位
     * @param newsBeanList 当次加载的资讯列表
     * @param adPos 插入广告坑位
     * @param inAppAdId in-app广告Id
     */
    public static void addAdPlaceItemsPaging(List newsBeanList, List<Integer> adPos, String inAppAdId){
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if(isAppMarketAuditMode) return;

        //广告坑位为空，不插入广告,inAppAdId可以为空

        if(CommonUtils.isEmpty(adPos)||CommonUtils.isEmpty(newsBeanList)){return;}
        int newsSize = newsBeanList.size();
        int countNewsNum=0;//资讯新闻计数
        int favDateCount = 0;//日期类型计数
        int insertCount = 0;//插入广告计数

        // newsSize is the original size and counts only dates and news items, so inserted ads are
        // stepped over and never revisited.
        while (countNewsNum+favDateCount<newsSize){
            // Gives the index of the next original item in the growing list: the items counted so
            // far plus the ads inserted before it.
            int position = countNewsNum+favDateCount+insertCount;
            // The slot is 1-based, restarts every ten news items, and is not advanced by date
            // items. With positions 1 and 3 and items N,N,N, ads go after the first and the third
            // item, giving N,A,N,N,A; the 11th news item is slot 1 again.
            int pos = countNewsNum%10+1;//从1开始,pos表示第n个（n=pos）,pos位置应该插入广告
            // Every original element is cast to InfoStreamNewsBean, so any other type here throws
            // ClassCastException.
            InfoStreamNewsBean curInfoStreamItem = (InfoStreamNewsBean) newsBeanList.get(position);
            if(curInfoStreamItem instanceof  FavDateItem){
                favDateCount++;
            }else {
                if(adPos.contains(pos)){
                    NewsCardItemAd adItem = new NewsCardItemAd();
                    adItem.setAdId(inAppAdId);
                    adItem.setItemViewType(-21);
                    // The ad goes right after the current item, hence position + 1.
                    newsBeanList.add(position + 1, adItem);
                    insertCount++;
                }
                countNewsNum++;
            }
        }

    }

    /**
     * Builds 30 news beans with a FavDateItem before each i divisible by 4 (8 dates, 38 items). It
     * runs the paging insert with positions 1–7 and 9 and a null ad id, then logs each index as a
     * date, an ad or news content.
     */
    public static void test_addAdPlaceItemsPaging(){

        Integer[] posArray = {1,2,3,4,5,6,7,9};
        List<Integer> posList = Arrays.asList(posArray);
        List<InfoStreamNewsBean> newsBeanList = new ArrayList<>();
        for(int i=0; i<30; i++) {
            if(i%4==0){
                FavDateItem item = new FavDateItem(String.valueOf(i));
                newsBeanList.add(item);
            }
            InfoStreamNewsBean item = new InfoStreamNewsBean();
            newsBeanList.add(item);
        }
        addAdPlaceItemsPaging(newsBeanList,posList,null);
        for(int i = 0;i<newsBeanList.size();i++){
            InfoStreamNewsBean item = newsBeanList.get(i);
            if(item instanceof FavDateItem){
                DebugLogUtil.d(TAG,i+"日期");
            }else if(item instanceof NewsCardItemAd){
                DebugLogUtil.d(TAG,i+"广告");
            }else {
                DebugLogUtil.d(TAG,i+"资讯内容");
            }
        }

    }
}
