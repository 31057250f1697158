/*
 * Inserts ad entries into news lists, either at absolute positions among the content items or at
 * positions within pages of ten. Both methods return without changes in app market audit mode or
 * when their inputs are empty. Real ad items are reused when available; otherwise NewsCardItemAd
 * placeholders with item view type -21 are inserted. test_addAdPlaceItemsPaging builds a sample
 * list and logs how the paging insertion lays it out.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ticl.sdk.vendor.smart.lib.core.infostream.AdSdKWrapper;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.ui.favorite.FavDateItem;

public class NewsPlaceUtils
{
	private static final String TAG = "NewsPlaceUtils";
	
	/**
	 * 广告位
	 * @param cardItems 	新闻列表项
	 * @param adPos			List<int> 例子：1,5,7
	 * @param adId			广告id
	 */
	public static void addAdPlaceItems(List<? extends NewsCardItem> cardItems, List<Integer> adPos, String adId)
	{
		boolean isAppMarketAuditMode = false;
		boolean isAdSDKEnable = false;
		
		isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
		isAdSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
		
		DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPos + ", adId:" + adId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
		// Ads are skipped entirely if any gate fails: audit mode, ad SDK disabled, SDK loading not
		// allowed, no positions, no items or an empty ad id.
		if (isAppMarketAuditMode || !isAdSDKEnable || !PrireRaStream.canLoadAdFromSDK()
				|| CommonUtils.getListSize(adPos) <= 0 || CommonUtils.getListSize(cardItems) <= 0 || TextUtils.isEmpty(adId))
		{
			return;
		}
		
		// 分别取出广告和信息内容
		// 信息内容保持原来顺序放置
		// 广告插入
		
		List<NewsCardItem> infoItems = new ArrayList<>();
		List<NewsCardItem> adItems = new ArrayList<>();
		
		// Cached ads from an earlier pass are pulled out so that content keeps its order and the
		// ads can be placed again at the configured positions.
		for (int i = 0; i < cardItems.size(); i++)
		{
			//如果有本地缓存广告位
			NewsCardItem item = cardItems.get(i);
			if (item instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) item).isAd())
			{
				adItems.add(item);
			}
			else
			{
				infoItems.add(item);
			}
		}
		
		// Positions are handled from last to first, so inserting at a higher index does not shift
		// the lower positions still to be processed.
		for (int i = adPos.size() - 1; i >= 0; i--)
		{
			int itemCount = infoItems.size();
			
			int index = adPos.get(i);
			// A position past the current content count is skipped. For example, with 4 content
			// items, a position of 5 is dropped.
			if (index > itemCount)
			{
				continue;
			}
			index = Math.min(index, itemCount);
			
			//additem的下标要顾忌广告, 计算实际位置
			for (int k=0, end = index; k<end; k++){
				Object tmp = infoItems.get(k);
				if (!(tmp instanceof InfoStreamNewsBean)) continue;
				if (((InfoStreamNewsBean) tmp).isAd()) index++;
			}
			
			index = Math.min(index, itemCount);
			
			// Cached ads are reused first in their original order; any not consumed by a position
			// are discarded by the clear at the end.
			if (!CommonUtils.isEmpty(adItems))
			{
				NewsCardItem adItem = adItems.remove(0);
				DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", index));
				infoItems.add(index, adItem);
			}
			else
			{
				// 创建广告占位项
				NewsCardItemAd adInfoBean = new NewsCardItemAd();
				// The id joins the current time in milliseconds with the index, so placeholders
				// made in the same millisecond still differ by position.
				adInfoBean.setId(String.valueOf(System.currentTimeMillis()) + index);
				adInfoBean.setIndex(index);
				adInfoBean.setAdId(adId);
				adInfoBean.setItemViewType(-21);
				DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", index));
				infoItems.add(index, adInfoBean);
			}
		}
		//完事记得回收
		cardItems.clear();
		((List<NewsCardItem>) cardItems).addAll(infoItems);
		
		infoItems.clear();
		adItems.clear();
	}
	
	/**
	 * 分页列表插入广告占位项，日期项不计入位置，每10条为一页，按页内位置插入广告
	 * @param list				数据
	 * @param indexList  		页内广告位，从1开始
	 * @param adProviderId 	广告id
	 */
	public static void addAdPlaceItemsPaging(List list, List<Integer> indexList, String adProviderId) {
		boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode();
		if (isAppMarketAuditMode) {
			return;
		}
		
		if (CommonUtils.isEmpty(indexList)) {
			return;
		}
		
		if (CommonUtils.isEmpty(list)) {
			return;
		}
		
		int dataSize = list.size();
		int adIndex = 0;
		//已跳过的日期项数
		int offset = 0;
		int index = 0;
		// index counts content items seen, offset counts date items skipped and adIndex counts ads
		// inserted, so their sum is the real list position. The loop bound uses the original size
		// because inserted ads do not count.
		while (index + offset< dataSize){
			int pos = offset + index + adIndex;
			InfoStreamNewsBean obj = (InfoStreamNewsBean) list.get(pos);
			// Position within a page of ten, zero based; an ad goes right after the item when y +
			// 1 is listed. For example, with positions [1,3] and a list [date, a, b, c], ads land
			// after a and after c.
			int y = index % 10;
			if (obj instanceof FavDateItem){
				offset++;
				continue;
			}
			if (indexList.contains(y + 1)){
				NewsCardItemAd adInfoBean = new NewsCardItemAd();
				adInfoBean.setAdId(adProviderId);
				adInfoBean.setItemViewType(-21);
				list.add(pos + 1 , adInfoBean);
				adIndex++;
			}
			index++;
		}
	}
	
	/**
	 * Builds 30 news items with a date item before every fourth one, runs the paging insertion
	 * with positions 1 to 7 and 9, and logs each resulting entry as a date, an ad or content.
	 */
	public static void test_addAdPlaceItemsPaging(){
		List<Integer> adIndexList = Arrays.asList(1,2,3,4,5,6,7,9);
		List<InfoStreamNewsBean> data = new ArrayList<>();
		for (int i=0; i<30; i++){
			if (i%4 == 0) {
				data.add(new FavDateItem(String.valueOf(i)));
			}
			data.add(new InfoStreamNewsBean());
		}
		
		addAdPlaceItemsPaging(data,adIndexList, null);
		
		for (int i=0; i<data.size(); i++){
			Object obj = data.get(i);
			if (obj instanceof FavDateItem){
				DebugLogUtil.d(TAG, i +"日期");
			}else if (obj instanceof NewsCardItemAd){
				DebugLogUtil.d(TAG, i +"广告");
			}else {
				DebugLogUtil.d(TAG, i +"资讯内容");
			}
		}
	}
}
