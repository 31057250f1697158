/*
 * Checks and classifies news items before they are shown. checkItemViewType and
 * checkNewsCardStyleType verify that a bean's display code has the title or image count it needs.
 * checkNewsCardInfoData combines these checks with the channel's only-video rule and the
 * configured sensitive-word list to drop items from a list in place, then stamps the survivors
 * with channel, scene and view type. checkBdItemViewType derives a view type for Baidu native
 * cards from their type and image counts.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.ChannelBean;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;

public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * Video items, and ads carrying a video URL, map to 9; cards with at least three small or
     * regular images map to 4; everything else maps to 6. getType() must not return null, since
     * equalsIgnoreCase is called on it.
     */
    public static int checkBdItemViewType(CpuNativeCardItem cpuNativeCardItem) {
        int itemViewType = 0;
        String type = cpuNativeCardItem.getType();
        List<String> images = cpuNativeCardItem.getImageUrls();
        List<String> smallImages = cpuNativeCardItem.getSmallImageUrls();
        if (type.equalsIgnoreCase("video")) {
            itemViewType = 9;
        } else if (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(cpuNativeCardItem.getVUrl())) {
            itemViewType = 9;
        } else if (smallImages != null && smallImages.size() >= 3) {
            itemViewType = 4;
        } else if (images != null && images.size() >= 3) {
            itemViewType = 4;
        } else {
            itemViewType = 6;
        }
        return itemViewType;
    }

    /**
     * Returns the display code itself as the view type when the content that style needs is
     * present. Display 1 needs a title, 3 needs at least two images, 4 needs at least three, and
     * 2, 5, 6 and 9 need at least one. A null bean, an unknown code or too little content gives
     * -1; for example, display 3 with one image gives -1.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean newsBean) {
        int itemViewType = -1;
        if (newsBean == null) {
            return itemViewType;
        }

        int display = newsBean.getDisplay();
        List<String> images = newsBean.getImages();

        switch (display) {
            case 1:
                if (!TextUtils.isEmpty(newsBean.getTitle())) {
                    itemViewType = 1;
                }
                break;
            case 2:
                if (!CommonUtils2.isEmptyList(images)) {
                    itemViewType = 2;
                }
                break;
            case 3:
                if (CommonUtils2.getListSize(images) >= 2) {
                    itemViewType = 3;
                }
                break;
            case 4:
                if (CommonUtils2.getListSize(images) >= 3) {
                    itemViewType = 4;
                }

                break;
            case 5:
                if (!CommonUtils2.isEmptyList(images)) {
                    itemViewType = 5;
                }
                break;
            case 6:
                if (!CommonUtils2.isEmptyList(images)) {
                    itemViewType = 6;
                }
                break;
            case 9:
                if (!CommonUtils2.isEmptyList(images)) {
                    itemViewType = 9;
                }
                break;
        }
        return itemViewType;
    }

    /**
     * Filters newsList in place. Rejected items are collected and removed after the loop, so
     * indices stay valid during the iteration. iChannel must be non-null once any item reaches the
     * only-video check.
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> newsList, ChannelBean iChannel, final int useScene) {
        if (newsList == null) {
            return;
        }
        boolean checkStyleTypeResult;
        List<NewsCardItem> removeList = new ArrayList<>();
        InfoStreamNewsBean newsBean;
        NewsCardItem newsCardItem;
        int size = newsList.size();
        for (int i = 0; i < size; i++) {
            newsCardItem = newsList.get(i);
            // Items of any other NewsCardItem type are dropped.
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                removeList.add(newsCardItem);
                continue;
            }
            newsBean = (InfoStreamNewsBean) newsCardItem;
            int itemViewType = checkItemViewType(newsBean);
            if (itemViewType == -1) {
                removeList.add(newsBean);
                continue;
            }
            //检查样式类型是否受支持,数据源数据
            checkStyleTypeResult = checkNewsCardStyleType(newsBean);
            if (!checkStyleTypeResult) {
                //移出不支持的数据
                removeList.add(newsBean);
                continue;
            }

            /* 如果该频道只允许视频的话，移除非视频数据(广告除外) */
            if (iChannel.isOnlyVideo() && !newsBean.isAd() && newsBean.getDisplay() != 9) {
                removeList.add(newsBean);
                continue;
            }
            // A match drops the item and reports the channel id and the matching word to
            // statistics.
            String containsSensitiveWord = filterSensitiveWords(newsBean);
            if (containsSensitiveWord != null) {
                removeList.add(newsBean);
                InfoStreamStatisticsPolicy.sensitive_words(iChannel.getId(), containsSensitiveWord);
                continue;
            }
            // Only surviving items receive the channel, scene and view type.
            newsBean.setChannelBean(iChannel);
            newsBean.setUseScene(useScene);
            newsBean.setItemViewType(itemViewType);
        }
        // List.removeAll drops every element equal to a collected item.
        newsList.removeAll(removeList);
    }

    @SuppressWarnings("unused")
    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return false;
        }
        int datatype = newsBean.getDataType();
        return datatype == 13;
    }

    /**
     * Applies the same minimum-content rules per display code as checkItemViewType. It returns
     * false for a null bean or any other display code.
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean newsBean) {
        boolean checkResult = false;
        if (newsBean == null) {
            return checkResult;
        }
        int display = newsBean.getDisplay();
        List<String> images = newsBean.getImages();
        switch (display) {
            case 1:
                if (!TextUtils.isEmpty(newsBean.getTitle())) {
                    checkResult = true;
                }
                break;
            case 2:
                if (images != null && images.size() >= 1) {
                    checkResult = true;
                }
                break;
            case 3:
                if (images != null && images.size() >= 2) {
                    checkResult = true;
                }
                break;
            case 4:
                if (images != null && images.size() >= 3) {
                    checkResult = true;
                }

                break;
            case 5:
                if (images != null && images.size() >= 1) {
                    checkResult = true;
                }
                break;
            case 6:
                if (images != null && images.size() >= 1) {
                    checkResult = true;
                }
                break;
            case 9:
                if (images != null && images.size() >= 1) {
                    checkResult = true;
                }
                break;
        }
        return checkResult;
    }

    /**
     * Returns the first configured word found in the title as a case-sensitive substring, or null
     * if none is found. Ads, empty titles, empty words and an empty word list never match.
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsBean) {
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int sensitiveWordsSize = CommonUtils.getListSize(sensitiveWords);

        String title = newsBean.getTitle();
        if (sensitiveWordsSize > 0 && !TextUtils.isEmpty(title) && !newsBean.isAd()) {
            for (int i = 0; i < sensitiveWordsSize; i++) {
                String sensitiveWord = sensitiveWords.get(i);
                if (!TextUtils.isEmpty(sensitiveWord)) {
                    if (title.contains(sensitiveWord)) {
                        DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + sensitiveWord);
                        return sensitiveWord;
                    }
                }
            }
        }

        return null;
    }

    /**
     * True when either the cp source or the cp key equals "elad". Calling equals on the constant
     * keeps null values from throwing.
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean displayBean) {
        return "elad".equals(displayBean.getCpSrc()) || "elad".equals(displayBean.getCpKey());
    }
}
