/*
 * Inserts ad placeholder items into news lists at configured positions, where each position is the
 * number of entries that come before the ad. addAdPlaceItems first splits existing ad beans from
 * ordinary items. It then walks the positions from last to first, placing either a reused ad bean
 * or a new NewsCardItemAd with view type -21, and finally replaces the caller's list contents.
 * addAdPlaceItemsPaging instead inserts in place, repeats positions every ten entries and steps
 * over FavDateItem headers. Both do nothing when the app-market audit mode flag is on.
 */
package tibl.e.e.e.e.a.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.e.e.e.e.a.infostream.AdSdKWrapper;
import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItemAd;
import tibl.e.e.e.e.a.infostream.ui.favorite.FavDateItem;

/**
 * 广告样式位置，
 */
public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";


    public static void addAdPlaceItems(List<? extends NewsCardItem> datasource, List<Integer> listAdPos, String adId){
        boolean auditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean useAdSdk = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:"+listAdPos+", adId:"+adId+", isAppMarketAuditMode:"+auditMode);
        // Every gate must pass, otherwise the list is left untouched; an empty adId counts as a
        // failed gate.
        if (!auditMode && useAdSdk && PrireRaStream.canLoadAdFromSDK() && CommonUtils.getListSize(listAdPos) > 0 && CommonUtils.getListSize(datasource) > 0 && !TextUtils.isEmpty(adId)) {
            List<NewsCardItem> listItems = new ArrayList<>();
            List<NewsCardItem> listAdItems = new ArrayList<>();
            // Existing ad beans are pulled out so that positions count only ordinary items, and so
            // they can be put back instead of new placeholders.
            for (int i=0;i<datasource.size();i++){ //拆分普通新闻和广告新闻
                NewsCardItem item = datasource.get(i);
                if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                    listAdItems.add(item);
                } else {
                    listItems.add(item);
                }
            }
            // Positions are handled from last to first so an insert does not shift smaller
            // positions still to come. Example: 5 items with positions [2,4] get an ad at index 4,
            // then one at index 2, giving n n A n n A n. A position of 6 with 5 items is skipped.
            for (int i = listAdPos.size() - 1; i >= 0; i--) {
                int itemsSize = listItems.size();
                int index = listAdPos.get(i);
                // A position equal to the item count passes this test and appends the ad at the
                // end.
                if (itemsSize >= index) { // 如果itemsData的数据量大于等于index，才插入
                    index = Math.min(index, itemsSize);
                    //　检测是否存在广告占位样式，并累加占位样式的个数，得到需要插入的正确索引位置;
                    int tempIndex = index;
                    for (int j = 0; j < index; j++) {
                        NewsCardItem newsCardItem = listItems.get(j);
                        if (newsCardItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) newsCardItem).isAd()) {
                            tempIndex ++;
                        }
                    }
                    // The shifted index is capped at the current size so add(index, ...) never
                    // goes past the end.
                    index = Math.min(tempIndex, itemsSize);
                    // 优先复用原有的广告占位样式，如果没有再创建新的广告占位样式
                    if(!CommonUtils.isEmpty(listAdItems)){
                        NewsCardItem adItem = listAdItems.remove(0);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", index));
                        listItems.add(index, adItem);
                    }else {
                        NewsCardItem newsCardAd = new NewsCardItemAd();
                        // The id is the millisecond time as text followed by the index; for
                        // example, time 1000 and index 4 give "10004".
                        newsCardAd.setId(String.valueOf(System.currentTimeMillis()) + index);
                        newsCardAd.setIndex(index);
                        ((NewsCardItemAd) newsCardAd).setAdId(adId);
                        newsCardAd.setItemViewType(-21);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", index));
                        listItems.add(index, newsCardAd);
                    }
                }
            }
            // The caller's list is replaced by listItems, so ad beans not reused above are not
            // written back.
            datasource.clear();
            ((List<NewsCardItem>) datasource).addAll(listItems);
            listItems.clear();
            listAdItems.clear();
        }
    }

    /**
     * 　支持分页的列表插入广告占位，跳过日期头
     */
    public static void addAdPlaceItemsPaging (List datasource, List<Integer> listAdPos, String adId) {
        // Unlike addAdPlaceItems, there is no ad SDK or adId check here, and a null adId is passed
        // on to the placeholders.
        if (InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode()) {
            return;
        }
        if (CommonUtils.isEmpty(listAdPos)) {
            return;
        }
        if (CommonUtils.isEmpty(datasource)) {
            return;
        }

        int dateHeaderCount = 0;//加入的日期头个数
        int adCount = 0;//加入的广告个数
        // The list grows inside the loop, so the end test reads the size again on each pass.
        // nextIndex adds the headers and ads already counted to the loop counter to reach the next
        // original entry.
        for (int i = 0; true; i++) {
            int nextIndex = i + dateHeaderCount + adCount;
            if(nextIndex >= datasource.size()){
                break;
            }
            // Positions repeat every ten: i values 0 to 9 map to 1 to 10, and 10 maps back to 1.
            // With no headers, positions [1,3] on 6 items give n A n n A n n n.
            int nextPos = i % 10 + 1;
            NewsCardItem newsCardItem = (InfoStreamNewsBean) datasource.get(nextIndex);
            if(newsCardItem instanceof FavDateItem) {
                dateHeaderCount++;//遇到日期头直接跳过
                continue;
            }

            if(listAdPos.contains(nextPos)) {
                NewsCardItem newsCardAd = new NewsCardItemAd();
                ((NewsCardItemAd) newsCardAd).setAdId(adId);
                newsCardAd.setItemViewType(-21);
                // The ad goes right after the entry at nextIndex, and raising adCount makes the
                // next pass step over it.
                int targetIndex = nextIndex + 1;
                datasource.add(targetIndex, newsCardAd);
                adCount++;
            }
        }
    }

    /**
     * Builds 30 news beans with a FavDateItem before every fourth one, runs the paging insert with
     * a null adId, and logs each index as a date, ad or news entry.
     */
    public static void test_addAdPlaceItemsPaging(){
        Integer[] posInts = new Integer[]{1, 2, 3, 4, 5, 6, 7, 9};
        List<Integer> mAdPositions = Arrays.asList(posInts);
        List datasource = new ArrayList();
        for(int i=0;i<30;i++) {
            if(i % 4 == 0){
                datasource.add(new FavDateItem(String.valueOf(i)));
            }
            datasource.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(datasource, mAdPositions, null);
        for(int i=0;i<datasource.size();i++) {
            Object item = datasource.get(i);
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
