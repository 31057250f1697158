/*
 * Validates and classifies news cards before display. checkItemViewType and checkNewsCardStyleType
 * both tie a card's display style to its title or image count. checkNewsCardInfoData uses them,
 * plus an only-video rule and filterSensitiveWords, to prune a list in place and stamp the
 * survivors with channel, scene and view type. checkBdItemViewType maps a Baidu SDK item to view
 * type 9, 4 or 6.
 */
package tibl.app.feed.news.sdk.core.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.ChannelBean;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;

public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * Video items, and ads that carry a video URL, become type 9 whatever their images. Otherwise
     * three or more images in either list give 4, and everything else, including the single-image
     * case, gives 6. Example: 2 small images and 1 image URL give 6. getType must not return null.
     */
    public static int checkBdItemViewType(CpuNativeCardItem baiduItem) {
        String type = baiduItem.getType();
        List<String> iconList = baiduItem.getImageUrls();
        List<String> thumbnailList = baiduItem.getSmallImageUrls();
        if (type.equalsIgnoreCase("video") || (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(baiduItem.getVUrl()))) {
            //视频展示广告
            //视频类型，则只判断是否有视频地址
            return 9;
        } else if ((thumbnailList != null && thumbnailList.size() >= 3) || (iconList != null && iconList.size() >= 3)) {
            return 4;//文章,三图展示
        } else if ((thumbnailList != null && thumbnailList.size() == 1) || (iconList != null && iconList.size() == 1)) {
            return 6;//文章,单图展示
        }
        return 6;//其余情况
    }

    /**
     * Returns the card's own display value when the content it needs is present, else -1. Style 1
     * needs a title; 2, 5, 6 and 9 need at least one image; 3 needs two and 4 needs three. Any
     * other display, or a null bean, gives -1.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean bean) {
        if (bean == null) return -1;
        int display = bean.getDisplay();
        List<String> imageUrls = bean.getImages();

        switch (display) {
            case 1:
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    return display;
                }
                break;
            case 2:
                if (!CommonUtils2.isEmptyList(imageUrls)) {
                    return display;
                }
                break;
            case 3:
                if (CommonUtils2.getListSize(imageUrls) >= 2) {
                    return display;
                }
                break;
            case 4:
                if (CommonUtils2.getListSize(imageUrls) >= 3) {
                    return display;
                }
                break;
            case 5:
                if (!CommonUtils2.isEmptyList(imageUrls)) {
                    return display;
                }
                break;
            case 6:
                if (!CommonUtils2.isEmptyList(imageUrls)) {
                    return display;
                }
                break;
            case 9:
                if (!CommonUtils2.isEmptyList(imageUrls)) {
                    return display;
                }
                break;
            default:
                break;
        }
        return -1;
    }

    /**
     * 过滤出必要字段不为空的数据，并记录渠道
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> newsList, ChannelBean channelBean, int useScene) {
        // Items are collected and removed after the loop so indices stay valid while iterating;
        // removeAll drops every element equal to a collected one.
        List<NewsCardItem> removeItems = new ArrayList<>();
        if (newsList == null) {
            return;
        }
        for (int i = 0, size = newsList.size(); i < size; i++) {
            NewsCardItem item = newsList.get(i);
            // Any item that is not an InfoStreamNewsBean is dropped.
            if (!(item instanceof InfoStreamNewsBean)) {
                removeItems.add(item);
                continue;
            }
            InfoStreamNewsBean newsCardInfo = (InfoStreamNewsBean) item;
            int itemViewType = checkItemViewType(newsCardInfo);
            if (itemViewType == -1) {
                removeItems.add(newsCardInfo);
                continue;
            }
            if (!checkNewsCardStyleType(newsCardInfo)) {
                //当前样式与图片不匹配
                removeItems.add(newsCardInfo);
                continue;
            }
            //纯视频过滤
            if (channelBean.isOnlyVideo()) {
                // In an only-video channel, ads are kept whatever their style, and other cards
                // survive only with display 9. channelBean must be non-null here.
                if (!newsCardInfo.isAd() && newsCardInfo.getDisplay() != 9) {
                    //非视频内容,不在纯视频频道显示
                    removeItems.add(newsCardInfo);
                    continue;
                }
            }
            // Checked last, so only otherwise valid cards are counted in the sensitive-word
            // statistic, which records the channel id and the matched word.
            String sensitiveWords = filterSensitiveWords(newsCardInfo);//过滤敏感词
            if (sensitiveWords != null) {
                removeItems.add(newsCardInfo);
                InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), sensitiveWords);
                continue;
            }

            // Survivors are stamped in place, and the list keeps its order.
            newsCardInfo.setChannelBean(channelBean);
            newsCardInfo.setUseScene(useScene);
            newsCardInfo.setItemViewType(itemViewType);
        }
        newsList.removeAll(removeItems);
    }

    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsCardInfo) {
        if (newsCardInfo == null) {
            return false;
        }
        int styleType = newsCardInfo.getDataType();
        return styleType == 13;

    }

    /**
     * 判断当前样式和图片列表有没有匹配
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean newsCardInfo) {
        // Applies the same per-style image minimums as checkItemViewType but returns a boolean;
        // style 1 passes on a non-empty title alone.
        if (newsCardInfo == null) {
            return false;
        }
        int styleType = newsCardInfo.getDisplay();
        List<String> imageUrls = newsCardInfo.getImages();

        switch (styleType) {
            case 1:
                if (TextUtils.isEmpty(newsCardInfo.getTitle())) {
                    //新闻文本容错
                    return false;
                }
                return true;
            case 2:
            case 5:
            case 6:
            case 9:
                if (null == imageUrls || imageUrls.size() < 1) {
                    return false;
                }
                break;
            case 3:
                if (null == imageUrls || imageUrls.size() < 2) {
                    return false;
                }
                break;
            case 4:
                if (null == imageUrls || imageUrls.size() < 3) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Returns the first configured word found in the title, or null. Ads, empty titles and an
     * empty word list are never filtered, and blank entries are skipped. Example: words ab and cd
     * with title xcdx return cd.
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsCardInfo) {
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();

        int size = CommonUtils.getListSize(sensitiveWords);
        String title = newsCardInfo.getTitle();
        if (size > 0 && !TextUtils.isEmpty(title) && !newsCardInfo.isAd()) {
            for (int i = 0; i < size; i++) {
                String word = sensitiveWords.get(i);
                if (!TextUtils.isEmpty(word) && title.contains(word)) {
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + word);
                    return word;
                }
            }
        }
        return null;
    }

    /**
     * True when either the cp source or the cp key equals elad. Calling equals on the literal
     * makes a null field give false.
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean news) {
        return "elad".equals(news.getCpSrc()) || "elad".equals(news.getCpKey());
    }

}
