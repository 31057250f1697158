/*
 * Inserts advertisement items into feed lists in place. One routine walks a list that mixes date
 * headers and news, inserting a placeholder after chosen news positions in every group of ten
 * news. The other pulls existing ad beans out of a news list and puts them back at configured
 * indices, using placeholders where no ads remain. Both change the given list directly and return
 * untouched in app-market audit mode.
 */
package tibl.d.d.d.d.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tibl.d.d.d.d.infostream.AdSdKWrapper;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";


    /**
     * 广告位占位协议
     * 数据由{@link FavDateItem}和{@link InfoStreamNewsBean}共同构成，日期项不计入广告位索引，每10条资讯为一组
     *
     * @param datas   需要插入广告占位的数据
     * @param adPos   广告位置列表
     * @param adPlaceId 广告ID
     */
    public static void addAdPlaceItemsPaging(List datas, List<Integer> adPos, String adPlaceId) {
        if (InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode()) {
            return;
        }

        if (CommonUtils.isEmpty(adPos) || CommonUtils.isEmpty(datas)) {
            return;
        }

        // Three counters map the walk onto the growing list: newsCount and skipDateCount count
        // original items visited, skipAdCount counts inserted ads, and their sum is the current
        // index. The loop stops against the original size, so inserted ads never count toward it.
        int newsCount = 0;
        int skipDateCount = 0;
        int skipAdCount = 0;
        int size = datas.size();
        //判断全部数据是否遍历完毕
        while (newsCount + skipDateCount < size) {
            //当前数据在列表中的位置 = 已插入广告个数 + 已遍历资讯个数 + 已遍历日期个数
            int index = skipAdCount + newsCount + skipDateCount;
            int num = newsCount % 10;

            if (datas.get(index) instanceof FavDateItem) {
                skipDateCount++;
                continue;
            }
            //广告索引只按资讯计数，日期和广告项不计入
            int adIndex = num + 1;
            // adPos holds 1-based positions within each group of ten news, and the ad goes right
            // after that news. Example: with adPos [3] and list [date, n1, n2, n3, n4], the date
            // is skipped, n3 has num 2 so adIndex is 3, and the ad lands at index 4, after n3. The
            // thirteenth news would match again, and values above 10 never match.
            if (adPos.contains(adIndex)) {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adPlaceId);
                newsCardItemAd.setItemViewType(-21);
                datas.add(index + 1, newsCardItemAd);
                skipAdCount++;
            }
            newsCount++;
        }
    }

    /**
     * Builds 30 news with a date header before every fourth one, runs the paging insert, and logs
     * the kind of each resulting item; nothing is asserted.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPos = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9);
        List datas = new ArrayList();//日期+资讯
        for (int i = 0; i < 30; i++) {
            if (i % 4 == 0) {
                FavDateItem favDateItem = new FavDateItem(String.valueOf(i));
                datas.add(favDateItem);
            }
            datas.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(datas, adPos, null);

        //遍历所有数据
        for (int i = 0; i < datas.size(); i++) {
            Object o = datas.get(i);
            if (o instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            } else if (o instanceof NewsCardItemAd) {
                DebugLogUtil.d(TAG, i + "广告");
            } else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }
    }



    /**
     * 按广告位在列表中插入广告，已有的广告数据会重新放到广告位上，不够时插入广告占位
     *
     * @param newsBeans 需要插入广告的列表数据
     * @param adPos     需要插入广告的位置
     * @param adPlaceId 广告位ID
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> newsBeans, List<Integer> adPos, String adPlaceId) {
        boolean isAppMakertAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adSDkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adPlaceId + ", isAppMarketAuditMode:" + isAppMakertAuditMode);

        if (!isAppMakertAuditMode && adSDkEnable && PrireRaStream.canLoadAdFromSDK() && CommonUtils.getListSize(adPos) > 0 && CommonUtils.getListSize(newsBeans) > 0 && !TextUtils.isEmpty(adPlaceId)) {
            //先把已有的广告移出，后面再按广告位重新插入
            List<NewsCardItem> adCardItems = new ArrayList<>();
            List temp = new ArrayList<>();
            for (int i = 0; i < newsBeans.size(); i++) {
                NewsCardItem item = newsBeans.get(i);
                if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd()) {
                    adCardItems.add(item);
                } else {
                    temp.add(item);
                }
            }
            //广告位置插入
            for (int i = adPos.size() - 1; i >= 0; i--) {
                int dataCnt = temp.size();
                int index = adPos.get(i);//本来默认的广告位索引
                if (index <= dataCnt) {
                    int pos = Math.min(index, dataCnt);//计算广告挪位后的位置
                    int count = pos;
                    // Moves pos past reinserted ad beans already below it, which happens only when
                    // adPos is not ascending.
                    for (int j = 0; j < count; j++) {
                        Object obj = temp.get(j);
                        if (obj instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) obj).isAd()) {
                            pos++;
                        }
                    }

                    pos = Math.min(pos, dataCnt);//挪位后的位置不能超过总数dataCnt
                    if (!CommonUtils.isEmpty(adCardItems)) {
                        // Since remove(0) pairs with the descending walk, the first existing ad
                        // fills the highest position.
                        NewsCardItem adCardItem = adCardItems.remove(0);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", pos));
                        temp.add(pos, adCardItem);
                    } else {
                        //增加一个占位
                        NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                        // The id joins the current millis and pos as text, so millis 1000 and pos
                        // 2 give "10002".
                        newsCardItemAd.setId(String.valueOf(System.currentTimeMillis()) + pos);
                        newsCardItemAd.setIndex(pos);
                        newsCardItemAd.setAdId(adPlaceId);
                        newsCardItemAd.setItemViewType(-21);
                        DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", pos));
                        temp.add(pos, newsCardItemAd);
                    }
                }
            }

            newsBeans.clear();
            newsBeans.addAll(temp);
            temp.clear();
            adCardItems.clear();
        }
    }
}
