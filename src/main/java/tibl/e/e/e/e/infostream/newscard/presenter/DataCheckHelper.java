/*
 * Static helpers that map news items to card view types and filter feed lists before display.
 * checkNewsCardInfoData is the main path. For each item it drops anything that is not an
 * InfoStreamNewsBean, items whose display type lacks the title or images it requires, non-ad
 * non-video items on only-video channels, and items whose title contains a configured sensitive
 * word, reporting that word to statistics. Surviving items get their channel, scene and view type
 * set. checkBdItemViewType applies a separate image-count rule to Baidu card items.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.ChannelBean;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * @description 数据校验处理帮助类
 **/
public class DataCheckHelper {

    static final String TAG = "DataCheckHelper";

    /**
     * 匹配百度item 类型
     *
     * @param item 百度卡片数据
     * @return 显示类型
     */
    public static int checkBdItemViewType(CpuNativeCardItem item) {
        // Returns 9 for a video item or an ad with a video URL. Otherwise it returns 4 when either
        // image list has three or more entries, and 6 in every other case, so the single-image
        // branch and the fallback give the same value. For example, a "news" item with two images
        // gets 6.
        String ac = item.getType();
        List<String> imgUrls = item.getImageUrls();
        List<String> smiallImgUrls = item.getSmallImageUrls();
        //视频类型
        if (ac.equalsIgnoreCase("video") || (ac.equalsIgnoreCase("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
            return 9;
        }
        //组图
        else if ((smiallImgUrls != null && smiallImgUrls.size() >= 3)
                || (imgUrls != null && imgUrls.size() >= 3)) {
            return 4;
        }
        //图文页
        else if ((smiallImgUrls != null && smiallImgUrls.size() == 1)
                || (imgUrls != null && imgUrls.size() == 1)) {
            return 6;
        }
        //图文页
        else {
            return 6;
        }
    }

    /**
     * 按展示类型计算卡片显示类型
     *
     * @param newsBean 资讯数据
     * @return 显示类型，数据不符合时返回 -1
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean newsBean) {
        // Returns the display value itself when its requirement is met, otherwise -1. Display 1
        // needs a non-empty title, 3 needs at least two images, 4 needs at least three, and 2, 5,
        // 6 and 9 need at least one. Any other display value gives -1.
        if (newsBean == null) {
            return -1;
        }
        int display = newsBean.getDisplay();
        List<String> images = newsBean.getImages();
        switch (display) {
            case 1:
                if (!TextUtils.isEmpty(newsBean.getTitle())) {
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
                break;
        }
        return -1;
    }


    /**
     * 判断数据类型是否为 13
     *
     * @param newsBean
     * @return
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsBean) {
        return newsBean != null && newsBean.getDataType() == 13;
    }

    /**
     * 按展示类型校验标题与图片数量
     *
     * @param newsBean
     * @return
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean newsBean) {
        // Applies the same per-display requirements as checkItemViewType as a boolean; a null bean
        // or an unlisted display value gives false.
        if (newsBean == null) {
            return false;
        }
        int display = newsBean.getDisplay();
        List<String> images = newsBean.getImages();
        switch (display) {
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

    public static void checkNewsCardInfoData(List<NewsCardItem> items, ChannelBean channelBean, int sceneFrom) {
        // Rejected items are collected and removed after the loop, so indices stay valid while
        // iterating. removeAll also drops any other element that equals a rejected one.
        List<NewsCardItem> delList = new ArrayList<>();
        if (items == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            NewsCardItem item = items.get(i);
            if (item instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) item;

                int viewTypeStyle = checkItemViewType(bean);
                if (viewTypeStyle == -1) {
                    delList.add(bean);
                    continue;
                }
                if (!checkNewsCardStyleType(bean)) {
                    delList.add(bean);
                    continue;
                }
                /**判断是否只保留视频*/
                if (channelBean.isOnlyVideo() && !bean.isAd() && bean.getDisplay() != 9) {
                    delList.add(bean);
                    continue;
                }

                // On a hit, the matched word is reported together with the channel id, and the
                // item is dropped.
                String s = filterSensitiveWords(bean);
                if (s != null) {
                    delList.add(bean);
                    InfoStreamStatisticsPolicy.sensitive_words(channelBean.getId(), s);
                    continue;
                }
                // Only items that passed every check are bound to the channel and scene and given
                // their view type.
                bean.setChannelBean(channelBean);
                bean.setUseScene(sceneFrom);
                bean.setItemViewType(viewTypeStyle);
            } else {
                delList.add(item);
            }
        }
        items.removeAll(delList);
    }


    /**
     * 过滤敏感词，不要改为boolen，需要统计时需要使用命中的字符
     *
     * @param little
     * @return 命中的敏感词，未命中返回 null
     */
    public static String filterSensitiveWords(InfoStreamNewsBean little) {
        // Returns the first configured word that occurs in the title as a case-sensitive
        // substring; empty words are skipped. Ads, empty titles and an empty word list always give
        // null. For example, the title "abc" with words ["", "b"] returns "b".
        List<String> sensitives = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = CommonUtils.getListSize(sensitives);
        String title = little.getTitle();
        if (size > 0 && !TextUtils.isEmpty(title) && !little.isAd()) {
            for (int i = 0; i < size; i++) {
                String sensitive = sensitives.get(i);
                if (!TextUtils.isEmpty(sensitive) && title.contains(sensitive)) {
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + sensitive);
                    return sensitive;
                }
            }
        }
        return null;
    }

    public static boolean isYilan(@NonNull InfoStreamNewsBean bean) {
        // The literal is compared first, so null source or key fields give false instead of
        // throwing.
        return "elad".equals(bean.getCpSrc()) || "elad".equals(bean.getCpKey());
    }


}
