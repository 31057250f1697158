/*
 * Filters a fetched news list in place so that only displayable items stay, and classifies items
 * by display style. checkNewsCardInfoData walks the list and rejects any item that is not an
 * InfoStreamNewsBean, whose display value lacks the title or image count it needs, that breaks a
 * video-only channel, or whose title holds a configured sensitive word. Survivors are stamped with
 * channel, use scene and view type. Helpers also map a CPU card item to a display type and test
 * whether a bean came from the "elad" source.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import com.smart.system.infostream2.InfoStreamManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回的各种数据检查是否合法
 */
public class DataCheckHelper {

    static final String TAG = "DataCheckHelper";

    /**
     * 检测资讯返回数据是否合法性，需要留下的合法数据，不符合的都会被过滤掉
     *
     * @param newsCardItems 待检查的资讯，不合法的会被移除
     * @param channel       所属频道
     * @param useScene      使用场景
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> newsCardItems, ChannelBean channel, int useScene) {
        // Rejected items are gathered here and removed only after the loop, so the fixed index
        // loop never skips or overruns elements.
        List<NewsCardItem> incorrectDatas = new ArrayList<>();
        // A null list is left as is; channel is dereferenced for every bean, so it must be
        // non-null whenever the list holds one.
        if (null == newsCardItems) {
            return;
        }
        int size = newsCardItems.size();
        for (int i = 0; i < size; i++) {
            NewsCardItem cardItem = newsCardItems.get(i);
            if (!(cardItem instanceof InfoStreamNewsBean)) {
                incorrectDatas.add(cardItem);
            } else {
                InfoStreamNewsBean infoNewsBean = (InfoStreamNewsBean) cardItem;
                // A result of -1 means the display value is unknown or lacks the title or images
                // it needs; otherwise the display value itself becomes the view type.
                int itemViewType = checkItemViewType(infoNewsBean);
                if (itemViewType == -1) {
                    incorrectDatas.add(infoNewsBean);
                    continue;
                }
                if (!checkNewsCardStyleType(infoNewsBean)) {
                    incorrectDatas.add(infoNewsBean);
                    continue;
                }
                // In a video-only channel every non-ad item must have display 9; ads pass this
                // rule whatever their display.
                if (channel.isOnlyVideo() && !infoNewsBean.isAd() && infoNewsBean.getDisplay() != 9) {
                    incorrectDatas.add(infoNewsBean);
                    continue;
                }
                // Only the first matching word is reported, together with the channel id, before
                // the item is dropped.
                String finalBlockWord = filterSensitiveWords(infoNewsBean);
                if (finalBlockWord != null) {
                    incorrectDatas.add(infoNewsBean);
                    //发现敏感词，上报统计
                    InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), finalBlockWord);
                    continue;
                }
                // Only items that passed every check get channel, scene and view type set.
                infoNewsBean.setChannelBean(channel);
                infoNewsBean.setUseScene(useScene);
                infoNewsBean.setItemViewType(itemViewType);
            }
        }
        // removeAll drops every element equal to any rejected item, so duplicates of a rejected
        // item go too.
        newsCardItems.removeAll(incorrectDatas);
    }

    private static boolean checkNewsCardItemType(InfoStreamNewsBean infoNewsBean) {
        if (null == infoNewsBean) {
            return false;
        }
        int itemType = infoNewsBean.getDataType();
        if (itemType == 13) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Display 1 needs a non-empty title, 2, 5, 6 and 9 need at least one image, 3 needs two and 4
     * needs three; a null image list counts as empty and any other display fails.
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean infoNewsBean) {
        if (null == infoNewsBean) {
            return false;
        }
        boolean isCorrected = true;

        int styleType = infoNewsBean.getDisplay();
        List<String> images = infoNewsBean.getImages();
        switch (styleType) {
            case 1:
                if (TextUtils.isEmpty(infoNewsBean.getTitle())) {
                    isCorrected = false;
                }
                break;
            case 2:
            case 5:
            case 6:
            case 9:
                if (null == images || images.size() < 1) {
                    isCorrected = false;
                }
                break;
            case 3:
                if (null == images || images.size() < 2) {
                    isCorrected = false;
                }
                break;
            case 4:
                if (null == images || images.size() < 3) {
                    isCorrected = false;
                }
                break;
            default:
                isCorrected = false;
                break;
        }
        return isCorrected;
    }

    /**
     * 判断cpu资讯的样式类型
     *
     * @param cpuData cpu资讯
     * @return 样式类型
     */
    public static int checkBdItemViewType(CpuNativeCardItem cpuData) {
        // type is dereferenced, so the item must carry a non-null type.
        String type = cpuData.getType();
        List<String> imageList = cpuData.getImageUrls();
        List<String> smallImageList = cpuData.getSmallImageUrls();
        // && binds tighter than ||, so "video" always gives 9 while "ad" gives 9 only with a
        // non-empty video url.
        if (type.equalsIgnoreCase("video") || type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(cpuData.getVUrl())) {
            //视频
            return 9;
        } else {
            // Three or more images in either list give 4; for example 1 small image and 5 large
            // images still give 4 through the large list; every other case gives 6.
            if (null != smallImageList && smallImageList.size() >= 3 || null != imageList && imageList.size() >= 3) {
                return 4;
            } else if (null != smallImageList && smallImageList.size() == 1 || null != imageList && imageList.size() == 1) {
                return 6;
            } else {

                return 6;
            }
        }
    }


