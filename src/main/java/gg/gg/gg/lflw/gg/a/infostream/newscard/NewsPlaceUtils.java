/*
 * Inserts ad-placeholder cards into a news card list in place, in one of two ways. The paging
 * variant walks a list that mixes news items with date headers. For each run of ten news items, it
 * puts a NewsCardItemAd right after each news item whose 1-based position in that run appears in
 * the position list. The other variant pulls out existing ad beans, inserts reused or new
 * placeholders at the given 1-based positions, then refills the caller's list. A test method
 * builds sample data and logs the resulting layout.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import android.text.TextUtils;

import com.smart.system.infostream2.AdSdKWrapper;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.a.infostream.ui.favorite.FavDateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static gg.gg.gg.lflw.gg.a.infostream.newscard.bean.ItemViewType.ITEM_TYPE_AD_PLACE;

/**
 * 算法占位帮助类
 */
public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    /**
     *
     * @param newsItems 新闻数据列表
     * @param posList 广告位置列表, 分页了的广告位,
     * @param adId          广告ID，代码位ID，
     *
     * 广告插入位置比如 1,2,4,5, 1代表第几条就插第几位广告
     *
     *
     * 新闻数据结构和排版是这样的
     * FAV_DATE
     * news
     * news
     * news
     * FAV_DATE
     * news
     * news
     * news
     */
    public static void addAdPlaceItemsPaging(List newsItems, List<Integer> posList, String adId){
        // Audit mode, an empty position list or an empty news list leaves the list unchanged.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
        if (isAppMarketAuditMode ||
        CommonUtils.isEmpty(posList) ||
        CommonUtils.isEmpty(newsItems))
            return;
        //记插入了多少个广告位
        int paddingCount = 0;
        //卡片数量
        int itemCount = newsItems.size();
        //原始新闻数量
        int newsCount = 0;
        //日期数量
        int dateCount = 0;
        // itemCount is the size before any insertion, so the loop stops once every original date
        // and news item has been visited; inserted ads are never visited.
        while (true){
            if (newsCount + dateCount >= itemCount){
                break;
            }
            // Current original item's place in the growing list: original items seen so far plus
            // ads already inserted. E.g. after two news items and one ad, the next item sits at
            // index 3.
            int index = newsCount + paddingCount + dateCount;
            // Position within the current page of ten news items; date headers don't advance it,
            // so the eleventh news item starts again at 0.
            int pageIndex = newsCount % 10;//分页
            InfoStreamNewsBean baseNews = (InfoStreamNewsBean) newsItems.get(index);
            // Date headers only shift the index and are not counted as news.
            if(baseNews instanceof FavDateItem){
                dateCount++;
                continue;
            }

            //广告插在当前新闻之后
            if( posList.contains(1+pageIndex) ){
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adId);
                newsCardItemAd.setItemViewType(ITEM_TYPE_AD_PLACE);
                // Inserted directly after the current item; paddingCount then moves the next index
                // past it.
                newsItems.add(index + 1, newsCardItemAd);
                paddingCount ++;
            }

            newsCount ++;
        }
    }
    /**
     * Builds 30 news items with a date header before every fourth one (38 items in all). It
     * applies positions 1-7 and 9 with a null ad id and logs each resulting entry as date, ad or
     * news.
     */
    public static void test_addAdPlaceItemsPaging(){
        List<Integer> posList = Arrays.asList(1,2,3,4,5,6,7,9);
        List newsItems = new ArrayList();
        for (int i = 0; i< 30; i++){
            if(i%4 == 0){
                FavDateItem days = new FavDateItem(String.valueOf(i));
                newsItems.add(days);
            }
            newsItems.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(newsItems, posList, null);
        for (int i = 0; i< newsItems.size(); i++){
            Object bean = newsItems.get(i);
            if(bean instanceof FavDateItem){
                DebugLogUtil.d(TAG, i + "日期");
            }else if(bean instanceof NewsCardItemAd){
                DebugLogUtil.d(TAG, i + "广告");
            }else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }



    /**
     * @param list    新闻数据列表
     * @param adPlace 广告位置列表, 比如 1,2,4,5, 1代表第几条就插第几位广告
     * @param adId          广告ID，代码位ID，
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> list, List<Integer> adPlace,
                                       String adId) {
        // Nothing is inserted in audit mode, when the ad SDK is disabled, or when
        // PrireRaStream.canLoadAdFromSDK() is false; the next check also stops on empty positions,
        // an empty list or an empty ad id.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG,"addAdPlaceItems adPos:"+adPlace+", adId:"+adId+", isAppMarketAuditMode:"+isAppMarketAuditMode);
        if (isAppMarketAuditMode || !ADSDKEnable || !PrireRaStream.canLoadAdFromSDK()) {
            return;
        }
        if (CommonUtils.getListSize(adPlace) <= 0 || CommonUtils.getListSize(list) <= 0 || TextUtils.isEmpty(adId)) {
            return;
        }
        //拆分新闻数据和已有广告数据
        ArrayList<NewsCardItem> newsListData = new ArrayList<>();
        // Ad beans already in the list are kept apart so positions count only non-ad cards; they
        // are reused below before any new placeholder is made.
        ArrayList<NewsCardItem> newsListAd = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NewsCardItem item = list.get(i);
            if(item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()){
                newsListAd.add(item);
            }else{
                newsListData.add(item);
            }
        }
        // Positions are handled from last to first, so with ascending positions an insert never
        // shifts the slots of positions handled later. E.g. positions {1,3} on five news items:
        // the first insert goes at index 3 (after the third item), then one at index 1, giving N A
        // N N A N N.
        for (int i = adPlace.size() - 1; i >= 0; i--) {
            int newsListDataSize = newsListData.size();
            int adIndex = adPlace.get(i);//广告要展示在第几条, 从1开始
            //如果广告位大于了数据列表就跳过
            if (adIndex > newsListDataSize) {
                continue;
            }
            // adIndex is at most the size here, so newsIndex starts as adIndex; used as a 0-based
            // insert index, it places the ad after the adIndex-th card.
            int newsIndex = Math.min(adIndex, newsListDataSize);
            int newsIndexTem = newsIndex;
            // Each ad bean already among the first newsIndex cards pushes the slot one further,
            // capped at the list size.
            for (int index = 0; index < newsIndex; index++) {
                NewsCardItem newsCardItem = newsListData.get(index);
                if (newsCardItem instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean iBaseNews = (InfoStreamNewsBean) newsCardItem;
                    if (iBaseNews.isAd()) {
                        ++newsIndexTem;
                    }
                }
            }
            newsIndex = Math.min(newsIndexTem, newsListDataSize);


            //优先复用已有的广告数据
            boolean adhasData = !CommonUtils.isEmpty(newsListAd);
            if(adhasData){

                // Existing ads are taken from the head, so the last position gets the first
                // original ad; ad beans that are not reused are dropped when the list is refilled.
                NewsCardItem newsCardItemAd = newsListAd.remove(0);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", newsIndex));
                newsListData.add(newsIndex, newsCardItemAd);

            }else {
                //添加的为广告数据
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                // The id is the current time in milliseconds as a string, followed by the digits
                // of the insert index.
                newsCardItemAd.setId(String.valueOf(System.currentTimeMillis()) + newsIndex);
                newsCardItemAd.setIndex(newsIndex);
                newsCardItemAd.setAdId(adId);
                newsCardItemAd.setItemViewType(ITEM_TYPE_AD_PLACE);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", newsIndex));
                newsListData.add(newsIndex, newsCardItemAd);
            }

        }
        //数据重新加载
        list.clear();
        ((List<NewsCardItem>) list).addAll(newsListData);
        //清空内部临时列表
        newsListData.clear();
        newsListAd.clear();
    }
}
