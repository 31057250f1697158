/*
 * Decides which news items can be shown and with which view type. checkNewsCardInfoData runs each
 * item through checkItemViewType, the image rules of checkNewsCardStyleType, the only-video
 * channel rule and the sensitive-word check. Items that pass are tagged with channel, scene and
 * view type, and the rejects are removed from the list in place. checkBdItemViewType maps a Baidu
 * native card to a view type from its type and image counts, and isYilan tests two source fields.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 数据校验帮助类，过滤一些不符合展示的数据
 */

public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * getType must not be null. A video type, or an ad with a non-empty video URL, gives 9, and
     * three or more images in either list gives 4. Every other case gives 6, so -1 is never
     * returned; for example, two small images and two large images fall through to 6.
     */
    public static int checkBdItemViewType(CpuNativeCardItem cpuNativeCardItem) {
        int itemViewType = -1;

        String ad_type = cpuNativeCardItem.getType();
        List<String> imgList = cpuNativeCardItem.getImageUrls();
        List<String> smallImgList = cpuNativeCardItem.getSmallImageUrls();

        if (ad_type.equalsIgnoreCase("video") || (ad_type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(cpuNativeCardItem.getVUrl()))) {  // 视频
            itemViewType = 9;
        } else if ((smallImgList != null && smallImgList.size() >= 3) || (imgList != null && imgList.size() >= 3)) {    // 图文3图
            itemViewType = 4;
        } else if ((smallImgList != null && smallImgList.size() == 1) || imgList == null || imgList.size() == 1) {   // 图文1图
            itemViewType = 6;
        } else {
            itemViewType = 6;    // 图文
        }

        return itemViewType;
    }

    /**
     * 检查资讯数据，既有筛选不展示的功能，也会给符合展示的数据生成对应的UI样式
     */
    public static void checkNewsCardInfoData(@Nullable List<NewsCardItem> infoStreamNewsBeanList, ChannelBean channelBean, int useScene) {
        // Rejects are collected and removed after the loop, because removing inside the index loop
        // would skip elements.
        List<NewsCardItem> filterList = new ArrayList<>();

        if (infoStreamNewsBeanList == null) {
            return;
        }

        int size = infoStreamNewsBeanList.size();
        for (int i = 0; i < size; i++) {
            NewsCardItem newsCardItem = infoStreamNewsBeanList.get(i);
            // Items of other NewsCardItem types are dropped from the list.
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                filterList.add(newsCardItem);
                continue;
            }
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;

            int itemViewType = checkItemViewType(infoStreamNewsBean);
            if (itemViewType == -1) {
                filterList.add(infoStreamNewsBean);
                continue;
            }


            // Applies the same title and image-count rules per display value as checkItemViewType.
            boolean canDraw = checkNewsCardStyleType(infoStreamNewsBean);  // 是否有符合要求样式的图片
            if (!canDraw) {
                filterList.add(infoStreamNewsBean);
                continue;
            }

            // In an only-video channel ads are kept, and every other item must have display 9.
            if (channelBean.isOnlyVideo() && !infoStreamNewsBean.isAd() && infoStreamNewsBean.getDisplay() != 9) {   // 视频频道，过滤图文文章
                filterList.add(infoStreamNewsBean);
                continue;
            }

            String sensitiveWord = filterSensitiveWords(infoStreamNewsBean); // 是否有敏感词
            if (sensitiveWord != null) {
                // 敏感词
                filterList.add(infoStreamNewsBean);
                // The rejection is reported with the channel id and the word that matched.
                InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), sensitiveWord);
                continue;
            }


            // Only items that pass every check are tagged here.
            infoStreamNewsBean.setChannelBean(channelBean);
            infoStreamNewsBean.setUseScene(useScene);
            infoStreamNewsBean.setItemViewType(itemViewType);
        }

        infoStreamNewsBeanList.removeAll(filterList);
    }

    /**
     * 检查类型
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean == null) {
            return false;
        }

        int dataType = infoStreamNewsBean.getDataType();
        return dataType == 13;
    }

    /**
     * 检查布局，主要检查图片规则是否符合布局，true表示符合
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean == null) {
            return false;
        }

        int display = infoStreamNewsBean.getDisplay();
        List<String> imgList = infoStreamNewsBean.getImages();

        // Display 1 needs only a non-empty title, 3 needs two images and 4 needs three, while 2,
        // 5, 6 and 9 fall through to the one-image rule below. Any other display value is
        // rejected; for example, display 3 with one image fails.
        switch (display) {
            case 1:
                return !TextUtils.isEmpty(infoStreamNewsBean.getTitle());

            case 2:
            case 5:
            case 6:
            case 9:
                break;

            case 3:
                return imgList != null && imgList.size() >= 2;

            case 4:
                return imgList != null && imgList.size() >= 3;

            default:
                return false;
        }

        // 其余样式至少需要一张图片
        return imgList != null && imgList.size() >= 1;
    }


    /**
     * 检查带样式的Item视图类型
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean == null) {
            return -1;
        }

        int display = infoStreamNewsBean.getDisplay();
        List<String> imgList = infoStreamNewsBean.getImages();

        // The view type equals the display value when that value's title or image requirement
        // holds. It stays -1 when the requirement is unmet or the display value is not listed,
        // such as 7.
        int itemViewType = -1;
        switch (display) {
            case 1:
                if (!TextUtils.isEmpty(infoStreamNewsBean.getTitle())) {
                    itemViewType = 1;
                }
                break;

            case 2:
                if (!CommonUtils2.isEmptyList(imgList)) {
                    itemViewType = 2;
                }
                break;
            case 3:
                if (CommonUtils2.getListSize(imgList) >= 2) {
                    itemViewType = 3;
                }
                break;
            case 4:
                if (CommonUtils2.getListSize(imgList) >= 3) {
                    itemViewType = 4;
                }
                break;
            case 5:
                if (!CommonUtils2.isEmptyList(imgList)) {
                    itemViewType = 5;
                }
                break;
            case 6:
                if (!CommonUtils2.isEmptyList(imgList)) {
                    itemViewType = 6;
                }
                break;
            case 9:
                if (!CommonUtils2.isEmptyList(imgList)) {
                    itemViewType = 9;
                }
                break;
        }
        return itemViewType;
    }

    /**
     * 过滤敏感词
     * <p>
     * 1.标题含有敏感词
     * 2.敏感词列表为null或者size为0
     * 3.广告不过滤
     */
    public static String filterSensitiveWords(InfoStreamNewsBean infoStreamNewsBean) {
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int numSensitiveWords = CommonUtils.getListSize(sensitiveWords);
        String title = infoStreamNewsBean.getTitle();
        // Ads, items without a title and an empty word list never match, and empty words are
        // skipped because every title contains the empty string. Returns the first configured word
        // found in the title; for example, words [x, ab] and the title "cab" return "ab".
        if (numSensitiveWords > 0 && !TextUtils.isEmpty(title) && !infoStreamNewsBean.isAd()) {
            for (int i = 0; i < numSensitiveWords; i++) {
                String sensitiveWord = sensitiveWords.get(i);
                if (TextUtils.isEmpty(sensitiveWord)) {
                    continue;
                }

                if (title.contains(sensitiveWord)) {
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + sensitiveWord);
                    return sensitiveWord;
                }
            }
        }

        return null;
    }




    public static boolean isYilan(@NonNull InfoStreamNewsBean infoStreamNewsBean) {
        String cpSrc = infoStreamNewsBean.getCpSrc();
        String cpKey = infoStreamNewsBean.getCpKey();
        // Comparing from the literal side makes null source fields give false; a match in either
        // field is enough.
        return "elad".equals(cpSrc) || "elad".equals(cpKey);
    }

}
