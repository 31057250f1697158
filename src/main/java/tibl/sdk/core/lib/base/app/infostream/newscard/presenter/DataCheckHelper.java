/*
 * Validates feed items before they are shown. It works out which view type an item can use, from
 * its display style or, for Baidu CPU items, from its type and image counts. checkNewsCardInfoData
 * runs each item through checkItemViewType, checkNewsCardStyleType, the only-video rule and
 * filterSensitiveWords in that order. It drops all failing items in a single pass after the loop
 * and stamps the survivors with their channel, scene and view type.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;

/**
 **************************************************
 * 信息流数据检查帮助类
 ***************************************************
 */
public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * Video items, and ads that carry a video URL, map to 9; three or more images in either the
     * small or the full list map to 4; every other item, including one with no image lists, falls
     * to 6.
     */
    public static int checkBdItemViewType(CpuNativeCardItem item) {
        String type = item.getType();
        List<String> imageUrls = item.getImageUrls();
        List<String> smallImageUrls = item.getSmallImageUrls();
        if (type.equalsIgnoreCase("video") || (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
            return 9;
        }

        if (smallImageUrls != null && smallImageUrls.size() >= 3 ||
                imageUrls != null && imageUrls.size() >= 3) {
            return 4;
        }

        if (smallImageUrls != null && smallImageUrls.size() == 1 ||
                imageUrls == null || imageUrls.size() == 1) {
            return 6;
        }

        return 6;
    }

    /**
     * Returns the display style itself when the bean has the content that style needs, and -1 for
     * null input, unknown styles or missing content; style 4 with only two images gives -1.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean newsBean) {
        if(newsBean == null) return -1;
        int style = newsBean.getDisplay();
        List<String> images = newsBean.getImages();
        switch (style) {
            case 1:
                //需要有标题
                if (!TextUtils.isEmpty(newsBean.getTitle())) {
                    return 1;
                }
                break;
            case 2:
                if (!CommonUtils.isListEmpty(images)) {
                    return 2;
                }
                break;
            case 3:
                if (CommonUtils.sizeOf(images) >= 2) {
                    return 3;
                }
                break;
            case 4:
                if (CommonUtils.sizeOf(images) >= 3) {
                    return 4;
                }
                break;
            case 5:
                if (!CommonUtils.isListEmpty(images)) {
                    return 5;
                }
                break;
            case 6:
                if (!CommonUtils.isListEmpty(images)) {
                    return 6;
                }
                break;
            case 9:
                if (!CommonUtils.isListEmpty(images)) {
                    return 9;
                }
                break;
        }
        return -1;
    }

    /*频道数据检查，以下数据会被移除：
    * 1、非InfoStreamNewsBean或者viewType无效的数据
    * 2、样式与图片数量不符的数据
    * 3、仅视频频道中非广告且非视频的数据
    * 4、标题包含敏感词的数据*/
    public static void checkNewsCardInfoData(List<NewsCardItem> dataList, ChannelBean channel, int scene) {
        // Removals are gathered here and applied once after the loop, so indexes stay valid while
        // iterating.
        List<NewsCardItem> removeList = new ArrayList<>();
        if (dataList == null) {
            return;
        }
        for (int i = 0, len = dataList.size(); i < len; i++) {
            NewsCardItem item = dataList.get(i);
            if (!(item instanceof InfoStreamNewsBean)) {
                removeList.add(item);
                continue;
            }

            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            int itemViewType = checkItemViewType(newsBean);
            //viewType判别
            if (itemViewType == -1) {
                removeList.add(newsBean);
                continue;
            }

            //样式检查
            if (!checkNewsCardStyleType(newsBean)) {
                removeList.add(newsBean);
                continue;
            }

            // 仅视频频道，非广告的只保留视频
            if (channel.isOnlyVideo() && !newsBean.isAd() && (newsBean.getDisplay() != 9)) {
                removeList.add(newsBean);
                continue;
            }

            //新闻标题的敏感过滤
            String sensitiveWord = filterSensitiveWords(newsBean);
            if (sensitiveWord != null) {
                removeList.add(newsBean);
                // Each sensitive hit is reported with the channel id and the matched word.
                InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), sensitiveWord);
                continue;
            }

            // Only items that pass every check get their channel, scene and view type set.
            newsBean.setChannelBean(channel);

            //设置使用场景
            newsBean.setUseScene(scene);

            newsBean.setItemViewType(itemViewType);
        }

        dataList.removeAll(removeList);
    }

    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) return false;
        return newsBean.getDataType() == 13;
    }

    /** 按照样式检查数据是否完整
     (1)样式1，标题为空，不显示
     (2)样式2、5、6、9，图片为空，不显示
     (3)样式3，图片数量<2 不显示
     (4)样式4，图片数量<3 不显示
     (5)其他样式不显示
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) return false; //数据问题
        int style = newsBean.getDisplay();
        List<String> images = newsBean.getImages();
        switch (style) {
            case 1:
                return !TextUtils.isEmpty(newsBean.getTitle());
            case 2:
            case 5:
            case 6:
            case 9:
                return images != null && images.size() >= 1;
            case 3:
                return images != null && images.size() >= 2;
            case 4:
                return images != null && images.size() >= 3;
            default:
                return false;
        }
    }


    /**
     * 检查新闻标题是否包含敏感词，返回命中的敏感词
     * 对于自带广告位，直接返回null，即不过滤
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsBean) {
        // 获取后台设置的敏感词语
        List<String> sensitiveWordsList = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = tibl.sdk.core.lib.base.app.infostream.common.util.CommonUtils.getListSize(sensitiveWordsList);
        String title = newsBean.getTitle();
        // Ads and items with empty titles are never filtered, and a missing or empty word list
        // turns the filter off.
        if (size <= 0 || TextUtils.isEmpty(title) || newsBean.isAd()) return null;
        //遍历敏感词语
        for (int i = 0; i < size; i++) {
            // Empty words are skipped because every title would contain them; the first match in
            // list order is the one returned.
            String word = sensitiveWordsList.get(i);
            if (!TextUtils.isEmpty(word) && title.contains(word)) {
                DebugLogUtil.d(TAG, "filterSensitiveWords "+title+" 包含敏感词："+word);
                return word;
            }
        }
        return null;
    }

    /**
     * 判断是否伊览广告
     * @param newsBean 信息流实体
     * @return 是否伊览广告
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean newsBean) {
        // Calling equals on the literal keeps a null source or key from throwing.
        return "elad".equals(newsBean.getCpSrc()) || "elad".equals(newsBean.getCpKey());
    }

}
