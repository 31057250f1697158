/*
 * Checks news items before display. It maps each item's display code to a view type only when the
 * item carries the title or image count that layout needs. checkNewsCardInfoData filters a list in
 * place: it drops items that fail those checks, that fall outside an only-video channel or whose
 * title contains a configured sensitive word. It stamps each surviving item with channel, scene
 * and view type. The other static helpers classify Baidu CPU items and match a source key.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.app.sdk.news.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 数据检测帮助类
 *
 */

public class DataCheckHelper {

    static final String TAG = "DataCheckHelper";

    /*
     * 检测百度cpu新闻itemViewType
     */
    public static int checkBdItemViewType(CpuNativeCardItem item) {
        // Videos, and ads that carry a video URL, map to 9; otherwise three or more small or large
        // images map to 4, and anything else maps to 6.
        String newsType = item.getType();
        List<String> picUrls = item.getImageUrls();
        List<String> thumbUrls = item.getSmallImageUrls();
        if (newsType.equalsIgnoreCase("video")
                || (newsType.equalsIgnoreCase("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
            return 9;
        }
        if ((thumbUrls != null ? thumbUrls.size() : 0) >= 3
                || (picUrls != null ? picUrls.size() : 0) >= 3) {
            return 4;
        } else {
            return 6;
        }
    }

    /**
     * 检测新闻cardItem中的数据是否符合绑定在holder上的条件
     * @return 布局形式
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean data) {
        // Returns -1 for null, for display codes other than 1 to 6 and 9, and when the item lacks
        // what the layout needs. A title is needed for 1, at least one image for 2, 5, 6 and 9,
        // two images for 3 and three for 4. Otherwise the view type equals the display code.
        if (data == null) {
            return -1;
        }
        int itemViewType = -1;
        int display = data.getDisplay();
        List<String> images = data.getImages();
        switch (display) {
            case 1:
                //只有标题的情况
                if (!TextUtils.isEmpty(data.getTitle())) {
                    itemViewType = 1;
                }
                break;
            case 2:
                //一个大图标
                if (!CommonUtils.isListEmpty(images)) {
                    itemViewType = 2;
                }
                break;
            case 5:
                //上图的大图标
                if (!CommonUtils.isListEmpty(images)) {
                    itemViewType = 5;
                }
                break;
            case 3:
                //三个或者三个以下的小图标
                int sizeThum = CommonUtils.sizeOf(images);
                if (sizeThum >= 2) {
                    itemViewType = 3;
                }
                break;
            case 4:
                //三个图标
                int size = CommonUtils.sizeOf(images);
                if (size >= 3) {
                    itemViewType = 4;
                }
                break;
            case 9:
                //多图混排（一张大图配三张小图）
                if (!CommonUtils.isListEmpty(images)) {
                    itemViewType = 9;
                }
                break;
            case 6:
                //加载广告
                if (!CommonUtils.isListEmpty(images)) {
                    itemViewType = 6;
                }
            default:
                break;
        }
        return itemViewType;
    }

    /**
     * 检测数据是否符合要求
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> infoStreamList, ChannelBean channelBean, int useScene) {
        // Items to drop are gathered first and removed after the loop, so indices stay valid while
        // iterating. A null list is returned untouched.
        List<NewsCardItem> removeList = new ArrayList<>();
        if (infoStreamList == null) {
            return;
        }
        int infoSize = infoStreamList.size();
        for (int index = 0; index < infoSize; index++) {
            NewsCardItem newsCardItem = infoStreamList.get(index);
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                removeList.add(newsCardItem);
            } else {
                InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;
                int checkTypeResult = checkItemViewType(news);
                boolean checkStyleResult = checkNewsCardStyleType(news);
                //不属于自己能处理的类型,就删除掉
                if (checkTypeResult == -1) {
                    removeList.add(news);
                }
                //如果新闻的模板数据不够不处理
                else if (!checkStyleResult) {
                    removeList.add(news);
                }
                // 只看视频时删除非广告且display不为9的内容
                else if (channelBean.isOnlyVideo() && !news.isAd() && news.getDisplay() != 9) {
                    removeList.add(news);
                } else {
                    String bValue = filterSensitiveWords(news);
                    if (bValue != null) {
                        removeList.add(news);
                        InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), bValue);
                    } else {
                        // Only surviving items are stamped with channel, scene and view type.
                        news.setChannelBean(channelBean);
                        news.setUseScene(useScene);
                        news.setItemViewType(checkTypeResult);
                    }
                }
            }
        }
        // removeAll matches by equality, so any item equal to a dropped one is removed as well.
        infoStreamList.removeAll(removeList);
    }

    /**
     * True only for data type 13; null gives false.
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean news) {
        if (news == null) {
            return false;
        }
        int dataType = news.getDataType();
        return (dataType == 13);
    }

    /**
     * 检测新闻的样式是否能够处理
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean news) {
        // Uses the same thresholds as checkItemViewType: a title for 1, at least one image for 2,
        // 5, 6 and 9, two for 3 and three for 4. Any other display code gives false.
        if (news == null) {
            return false;
        }

        int display = news.getDisplay();

        List<String> images = news.getImages();
        switch (display) {
            case 1:
                //只有标题的情况
                return !TextUtils.isEmpty(news.getTitle());
            case 2:    //一个大图标
            case 5:    //一个大样式（上图的大图标）
            case 6:    //加载广告
                return images != null && images.size() >= 1;
            case 3:    //三个或者三个以下的小图标
                return images != null && images.size() >= 2;
            case 4:    //三个图标
                return images != null && images.size() >= 3;
            case 9:    //多图混排（一张大图配三张小图）
                return images != null && images.size() >= 1;
            default:
                break;
        }

        return false;
    }

    public static String filterSensitiveWords(InfoStreamNewsBean news) {
        // Returns the first configured word found in the title, or null when none matches. Ads,
        // empty titles and empty words are skipped. Matching is a case-sensitive substring search,
        // so a word appearing anywhere in the title counts.
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = ticl.app.sdk.news.core.infostream.common.util.CommonUtils.getListSize(sensitiveWords);
        String title = news.getTitle();
        if (size > 0
                && !TextUtils.isEmpty(title)
                && !news.isAd()) {
            for (int i = 0; i < size; i++) {
                String word = sensitiveWords.get(i);
                if (!TextUtils.isEmpty(word)
                        && title.contains(word)) {
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + word);
                    return word;
                }
            }
        }
        return null;
    }

    public static boolean isYilan(@NonNull InfoStreamNewsBean news) {
        // Calling equals on the literal makes a null source or key yield false instead of
        // throwing.
        if ("elad".equals(news.getCpSrc())
                || "elad".equals(news.getCpKey())) {
            return true;
        }
        return false;
    }
}
