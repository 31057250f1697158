/*
 * Inserts ad cards into news card lists at configured positions. addAdPlaceItems splits the
 * caller's list into content and existing ad beans. It then walks the positions from last to
 * first, reusing existing ads before creating NewsCardItemAd placeholders, and writes the result
 * back into the same list. addAdPlaceItemsPaging works on a list mixed with FavDateItem date
 * headers and inserts an ad after each item whose place in its block of ten matches a 1-based
 * slot. The test method builds such a list, runs the paging insert and logs the result.
 */
package ticl.h.h.h.h.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.smart.sdk.feed.core.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    /**
     * 添加广告位
     */
    public static void addAdPlaceItems(List<? extends NewsCardItem> dataList, List<Integer> adPos, String adUnitId) {
        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adUnitId + ", isAppMarketAuditMode:" + isAuditMode);
        // The list is left untouched in audit mode, or when the ad SDK is off, SDK loading is not
        // allowed, positions or data are empty, or the ad unit id is empty.
        if (isAuditMode || !adSDKEnable
                || !PrireRaStream.canLoadAdFromSDK()
                || CommonUtils.getListSize(adPos) <= 0
                || CommonUtils.getListSize(dataList) <= 0
                || TextUtils.isEmpty(adUnitId)) {
            return;
        }

        List<NewsCardItem> contentCardList = new ArrayList<NewsCardItem>();
        List<NewsCardItem> adCardList      = new ArrayList<NewsCardItem>();

        //0、区分对象，包括资讯与广告对象
        for (int i = 0; i < dataList.size(); i++) {
            NewsCardItem taskItem = dataList.get(i);
            // Only InfoStreamNewsBean items whose isAd is true count as existing ads; every other
            // item stays in the content list in its order.
            if (taskItem instanceof InfoStreamNewsBean
                    && ((InfoStreamNewsBean) taskItem).isAd()) {
                adCardList.add(taskItem);
            } else {
                contentCardList.add(taskItem);
            }
        }
        //1、倒序遍历广告位，优先复用已有广告

        for (int i = adPos.size() - 1; i >= 0; i--) {

            //2、如果广告位超出资讯数量，不需要显示广告内容
            if (adPos.get(i) > contentCardList.size()) {
                // Positions larger than the current content size are skipped. With 5 content items
                // and positions [2, 6], 6 is skipped and an ad goes in at index 2. Walking from
                // the end means that, for ascending positions, an insert never shifts the smaller
                // positions still to come.
                continue;
            }

            int tempIndex = adPos.get(i);
            //3、如果资讯容量不够，则以最将靠近0位置声明对象。修正下index
            tempIndex = Math.min(tempIndex, contentCardList.size());

            //4、修正index，如果前面存在有广告，则下一个可置入广告位需要在当前基础向后挪位
            int correctedIndex = tempIndex;
            // Each ad bean before the target moves the insertion point one to the right; for
            // example, target 4 with one ad among entries 0–3 becomes 5.
            for (int index = 0; index < tempIndex; index++) {
                NewsCardItem currentItem = contentCardList.get(index);
                if (currentItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) currentItem).isAd()) {
                    correctedIndex++;
                }
            }
            //5、修正index，如果前面存在有广告，则下一个可置入广告位需要在当前基础向后挪位后，还需要对index进行修正。
            correctedIndex = Math.min(correctedIndex, contentCardList.size());

            if (CommonUtils.isEmpty(adCardList)) {
                // The id is the current millisecond digits followed by the index digits. The view
                // type -21 is the same one the paging method uses.
                NewsCardItemAd adCardItem = new NewsCardItemAd();
                adCardItem.setId(String.valueOf(System.currentTimeMillis()) + correctedIndex);
                adCardItem.setIndex(correctedIndex);
                adCardItem.setAdId(adUnitId);
                adCardItem.setItemViewType(-21);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", correctedIndex));
                contentCardList.add(correctedIndex, adCardItem);
            } else {
                // Existing ads are taken from the front in their original order, so the first one
                // goes to the highest position. Ads left over when the positions run out are not
                // put back into dataList.
                NewsCardItem adItem = adCardList.remove(0);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", correctedIndex));
                contentCardList.add(correctedIndex, adItem);
            }
        }

        //6、重新组合数据
        dataList.clear();
        ((List) dataList).addAll(contentCardList);

        contentCardList.clear();
        adCardList.clear();
    }

    /**
     * 添加广告位适用于分页加载
     */
    public static void addAdPlaceItemsPaging(List dataList, List<Integer> adPos, String adUnitId) {
        // Unlike addAdPlaceItems, this checks neither the SDK nor the ad unit id, so a null id
        // passes.
        boolean isAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();

        if (isAuditMode
                || CommonUtils.isEmpty(adPos)
                || CommonUtils.isEmpty(dataList)) {
            return;
        }

        // Size is taken before any insert, so the loop covers only the original items. itemIndex
        // adds adCount to step over ads inserted earlier.
        int size = dataList.size();
        // 表示正常的数据
        int normalItemCount = 0;
        int itemIndex = 0;
        // 表示数据中包含的日期
        int groupCount = 0;
        // 表示数据中包含的广告
        int adCount = 0;
        //当前数据在页内的位置
        int pageNum = 0;
        while (normalItemCount + groupCount < size) {
            // 表示数据以及包含的广告
            itemIndex = adCount + normalItemCount + groupCount;

            // Only normal items move the slot; dates do not. Slot pageNum + 1 runs from 1 to 10
            // and repeats every ten normal items.
            pageNum = normalItemCount % 10;

            // Each element must cast to InfoStreamNewsBean, or a ClassCastException is thrown.
            InfoStreamNewsBean itemData = (InfoStreamNewsBean) dataList.get(itemIndex);
            if (itemData instanceof FavDateItem) {
                // 日期
                groupCount++;
            } else if (adPos.contains(pageNum + 1)) {
                //  表示当前数据时需要插入广告的位置
                NewsCardItemAd cardItem = new NewsCardItemAd();
                cardItem.setAdId(adUnitId);
                cardItem.setItemViewType(-21);
                // Example with [date, A, B] and positions [1]: the date raises groupCount. A is
                // slot 1, so an ad goes in at index 2. B is read at index 3, which is slot 2, so
                // nothing is inserted, and the loop ends at 2 + 1 = 3.
                dataList.add(itemIndex + 1, cardItem);
                adCount++;
                normalItemCount++;
            } else {
                normalItemCount++;
            }
        }
    }


    // 测试数据添加是否准确
    public static void test_addAdPlaceItemsPaging(){
        // Builds 30 beans with a date before beans 0, 4, 8 and so on, 8 dates in all. Slots 8 and
        // 10 are left out, so the 8th and 10th items of each ten get no ad.
        List<Integer> adPos = Arrays.asList(1,2,3,4,5,6,7,9);

        List list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            if (i%4 == 0){
                FavDateItem favDateItem = new FavDateItem(String.valueOf(i));
                list.add(favDateItem);
            }
            list.add(new InfoStreamNewsBean());
        }

        // A null ad id works here because the paging method does not check it.
        addAdPlaceItemsPaging(list,adPos,null);

        // Logs each index with a label for date, ad or content so the placement can be checked by
        // eye.
        for (int i = 0 ;i < list.size(); i++){
            if (list.get(i) instanceof FavDateItem){
                DebugLogUtil.d(TAG,i+"日期");
            }else if (list.get(i) instanceof NewsCardItemAd){
                DebugLogUtil.d(TAG,i+"广告");
            }else {
                DebugLogUtil.d(TAG,i+"资讯内容");
            }
        }
    }
}
