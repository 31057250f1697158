/*
 * Checks whether feed items can be shown and which template they use, based on display code, image
 * count and title. checkItemViewType and checkNewsCardStyleType apply the same per-display
 * requirements, so checkNewsCardInfoData can validate a list in place. That method removes
 * unusable items and items blocked by the channel's only-video setting or a sensitive word, and
 * stamps the rest with channel, scene and view type. checkBdItemViewType separately chooses a
 * template for Baidu CPU card items.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.repack.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;

//数据检查助手
public class DataCheckHelper {
	static final String TAG = "DataCheckHelper";

	/**
	 * item.getType() must be non-null. Video items, and ads with a video URL, get 9. Otherwise
	 * three or more images in either the small or the full list give 4, and anything else gives 6.
	 */
	public static int checkBdItemViewType(CpuNativeCardItem item) {
		int viewType;
		String display = item.getType();
		List<String> newImageUrls = item.getImageUrls();
		List<String> smallImageUrls = item.getSmallImageUrls();
		if (display.equalsIgnoreCase("video") || (display.equalsIgnoreCase("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
			viewType = 9;
		} else if ((smallImageUrls != null && smallImageUrls.size() >= 3) || (newImageUrls != null && newImageUrls.size() >= 3)) {
			viewType = 4;
		} else {
			viewType = 6;
		}
		return viewType;
	}

	/**
	 * Returns the display code itself when its image or title requirement is met, and -1
	 * otherwise. For example, display 3 with one image gives -1, and codes not listed (such as 7
	 * or 8) give -1.
	 */
	public static int checkItemViewType(@Nullable InfoStreamNewsBean infoStreamNewsBean) {
		if (infoStreamNewsBean == null) {
			return -1;
		}
		int templateType = -1;//默认不支持
		int display = infoStreamNewsBean.getDisplay();
		List<String> realImages = infoStreamNewsBean.getImages();
		switch (display) {
			case 9:
				if (!CommonUtils.isListEmpty(realImages)) {
					templateType = 9;
				}
				break;
			case 6:
				if (!CommonUtils.isListEmpty(realImages)) {
					templateType = 6;
				}
				break;
			case 5:
				if (!CommonUtils.isListEmpty(realImages)) {
					templateType = 5;
				}
				break;
			case 4:
				if (CommonUtils.sizeOf(realImages) >= 3) {
					templateType = 4;
				}
				break;
			case 3:
				if (CommonUtils.sizeOf(realImages) >= 2) {
					templateType = 3;
				}
				break;
			case 2:
				if (!CommonUtils.isListEmpty(realImages)) {
					templateType = 2;
				}
				break;
			case 1:
				if (!TextUtils.isEmpty(infoStreamNewsBean.getTitle())) {
					templateType = 1;
				}
				break;
		}
		return templateType;
	}

	//检查从网络获取的列表数据是否有效
	public static void checkNewsCardInfoData(List<NewsCardItem> infoStreamDataList, ChannelBean channelBean, int listMode) {
		//获取不合理的数据,进行删除
		List<NewsCardItem> tempDataList = new ArrayList<>();
		// Rejected items are collected and removed after the loop, so the indexed loop is not
		// disturbed. Items that are not InfoStreamNewsBean are always dropped. removeAll uses
		// equals, so any item equal to a rejected one is removed too. channelBean must be non-null
		// once an item passes the type checks.
		if (infoStreamDataList == null) {
			return;
		}
		int size = infoStreamDataList.size();
		for (int i = 0; i < size; i++) {
			NewsCardItem newsCardItem = infoStreamDataList.get(i);
			if (!(newsCardItem instanceof InfoStreamNewsBean)) {
				tempDataList.add(newsCardItem);
				continue;
			}
			InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
			int itemViewType = checkItemViewType(infoStreamNewsBean);
			if (itemViewType == -1) {
				//不支持的返回类型
				tempDataList.add(infoStreamNewsBean);
				continue;
			}
			//检查卡片类型是否支持
			if (!checkNewsCardStyleType(infoStreamNewsBean)) {
				//不支持的返回类型
				tempDataList.add(infoStreamNewsBean);
				continue;
			}
			// In only-video channels, only ads and display-9 items survive.
			if (channelBean.isOnlyVideo() && !infoStreamNewsBean.isAd() && infoStreamNewsBean.getDisplay() != 9) {
				tempDataList.add(infoStreamNewsBean);
				continue;
			}
			String sensitiveWords = filterSensitiveWords(infoStreamNewsBean);
			if (sensitiveWords != null) {
				//敏感词新闻
				tempDataList.add(infoStreamNewsBean);
				InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), sensitiveWords);
				continue;
			}
			infoStreamNewsBean.setChannelBean(channelBean);
			infoStreamNewsBean.setUseScene(listMode);
			infoStreamNewsBean.setItemViewType(itemViewType);
		}

		infoStreamDataList.removeAll(tempDataList);
	}

	/**
	 * 从网络获取的列表, 直接使用的ListItem中的type, 并不是ItemViewType
	 */
	private static boolean checkNewsCardItemType(InfoStreamNewsBean infoStreamNewsBean) {
		// Returns true only for data type 13; a null bean gives false.
		if (infoStreamNewsBean == null)
			return false;
		int type = infoStreamNewsBean.getDataType();
		if (type == 13) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据显示的样式, 判断是否显示卡片
	 */
	private static boolean checkNewsCardStyleType(InfoStreamNewsBean infoStreamNewsBean) {
		// Null beans and display codes outside 1–6 and 9 are rejected. Codes 2, 5, 6 and 9 need at
		// least one image, 3 needs two, 4 needs three, and 1 needs a non-empty title.
		if (infoStreamNewsBean == null)
			return false;
		int display = infoStreamNewsBean.getDisplay();
		List<String> realImages = infoStreamNewsBean.getImages();
		switch (display) {
			case 9:
			case 2:
			case 5:
			case 6:
				if (realImages == null || realImages.size() < 1)
					return false;
				break;
			case 1:
				if (TextUtils.isEmpty(infoStreamNewsBean.getTitle())) {
					return false;
				}
				break;
			case 4:
				if (realImages == null || realImages.size() < 3)
					return false;
				break;
			case 3:
				if (realImages == null || realImages.size() < 2)
					return false;
				break;
			default:
				return false;
		}
		return true;
	}

	/**
	 * 筛选敏感词
	 *
	 * @param infoStreamNewsBean 当前的新闻
	 * @return 标题中包含的敏感词, 没有则返回null
	 */
	public static String filterSensitiveWords(InfoStreamNewsBean infoStreamNewsBean) {
		// Matching is a case-sensitive substring test in configured order, and empty entries are
		// skipped; the first hit is returned and reported to statistics by the caller.
		List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
		int count = tibl.repack.sdk.news.feed.core.infostream.common.util.CommonUtils.getListSize(sensitiveWords);
		String title = infoStreamNewsBean.getTitle();
		if (count <= 0 || TextUtils.isEmpty(title) || infoStreamNewsBean.isAd()) {//没有敏感词或者广告跳过不处理
			return null;
		}
		for (int i = 0; i < count; i++) {
			String s = sensitiveWords.get(i);
			if (!TextUtils.isEmpty(s) && title.contains(s)) {
				DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + s);
				return s;
			}
		}
		return null;
	}

	/**
	 * Calling equals on the literal means null cpSrc or cpKey values just give false; a match on
	 * either field is enough.
	 */
	public static boolean isYilan(@NonNull InfoStreamNewsBean bean) {
		return "elad".equals(bean.getCpSrc()) || "elad".equals(bean.getCpKey());
	}
}
