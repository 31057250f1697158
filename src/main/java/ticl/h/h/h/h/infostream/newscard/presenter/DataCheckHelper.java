/*
 * Validates and classifies news items before display. checkNewsCardInfoData filters a list in
 * place. It keeps only InfoStreamNewsBean items whose display style has the content it needs, that
 * suit an only-video channel, and whose title contains no configured sensitive word. It then tags
 * the survivors with channel, scene and view type. Other static helpers map a Baidu card to a view
 * type and test an item's source fields.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

public class DataCheckHelper {

    static final String TAG = "DataCheckHelper";

    /**
     * 百度样式判断一
     */
    public static int checkBdItemViewType(CpuNativeCardItem bdDetailData) {
        // Video items, and ads carrying a video URL, map to view type 9, and type is matched
        // case-insensitively. Three or more small or large images map to 4. Every other case,
        // including a single image or none, maps to 6.
        String type = bdDetailData.getType();
        List<String> images = bdDetailData.getImageUrls();
        List<String> thumbnailUrls = bdDetailData.getSmallImageUrls();
        if ((type.equalsIgnoreCase("video"))
                || (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(bdDetailData.getVUrl()))) { // 视频、视频广告
            return 9;
        } else if ((thumbnailUrls != null && thumbnailUrls.size() >= 3) || (images != null && images.size() >= 3)){
            return 4;
        } else if ((thumbnailUrls != null && thumbnailUrls.size() == 1) || (images != null && images.size() == 1)) {
            return 6;
        } else {
            return 6;
        }
    }

    /**
     * 百度样式判断二
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean bdDetailData) {
        // Returns the item's display value as its view type only when that style's content is
        // present. Display 1 needs a title; 2, 5, 6 and 9 need at least one image; 3 needs two; 4
        // needs three. Any other display value, a missing requirement or a null item gives -1.
        // Example: display 3 with one image gives -1.
        if (bdDetailData == null) {
            return -1;
        }
        int display = bdDetailData.getDisplay();
        List<String> images = bdDetailData.getImages();
        switch (display) {
            case 1:
                if (!TextUtils.isEmpty(bdDetailData.getTitle())) {
                    return 1;
                }
                break;
            case 2:
                if (!CommonUtils2.isEmptyList(images)) {
                    return 2;
                }
                break;
            case 3:
                if (CommonUtils2.getListSize(images) >= 2) {
                    return 3;
                }
                break;
            case 4:
                if (CommonUtils2.getListSize(images) >= 3) {
                    return 4;
                }
                break;
            case 5:
                if (!CommonUtils2.isEmptyList(images)) {
                    return 5;
                }
                break;
            case 6:
                if (!CommonUtils2.isEmptyList(images)) {
                    return 6;
                }
                break;
            case 9:
                if (!CommonUtils2.isEmptyList(images)) {
                    return 9;
                }
                break;
            default:
                return -1;
        }
        return -1;
    }

    /**
     * Changes list in place, and a null list is left untouched. channelBean must be non-null
     * whenever an item reaches the only-video check.
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> list, ChannelBean channelBean, int useScene) {
        // Rejected items are collected and removed after the loop so the index-based loop never
        // sees the list shrink. removeAll also drops any other element that equals a rejected one.
        List<NewsCardItem> errorList = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                NewsCardItem newsCardItem = list.get(i);
                if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                    errorList.add(newsCardItem);
                    continue;
                }
                InfoStreamNewsBean bdDetailData = (InfoStreamNewsBean) newsCardItem;
                int itemViewType = checkItemViewType(bdDetailData);
                if (itemViewType == -1) {
                    errorList.add(newsCardItem);
                    continue;
                }
                if (!checkNewsCardStyleType(bdDetailData)) {
                    errorList.add(newsCardItem);
                    continue;
                }
                //只播
                if (channelBean.isOnlyVideo()) {
                    // In an only-video channel, non-ad items must have display 9, while ads pass
                    // whatever their display.
                    if (!bdDetailData.isAd() && (bdDetailData.getDisplay() != 9)) {
                        errorList.add(newsCardItem);
                        continue;
                    }
                }

                //检测文章中是否有封禁词
                String sensitiveWord = filterSensitiveWords(bdDetailData);
                // A matching word is reported to statistics under the channel id before the item
                // is dropped.
                if (sensitiveWord != null) {
                    errorList.add(newsCardItem);
                    InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), sensitiveWord);
                    continue;
                }
                // Only items that pass every check are tagged, and the view type is the value
                // checkItemViewType returned above.
                bdDetailData.setChannelBean(channelBean);
                bdDetailData.setUseScene(useScene);
                bdDetailData.setItemViewType(itemViewType);
            }
        }
        if (list != null) {
            list.removeAll(errorList);
        }
    }

    /**
     * True only for a non-null item whose data type is 13.
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsItemResponse) {
        if (newsItemResponse == null) {
            return false;
        }
        int dataType = newsItemResponse.getDataType();
        return dataType == 13;
    }

    /**
     * 根据样式判断本地是否可以展示，如果不行就过滤掉
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean bdDetailData) {
        // Applies the same per-display content requirements as checkItemViewType but answers only
        // pass or fail; unknown display values fail.
        if (bdDetailData == null) {
            return false;
        }
        int display = bdDetailData.getDisplay();
        List<String> images = bdDetailData.getImages();
        switch (display) {
            case 1:
                if (TextUtils.isEmpty(bdDetailData.getTitle())) {
                    return false;
                }

                break;
            case 2:
            case 5:
            case 6:
            case 9:
                if (images == null || images.size() < 1) {
                    return false;
                }
                break;
            case 3:
                if (images == null || images.size() < 2) {
                    return false;
                }
                break;
            case 4:
                if (images == null || images.size() < 3) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * 过滤是是否包含敏感词
     *
     * @return 返回被包含的敏感词。没有则返回null
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsCardItem) {
        // Ads and items with an empty title are never filtered, and empty configured words are
        // skipped. Words are tried in config order, and the first one found as a substring of the
        // title is returned. Example: words x and y with a title containing both return x.
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = CommonUtils.getListSize(sensitiveWords);
        String title = newsCardItem.getTitle();
        if (size > 0 && !TextUtils.isEmpty(title) && !newsCardItem.isAd()) {
            for (int i = 0; i < size; i++) {
                String sensitiveWord = sensitiveWords.get(i);
                if (!TextUtils.isEmpty(sensitiveWord) && title.contains(sensitiveWord)) {
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + sensitiveWord);
                    return sensitiveWord;
                }
            }
        }
        return null;
    }

    public static boolean isYilan(@NonNull InfoStreamNewsBean newsBean) {
        // Placing the constant on the left makes this return false rather than throw when cpSrc or
        // cpKey is null. Either field equal to elad is enough.
        return "elad".equals(newsBean.getCpSrc()) || "elad".equals(newsBean.getCpKey());
    }

}
