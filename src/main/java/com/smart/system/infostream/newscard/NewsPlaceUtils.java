/*
 * Inserts NewsCardItemAd placeholders into a feed list in place. Three overloads look up ad ids to
 * put before and after each item, taken from intent query parameters, a map, or a callback, and
 * rebuild the list around each item. The paging variant adds one ad id at fixed slots of every 10
 * content items and steps over FavDateItem date headers. The last overload takes existing ad beans
 * out, then puts them back, or new placeholders, at given indexes. Every method leaves the list
 * unchanged in app-market audit mode or when CommonLibManager forbids ads.
 */
package com.smart.system.infostream.newscard;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.activity.BaseActivityIntentParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.favorite.FavDateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NewsPlaceUtils {
    private static final String TAG = "NewsPlaceUtils";

    /**
     * 插入广告
     * @param items 资讯内容列表
     * @param params 广告参数
     * @param readRenderItemViewType 对应在列表中展示广告的type
     * @param adPositionId 广告PositionId
     */
    public static void addAdPlaceItems(List items, BaseActivityIntentParams params, int readRenderItemViewType, String adPositionId){
        if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
            return;
        }

        if (CommonUtils2.isEmptyList(items)) {
            return;
        }
        if (CommonLibManager.isAdForbidden()) {
            return;
        }

        // Built separately so the caller's list is touched only if at least one ad was found; it
        // is then cleared and refilled, so callers keep their reference.
        List resultItems = new ArrayList();

        // An unchecked cast only; the loop reads elements as Object, so items that are not
        // InfoStreamNewsBean pass through with no ads.
        List<InfoStreamNewsBean> mNormalNewsList = items;
        boolean adIsAdd = false;
        for (int i = 0, count = mNormalNewsList.size(); i < count; ++i) {
            Object o = mNormalNewsList.get(i);
            String adIdBefore = null;
            String adIdAfter = null;
            String title = null;
            if (o instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) o;
                // Each bean names its own query keys through InfoNewsUtils, and the query value
                // for that key is the ad id.
                adIdBefore = params.getQueryParameter(InfoNewsUtils.getAdKeyBefore(bean));
                adIdAfter = params.getQueryParameter(InfoNewsUtils.getAdKeyAfter(bean));
                title = bean.getTitle();
            }
            DebugLogUtil.d(TAG, "addAdPlaceItems %s, adIdBefore[%s], adIdAfter[%s]",
                    title, adIdBefore, adIdAfter);
            if (!TextUtils.isEmpty(adIdBefore)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adIdBefore);
                adItem.setAdPosId(adPositionId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                resultItems.add(adItem);
                adIsAdd = true;
            }
            // Output order per item is ad before, item, ad after; e.g. item A with both ids
            // becomes [adBefore, A, adAfter].
            resultItems.add(o);
            if (!TextUtils.isEmpty(adIdAfter)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adIdAfter);
                adItem.setAdPosId(adPositionId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                resultItems.add(adItem);
                adIsAdd = true;
            }
        }
        if (adIsAdd) {
            items.clear();
            items.addAll(resultItems);
        }
    }

    /**
     * 插入广告 新回调类方式
     * @param items 资讯内容列表
     * @param readRenderItemViewType 对应在列表中展示广告的type
     * @param adPositionId 广告PositionId
     */
    public static void addAdPlaceItems2(List items, int readRenderItemViewType, String adPositionId, AddAdPlaceCallBack callBack){
        if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
            return;
        }

        if (CommonUtils2.isEmptyList(items)) {
            return;
        }
        if (CommonLibManager.isAdForbidden()) {
            return;
        }

        List resultItems = new ArrayList();

        List<InfoStreamNewsBean> mNormalNewsList = items;
        boolean adIsAdd = false;
        for (int i = 0, count = mNormalNewsList.size(); i < count; ++i) {
            Object o = mNormalNewsList.get(i);
            // The callback is asked for both ids for every element, whatever its type, and must
            // not be null.
            String adIdBefore = callBack.getAdKeyBefore(o);
            String adIdAfter = callBack.getAdKeyAfter(o);
            if (!TextUtils.isEmpty(adIdBefore)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adIdBefore);
                adItem.setAdPosId(adPositionId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                resultItems.add(adItem);
                adIsAdd = true;
            }
            resultItems.add(o);
            if (!TextUtils.isEmpty(adIdAfter)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adIdAfter);
                adItem.setAdPosId(adPositionId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                resultItems.add(adItem);
                adIsAdd = true;
            }
        }
        if (adIsAdd) {
            items.clear();
            items.addAll(resultItems);
        }
    }

    public interface AddAdPlaceCallBack{
        /** 获取adItem之前的广告key */
        @Nullable String getAdKeyBefore(Object newsItem);

        /** 获取adItem之后的广告key */
        @Nullable String getAdKeyAfter(Object newsItem);
    }

    /**
     * 分页数据中插入广告
     *
     * @param items 资讯内容列表
     * @param adPos 广告位置列表
     * @param adId 广告ID
     * @param adPositionId 广告位ID
     */
    public static void addAdPlaceItemsPaging(List<NewsCardItem> items, List<Integer> adPos, String adId, String adPositionId) {
        InfoStreamManager.getInstance();
        if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
            return;
        }
        if (CommonUtils2.isEmptyList(adPos)) {
            return;
        }
        if (CommonUtils2.isEmptyList(items)) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (CommonLibManager.isAdForbidden()) {
            return;
        }
        // index counts content items, headCount date headers and adCount inserted ads, so index +
        // adCount + headCount is the current physical position; the loop ends once every original
        // item (index + headCount == size) has been visited.
        int size = items.size();
        int index = 0;
        int headCount = 0;
        int adCount = 0;
        while ((index + headCount) < size) {
            NewsCardItem item = items.get(index + adCount + headCount);
            // Slots repeat every 10 content items, so content item 12 lands in slot 12 % 10 + 1 =
            // 3 after the increment below.
            int adIndex = index % 10;  // 每页广告位置 完全相同的假设
            // Headers take up a position but not a slot, so index is not advanced.
            if (item instanceof FavDateItem) {
                headCount++;
                continue;//日期头不关心
            }
            adIndex++;
            // adPos holds 1-based slots: with adPos [1,3], ads go right after content items 0, 2,
            // 10, 12 and so on. Unlike the other overloads, no render view type is set here.
            if (adPos.contains(adIndex)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adId);
                adItem.setAdPosId(adPositionId);
                items.add(index + adCount + headCount + 1, adItem);
                adCount++;
            }
            index++;
        }
    }

    /**
     * Builds 38 items, a FavDateItem before every fourth of 30 news beans, runs the paging insert,
     * and logs each position as a date, an ad or content.
     */
    public static void test_addAdPlaceItemsPaging() {
        List<Integer> adPos = Arrays.asList(new Integer[]{1,2,3,4,5,6,7,9});
        List<NewsCardItem> items = new ArrayList<>();
        for(int i=0; i<3 * 10; i++) {
            if (i%4 == 0) {
                items.add(new FavDateItem(String.valueOf(i)));
            }
            items.add(new InfoStreamNewsBean());
        }
        addAdPlaceItemsPaging(items, adPos, null, "test");
        for(int i=0; i<items.size(); i++) {
            Object o = items.get(i);
            if(o instanceof FavDateItem) {
                DebugLogUtil.d(TAG, i + "日期");
            } else if(o instanceof NewsCardItemAd) {
                DebugLogUtil.d(TAG, i + "广告");
            } else {
                DebugLogUtil.d(TAG, i + "资讯内容");
            }
        }

    }

    public static void addAdPlaceItems(List items, ArrayMap<String, String> params, int readRenderItemViewType, String adPositionId){
        boolean isAppMarketAuditMode = InfoStreamManager.getConfig().isAppMarketAuditMode();
        //边界值判断
        if (params == null || params.isEmpty() || isAppMarketAuditMode) {
            return;
        }

        if (CommonUtils2.isEmptyList(items)) {
            return;
        }
        if (CommonLibManager.isAdForbidden()) {
            return;
        }

        List resultItems = new ArrayList();

        List<InfoStreamNewsBean> mNormalNewsList = items;
        boolean adIsAdd = false;
        for (int i = 0, count = mNormalNewsList.size(); i < count; ++i) {
            Object o = mNormalNewsList.get(i);
            String adIdBefore = null;
            String adIdAfter = null;
            String title = null;
            if (o instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) o;
                adIdBefore = params.get(InfoNewsUtils.getAdKeyBefore(bean));
                adIdAfter = params.get(InfoNewsUtils.getAdKeyAfter(bean));
                title = bean.getTitle();
            }
            DebugLogUtil.d(TAG, "addAdPlaceItems %s, adIdBefore[%s], adIdAfter[%s]",
                    title, adIdBefore, adIdAfter);
            if (!TextUtils.isEmpty(adIdBefore)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adIdBefore);
                adItem.setAdPosId(adPositionId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                resultItems.add(adItem);
                adIsAdd = true;
            }
            resultItems.add(o);
            if (!TextUtils.isEmpty(adIdAfter)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adIdAfter);
                adItem.setAdPosId(adPositionId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                resultItems.add(adItem);
                adIsAdd = true;
            }
        }
        if (adIsAdd) {
            items.clear();
            items.addAll(resultItems);
        }
    }

    /**
     * 添加广告
     *
     * @param items 资讯卡片列表
     * @param adPos 广告位集合
     * @param adId 广告ID
     * @param readRenderItemViewType 广告渲染类型
     * @param adPositionId 广告位ID
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> items, List<Integer> adPos, String adId, int readRenderItemViewType, String adPositionId) {
        // Ad ids here are not looked up per item: adPos holds 0-based insert indexes and all new
        // placeholders share one adId.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance()
                .getConfigResponse().getData().isAppMarketAuditMode();

        // Beyond the shared guards, the SDK must be enabled, global settings must support ads, and
        // positions, items and id must all be non-empty.
        boolean adSwitchInApp = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d("NewsPlaceUtils","addAdPlaceItems adPos:"+adPos +", adId:"+adId+", isAppMarketAuditMode:"+isAppMarketAuditMode);

        //应用市场审核模式不显示
        // 如果不能广告，则不插入
        if (!CommonLibManager.isAdForbidden()
                && !isAppMarketAuditMode
                && adSwitchInApp
                && PrireRaStream.getInfoGlobalSettings().isSupportAdFunction()
                && CommonUtils2.sizeOf(adPos)>0
                && CommonUtils2.sizeOf(items)>0
                && !TextUtils.isEmpty(adId)) {

            //将广告分离
            List noAdList = new ArrayList<>();
            // Beans whose isAd() is true are taken out in their original order and are used before
            // any new placeholder is created.
            List<NewsCardItem> adItemsList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                NewsCardItem cardItem = items.get(i);
                if (cardItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) cardItem).isAd()) {
                    adItemsList.add(cardItem);
                } else {
                    noAdList.add(cardItem);
                }
            }

            // Going from the last position back means that, when positions are ascending, each
            // insert lands after the indexes still to be handled and does not move them; it also
            // means the first reused ad bean goes to the last position.
            for (int j = adPos.size() - 1; j >= 0; j--) {
                //因为这些位置 都是正常资讯成套相隔一页的位置，所以需要计算广告扰乱后的位置
                int nAdIndex = adPos.get(j);
                int nSize = noAdList.size();
                // A position past the current list size is skipped; a position equal to the size
                // appends at the end.
                if (nAdIndex <= nSize) {
                    int nTargetIndex = Math.min(nAdIndex, nSize);
                    int nShiftedIndex = nTargetIndex;
                    // Each ad bean already before the target pushes it one step later, e.g. target
                    // 5 with two such beans ahead becomes 7, then capped at the list size.
                    for (int k = 0; k < nTargetIndex; k++) {
                        Object o = noAdList.get(k);
                        if (o instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) o).isAd()) {
                            nShiftedIndex ++;
                        }
                    }
                    int nRealIndex = Math.min(nShiftedIndex, nSize);
                    if (!CommonUtils2.isEmptyList(adItemsList)) {
                        NewsCardItem ad = adItemsList.remove(0);
                        DebugLogUtil.d("NewsPlaceUtils", String.format(Locale.US, "addAdCardItems index:%d", nRealIndex));
                        noAdList.add(nRealIndex, ad);
                    } else {
                        NewsCardItemAd ad = new NewsCardItemAd();
                        // Placeholders record the index they were inserted at.
                        ad.setIndex(nRealIndex);
                        ad.setAdId(adId);
                        ad.setAdPosId(adPositionId);
                        ad.setReadRenderItemViewType(readRenderItemViewType);
                        DebugLogUtil.d("NewsPlaceUtils", String.format(Locale.US, "addAdCardItems () index:%d", nRealIndex));
                        noAdList.add(nRealIndex, ad);
                    }
                }
            }
            // Ad beans left over once all positions are used are not put back; the caller's list
            // is replaced in place.
            items.clear();
            items.addAll(noAdList);
            noAdList.clear();
            adItemsList.clear();
        }
    }
}
