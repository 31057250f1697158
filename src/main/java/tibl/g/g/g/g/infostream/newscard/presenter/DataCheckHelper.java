/*
 * Validates and classifies news cards before display. checkNewsCardInfoData walks a list and drops
 * an item when it is not an InfoStreamNewsBean, when its display code lacks the required title or
 * images (checked by both checkItemViewType and checkNewsCardStyleType), when it is a non-ad
 * non-video item in an only-video channel, or when its title contains a configured sensitive word.
 * The remaining items are stamped with channel, scene and view type. checkBdItemViewType
 * separately maps a Baidu CPU card to view type 9, 4 or 6 from its type and image counts.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * Returns 9 for a video, or for an ad with a video URL; 4 when either image list has three or
     * more entries; and 6 for everything else, including no images. For example, type "news" with
     * one small image and three large ones gives 4.
     */
    public static int checkBdItemViewType(CpuNativeCardItem item) {
        String dataType = item.getType();
        List<String> list = item.getImageUrls();
        List<String> simpleList = item.getSmallImageUrls();
        if(dataType.equalsIgnoreCase("video") ||
                (dataType.equalsIgnoreCase("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
            return 9;
        }  else if((simpleList != null && simpleList.size() >= 3) || (list != null && list.size() >= 3)){
            return 4;
        } else if ((simpleList != null && simpleList.size() == 1) || (list != null && list.size() == 1)) {
            return 6;
        } else {
            return 6;
        }
    }

    /**
     * The view type is the display code itself when that code's requirement holds: a title for 1,
     * at least two images for 3, at least three for 4, and at least one image for 2, 5, 6 and 9.
     * Anything else, including null, gives -1; for example display 3 with one image returns -1.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return -1;
        }

        int display = newsBean.getDisplay();
        List<String> imagesList = newsBean.getImages();
        switch (display) {
            case 1: {
                if (!TextUtils.isEmpty(newsBean.getTitle())) {
                    return 1;
                }
                break;
            }
            case 2: {
                if (!CommonUtils.isListEmpty(imagesList)) {
                    return 2;
                }
                break;
            }
            case 3: {
                if (CommonUtils.sizeOf(imagesList) >= 2) {
                    return 3;
                }
                break;
            }
            case 4: {
                if (CommonUtils.sizeOf(imagesList) >= 3) {
                    return 4;
                }
                break;
            }
            case 5: {
                if (!CommonUtils.isListEmpty(imagesList)) {
                    return 5;
                }
                break;
            }
            case 6:{
                if (!CommonUtils.isListEmpty(imagesList)) {
                    return 6;
                }
                break;
            }
            case 9:
                if(!CommonUtils.isListEmpty(imagesList)) {
                    return 9;
                }
                break;
            default:
                break;
        }
        return -1;
    }

    /**
     * Filters the list in place, and a null list is left as is. Removal is deferred to the end so
     * indexing stays valid during the loop; channelBean must be non-null whenever an item reaches
     * the only-video check.
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> reqList, ChannelBean channelBean, int useScene) {
        final List<NewsCardItem> delList = new ArrayList<>();
        if (reqList == null) {
            return;
        }
        final int size = reqList.size();
        for (int i = 0; i < size; i++) {
            NewsCardItem cardItem = reqList.get(i);
            boolean isInfoStreamNewsBean = cardItem instanceof InfoStreamNewsBean;
            if (!isInfoStreamNewsBean) {//不支持
                delList.add(cardItem);
                continue;
            }
            InfoStreamNewsBean item = (InfoStreamNewsBean) cardItem;

            //数据校验
            int viewType = checkItemViewType(item);
            if (viewType == -1) {
                delList.add(item);
                continue;
            }
            //样式校验
            if (!checkNewsCardStyleType(item)) {
                delList.add(item);
                continue;
            }
            //仅视频频道：去掉非广告的非视频内容
            if(channelBean.isOnlyVideo() && !item.isAd() && item.getDisplay() != 9) {
                delList.add(item);
                continue;
            }
            //敏感词过滤
            String sensitiveWord = filterSensitiveWords(item);
            if (sensitiveWord != null) {
                delList.add(item);
                // Only the first matching word is reported, with the channel id.
                InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), sensitiveWord);
                continue;
            }
            // Only surviving items are stamped; dropped ones keep their previous values.
            item.setChannelBean(channelBean);
            item.setUseScene(useScene);
            item.setItemViewType(viewType);
        }
        reqList.removeAll(delList);
    }

    private static boolean checkNewsCardItemType(InfoStreamNewsBean bean) {
        if (bean == null) {
            return false;
        }
        if (bean.getDataType() == 13) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same per-display-code requirements as checkItemViewType, returning false for
     * null or unknown codes.
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean bean) {
        if (bean == null) {
            return false;
        }
        int display = bean.getDisplay();
        final List<String> images = bean.getImages();
        switch (display) {
            case 2: {
                if(images != null && images.size() >= 1) {
                    return true;
                }
                break;
            }
            case 6:{
                if(images != null && images.size() >= 1) {
                    return true;
                }
                break;
            }
            case 4: {
                if(images != null && images.size() >= 3) {
                    return true;
                }
                break;
            }
            case 3: {
                if(images != null && images.size() >= 2) {
                    return true;
                }
                break;
            }
            case 1: {
                if(!TextUtils.isEmpty(bean.getTitle())) {
                    return true;
                }
                break;
            }
            case 5: {
                if(images != null && images.size() >= 1) {
                    return true;
                }
                break;
            }
            case 9: {
                if(images != null && images.size() >= 1) {
                    return true;
                }
                break;
            }
            default: {
            }
        }
        return false;
    }

    /**
     * Returns the first configured word found as a case-sensitive substring of the title, or null.
     * Ads, empty titles and empty configured words are never matched; for example the word "abc"
     * matches the title "xabcx".
     */
    public static String filterSensitiveWords(InfoStreamNewsBean bean) {
        final List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        final int size = tibl.g.g.g.g.infostream.common.util.CommonUtils.getListSize(sensitiveWords);
        final String title = bean.getTitle();
        if (size > 0 && !TextUtils.isEmpty(title) && !bean.isAd()) {//广告不做处理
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

    /**
     * True when either the CP source or the CP key equals "elad"; putting the constant first makes
     * null values simply give false.
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean item) {
        return "elad".equals(item.getCpSrc()) || "elad".equals(item.getCpKey());
    }
}