    /**
     * For example display 3 with one image returns -1, display 3 with two images returns 3, and
     * display 7 always returns -1.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean infoNewsBean) {
        if (null == infoNewsBean) {
            return -1;
        }
        int TYPE = -1;
        int styleType = infoNewsBean.getDisplay();
        List<String> imageUrls = infoNewsBean.getImages();
        switch (styleType) {
            case 1:
                if (!TextUtils.isEmpty(infoNewsBean.getTitle())) {
                    TYPE = 1;
                }
                break;
            case 2:
                if (!CommonUtils.isEmpty(imageUrls)) {
                    TYPE = 2;
                }
                break;
            case 3:
                if (CommonUtils.getListSize(imageUrls) >= 2) {
                    TYPE = 3;
                }
                break;
            case 4:
                if (CommonUtils.getListSize(imageUrls) >= 3) {
                    TYPE = 4;
                }
                break;
            case 5:
                if (!CommonUtils.isEmpty(imageUrls)) {
                    TYPE = 5;
                }
                break;
            case 6:
                if (!CommonUtils.isEmpty(imageUrls)) {
                    TYPE = 6;
                }
                break;
            case 9:
                if (!CommonUtils.isEmpty(imageUrls)) {
                    TYPE = 9;
                }
                break;
            default:
                break;
        }

        return TYPE;
    }

    /**
     * 是否是易览来的数据
     *
     * @param baseNews 资讯
     * @return 来源为elad时返回true
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean baseNews) {
        // The bean must be non-null; a match on either the source field or the key field counts.
        return "elad".equals(baseNews.getCpSrc()) || "elad".equals(baseNews.getCpKey());
    }

    /**
     * 过滤敏感词汇
     *
     * @param baseNews 资讯
     * @return 标题中包含的敏感词，没有则返回null
     */
    public static String filterSensitiveWords(InfoStreamNewsBean baseNews) {
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils.getListSize(sensitiveWords);
        String title = baseNews.getTitle();
        String finalWord = null;
        // Ads, empty titles and an empty or missing word list all return null without scanning.
        if (size > 0 && !TextUtils.isEmpty(title) && !baseNews.isAd()) {
            for (int j = 0; j < size; j++) {
                String word = sensitiveWords.get(j);
                // Empty words are skipped because String.contains("") is always true and would
                // block every title; matching is a case-sensitive substring test.
                if (!TextUtils.isEmpty(word) && title.contains(word)) {
                    finalWord = word;
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + word);
                    break;
                }
            }
        }
        return finalWord;
    }
}
