/*
 * Inserts ad entries into news lists at configured positions. addAdPlaceItems rebuilds a whole
 * list in place: it reuses ads already in the list and creates placeholder items when those run
 * out. addAdPlaceItemsPaging inserts new placeholders into one page, numbers positions per block
 * of ten content items and skips date items. Both return without changes when app-market audit
 * mode is on or when the positions or the list are empty. The non-paged version also requires the
 * ad SDK switch, PrireRaStream.canLoadAdFromSDK and a non-empty ad id.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.plugin.sdk.shell.host.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.plugin.sdk.shell.host.app.infostream.ui.favorite.FavDateItem;

/**
 * 资讯内容和广告放置的相关方法
 */

public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    /**
     * 拷贝一份资讯数据源，然后加入广告
     * <p>
     * 先把数据源中已有的广告取出，其余内容按广告位从后往前插入广告；
     * 已有广告优先复用，不够时新建广告占位项。
     * 插入位置前面如果有广告，则顺延到下一位。超出内容数的广告位不加。
     * <p>
     * 判断流程
     * 判断应用商店审核模式，是，不加
     * 判断广告sdk开关，关，不加
     * 判断广告位和资讯项数
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> source, List<Integer> adPos, String adId) {
        boolean appMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + appMarketAuditMode);
        if (appMarketAuditMode) {//应用商店审核模式，不加广告
            return;
        }
        if (!adSdkEnable) {//使用SDK & 有广告才显示
            return;
        }
        if (!PrireRaStream.canLoadAdFromSDK()) {
            return;
        }
        if (CommonUtils.getListSize(adPos) <= 0) {//没有广告位
            return;
        }
        if (CommonUtils.getListSize(source) <= 0) {//没有资讯
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // Splits the source: existing ads go to remain, and everything else goes to cleanList,
        // both in their original order.
        List<NewsCardItem> cleanList = new ArrayList<>();
        List<NewsCardItem> remain = new ArrayList<>();
        for(int i = 0; i < source.size(); i++){
            NewsCardItem item = source.get(i);
            if(item instanceof InfoStreamNewsBean) {
                if( ((InfoStreamNewsBean) item).isAd()){
                    remain.add(item);
                } else {
                    cleanList.add(item);
                }//汇总过的广告
            } else {
                cleanList.add(item);
            }
        }


        // Positions are handled last to first, so a later insert never shifts the content indexes
        // that earlier positions refer to. For example, adPos [2,5] with 6 content items inserts
        // at 5 first, then at 2, which leaves ads after the 2nd and 5th content items.
        int adIndex = adPos.size() - 1;
        while (adIndex >= 0) {
            int count = cleanList.size();
            int cutOff = adPos.get(adIndex);
            // A position equal to the content count still qualifies and appends at the end; larger
            // positions are skipped.
            if (cutOff <= count) {//超出去的不考虑
                int cutOffReal = Math.min(cutOff, count);
                int offset = 0;//插入位置前已有几条广告
                // Counts the ads that sit before the cut, so the insert index moves back by that
                // many.
                for (int j = 0; j < cutOffReal; j++) {
                    NewsCardItem cardItem = cleanList.get(j);
                    if (cardItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) cardItem).isAd()) {
                        offset += 1;
                    }
                }
                int index = Math.min(cutOffReal + offset, count);//以内容的下标为基准，再往后顺延
                // Existing ads are placed first, in their original order. Any that no position
                // uses are dropped, because remain is cleared and the source is rebuilt from
                // cleanList only.
                if (!remain.isEmpty()) {
                    NewsCardItem adBean = remain.remove(0);
                    DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", index));
                    cleanList.add(index, adBean);
                } else {
                    NewsCardItemAd tip = new NewsCardItemAd();
                    // The id is the current millis followed by the index as text; for example,
                    // 1000 and index 12 give "100012".
                    tip.setId("" + System.currentTimeMillis() + index);
                    tip.setIndex(index);
                    tip.setAdId(adId);
                    tip.setItemViewType(-21);
                    DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", index));
                    cleanList.add(index,tip);
                }
            }
            adIndex--;
        }
        // The caller's list is replaced in place, so it must be mutable. The unchecked cast lets
        // the wildcard-typed list accept NewsCardItem elements.
        source.clear();
        ((List<NewsCardItem>) source).addAll(cleanList);
        cleanList.clear();
        remain.clear();
    }

    /**
     * 这个和addAdPlaceItems区别是它的数据源是通过分页自己管理的，即10项一页，基于当前数据加广告
     * <p>
     * 广告位的index是针对本页的，第一项是1，第二项是2.....，广告加在对应项的后面
     * 日期项不计入广告位
     */
    public static void addAdPlaceItemsPaging(List currentPageData, List<Integer> adPositions, String adId) {
        if (InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode()) {//应用商店审核模式，不加广告
            return;
        }
        if (CommonUtils.isEmpty(adPositions)) {//没有广告位不走
            return;
        }
        if (CommonUtils.isEmpty(currentPageData)) {
            return;
        }
        // Together with offset, this converts the count of content items seen into a live index in
        // the growing list.
        int offsetOfDate = 0;//第N页原数据中有几条时间
        int offset = 0;//已加入的广告数
        final int size = currentPageData.size();
        int idx = 0;
        // The bound is the live list size, which grows by one per inserted ad, so every original
        // item is visited once even though the list grows.
        while (idx + offsetOfDate + offset < currentPageData.size()) {//=size就越界了
            int offsetReal = idx + offset + offsetOfDate;//装饰后、因为会增加广告等其它装饰项
            // Positions repeat every ten content items, so idx 12 counts as position 3 of its
            // block.
            int actualPos = idx % 10;
            NewsCardItem contentBean = (InfoStreamNewsBean) currentPageData.get(offsetReal);//实时取，可能前面加了其它装饰项
            // Date items advance only offsetOfDate and leave idx alone, so they never use up an ad
            // position.
            if (contentBean instanceof FavDateItem) {//不会拖累广告位
                offsetOfDate += 1;
                continue;//直接跳过
            }
            //  以原始数据基准 是第N个广告
            final int pos = actualPos + 1;
            // For example, positions [1,3] put an ad right after the 1st and 3rd content items of
            // each block of ten. Raising offset makes the next read step over the inserted ad.
            if (adPositions.contains(pos)) {
                NewsCardItemAd adBean = new NewsCardItemAd();
                adBean.setAdId(adId);
                adBean.setItemViewType(-21);
                currentPageData.add(offsetReal + 1, adBean);
                offset += 1;
            }
            idx += 1;
        }
    }

    /**
     * Builds 30 content items with a date item before item 0 and before every fourth item after
     * it. It runs the paged insertion with a null ad id, then logs whether each resulting entry is
     * a date, an ad or content.
     */
    public static void test_addAdPlaceItemsPaging(){
        List<Integer> adPositions =  Arrays.asList(1,2,3,4,5,6,7,9);
        List<NewsCardItem> dataList = new ArrayList<>();
        int size =30;
        for(int i = 0; i < size; i++){
            if(i % 4 ==0) {
                FavDateItem di = new FavDateItem(String.valueOf(i));
                dataList.add(di);
            }
            dataList.add(new InfoStreamNewsBean());

        }
        NewsPlaceUtils.addAdPlaceItemsPaging(dataList,adPositions,null);
        for(int i = 0 ; i < dataList.size(); i++){
            NewsCardItem bean = dataList.get(i);
            if(bean instanceof FavDateItem) {
                DebugLogUtil.d(TAG,i + "日期");
            } else if(bean instanceof NewsCardItemAd) {
                DebugLogUtil.d(TAG,i + "广告");
            } else {
                DebugLogUtil.d(TAG,i + "资讯内容");
            }
        }
    }
}
