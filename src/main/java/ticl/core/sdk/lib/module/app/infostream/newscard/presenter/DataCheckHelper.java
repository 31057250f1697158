/*
 * Validates and classifies news cards for display. checkNewsCardInfoData walks a list and drops
 * items that fail any of its checks: not news beans, missing the title or images their display
 * type needs, breaking a video-only channel, or holding a configured sensitive word in the title.
 * It stamps the survivors with channel, scene and view type. checkItemViewType and
 * checkNewsCardStyleType apply the display-type rules, checkBdItemViewType maps loader cards
 * separately, and the remaining helpers test single beans.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;

public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * Maps a Baidu CPU card to an item view type: video, three images or the default single style.
     */
    public static int checkBdItemViewType(CpuNativeCardItem cardItem) {
        // Expects a non-null type string; the comparisons ignore case.
        String type = cardItem.getType();
        List<String> imageUrls = cardItem.getImageUrls();
        List<String> smallImageUrls = cardItem.getSmallImageUrls();

        if (type.equalsIgnoreCase("video")
                || (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(cardItem.getVUrl()))) {
            return 9;
        }

        // Three or more images in either list select the three-image type; anything else ends at
        // 6.
        if ((smallImageUrls != null && smallImageUrls.size() >= 3)
                || (imageUrls != null && imageUrls.size() >= 3)) {
            return 4;
        }
        if ((smallImageUrls != null && smallImageUrls.size() == 1)
                || (imageUrls != null && imageUrls.size() == 1)) {

        }
        return 6;
    }

    /**
     * Maps a news bean's display type to an item view type, or -1 when its data does not fit that display.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return -1;
        }
        List<String> imageUrls = newsBean.getImages();
        int displayType = newsBean.getDisplay();
        // The display type passes through as the view type only when its data fits. 1 needs a
        // title, 2, 5, 6 and 9 need at least one image, 3 needs two and 4 needs three. Example:
        // display 4 with two images returns -1, and unknown display types also return -1.
        switch (displayType) {
            case 1:
                if (!TextUtils.isEmpty(newsBean.getTitle())) {
                    return 1;
                }
                break;
            case 2:
                if (!CommonUtils.isListEmpty(imageUrls)) {
                    return 2;
                }
                break;
            case 3:
                if (CommonUtils.sizeOf(imageUrls) >= 2) {
                    return 3;
                }
                break;
            case 4:
                if (CommonUtils.sizeOf(imageUrls) >= 3) {
                    return 4;
                }
                break;
            case 5:
                if (!CommonUtils.isListEmpty(imageUrls)) {
                    return 5;
                }
                break;
            case 6:
                if (!CommonUtils.isListEmpty(imageUrls)) {
                    return 6;
                }
                break;
            case 9:
                if (!CommonUtils.isListEmpty(imageUrls)) {
                    return 9;
                }
                break;
        }

        return -1;
    }


    public static void checkNewsCardInfoData(List<NewsCardItem> newsList, ChannelBean channelBean, int useScene) {
        // Rejected items are gathered and removed after the loop, so indices stay valid while
        // iterating. removeAll drops every element equal to a gathered one.
        List<NewsCardItem> itemsToBeRemoved = new ArrayList<>();
        if (newsList == null) {
            return;
        }
        for (int index = 0, length = newsList.size(); index < length; index++) {
            NewsCardItem newsCard = newsList.get(index);

            if (!(newsCard instanceof InfoStreamNewsBean)) {
                itemsToBeRemoved.add(newsCard);
                continue;
            }

            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCard;
            int cardItemType = checkItemViewType(bean);

            if (cardItemType == -1) {
                itemsToBeRemoved.add(bean);
                continue;
            }

            // A second pass with the same per-display rules, written as plain null and size
            // checks.
            if (!checkNewsCardStyleType(bean)) {
                itemsToBeRemoved.add(bean);
                continue;
            }

            // video-only channels keep ads and video items only
            if (channelBean.isOnlyVideo()
                    && !bean.isAd()
                    && bean.getDisplay() != 9) {
                itemsToBeRemoved.add(bean);
                continue;
            }

            // A sensitive-word hit is reported to statistics with the channel id and the matched
            // word before the item is dropped.
            String sensitiveWords = filterSensitiveWords(bean);
            if (sensitiveWords != null) {
                itemsToBeRemoved.add(bean);
                InfoStreamStatisticsPolicy.sensitive_words(
                        channelBean.getId(), sensitiveWords);
                continue;
            }

            // Only surviving beans are stamped, so removed items keep their old channel, scene and
            // view type.
            bean.setChannelBean(channelBean);
            bean.setUseScene(useScene);
            bean.setItemViewType(cardItemType);
        }
        newsList.removeAll(itemsToBeRemoved);
    }

    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return false;
        }
        return newsBean.getDataType() == 13;
    }

    private static boolean checkNewsCardStyleType(InfoStreamNewsBean bean) {
        if (bean == null) {
            return false;
        }
        int displayType = bean.getDisplay();
        List<String> images = bean.getImages();
        switch (displayType) {
            case 1:
                if (TextUtils.isEmpty(bean.getTitle())) {
                    return false;
                }
                return true;
            case 2:
            case 5:
            case 6:
            case 9:
                if (images == null || images.size() < 1) {
                    return false;
                }
                return true;
            case 3:
                if (images == null || images.size() < 2) {
                    return false;
                }
                return true;
            case 4:
                if (images == null || images.size() < 3) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the first configured sensitive word contained in the title of a non-ad bean, or null.
     */
    public static String filterSensitiveWords(InfoStreamNewsBean bean) {
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = ticl.c.c.c.c.a.infostream.common.util.CommonUtils.getListSize(sensitiveWords);
        String title = bean.getTitle();

        // Ads are never filtered by words. An empty word list or an empty title returns null at
        // once.
        if (size <= 0 || TextUtils.isEmpty(title) || bean.isAd()) {
            return null;
        }

        for (int i = 0; i < size; i++) {
            String target = sensitiveWords.get(i);
            // Empty entries are skipped because every title contains the empty string. Example:
            // words "" and "abc" with title "xabcx" return "abc".
            if (TextUtils.isEmpty(target)) {
                continue;
            }

            if (title.contains(target)) {
                DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + target);
                return target;
            }
        }

        return null;
    }

    /**
     * True when either the source or the key equals the constant. Calling equals on the literal
     * makes a null field return false rather than throw.
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean bean) {
        return "elad".equals(bean.getCpSrc())
                || "elad".equals(bean.getCpKey());
    }
}
