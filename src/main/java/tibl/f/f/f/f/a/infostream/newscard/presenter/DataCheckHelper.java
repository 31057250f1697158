/*
 * Validates and classifies news cards before display. checkNewsCardInfoData filters a list in
 * place. It drops entries that are not InfoStreamNewsBean, items whose display style lacks the
 * required title or images, non-ad non-video items in video-only channels, and items whose titles
 * contain a configured sensitive word. Surviving items get their channel, use scene and view type
 * set. checkBdItemViewType separately maps Baidu CPU items to a view type from their type and
 * image counts.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;

public class DataCheckHelper
{
    static final String TAG = "DataCheckHelper";

    /**
     * A video, or an ad with a video URL, gives 9. Three or more small or large images give 4.
     * Every other case gives 6, whether single-image or not. getType() must be non-null or
     * equalsIgnoreCase throws.
     */
    public static int checkBdItemViewType(CpuNativeCardItem item)
    {
        String type = item.getType();
        List<String> smallImgUrls = item.getSmallImageUrls();//小图
        List<String> imgUrls = item.getImageUrls();//大图
        if (type.equalsIgnoreCase("video") || (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(item.getVUrl())))  // 视频或带视频的百度广告
        {
            return 9;
        }
        // 三图
        if ((smallImgUrls != null && smallImgUrls.size() >= 3) || (imgUrls != null && imgUrls.size() >= 3))
        {
            return 4;
        }
        // 单图
        if ((smallImgUrls != null && smallImgUrls.size() == 1) || (imgUrls != null && imgUrls.size() == 1))
        {
            return 6;
        }
        return 6;
    }

    /**
     * Returns the display value itself when that style's requirement is met, else -1. Display 1
     * needs a title; 2, 5, 6 and 9 need an image; 3 needs two images and 4 needs three. Display 7,
     * 8 and unknown values give -1. Example: display 3 with one image returns -1.
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean item)
    {
        if (item == null)
        {
            return -1;
        }
        int display = item.getDisplay();
        List<String> images = item.getImages();
        switch (display)
        {
            case 1:
                return TextUtils.isEmpty(item.getTitle()) ? -1 : 1;

            case 2:
                return CommonUtils.isListEmpty(images) ? -1 : 2;
            case 3:
                return CommonUtils.sizeOf(images) >= 2 ? 3 : -1;
            case 4:
                return CommonUtils.sizeOf(images) >= 3 ? 4 : -1;
            case 5:
                return CommonUtils.isListEmpty(images) ? -1 : 5;
            case 6:
                return CommonUtils.isListEmpty(images) ? -1 : 6;
            case 9:
                return CommonUtils.isListEmpty(images) ? -1 : 9;

            // 不做处理
            case 7:
                break;
            case 8:
                break;
        }
        return -1;
    }

    /**
     * Rejected items are collected and removed after the loop so the indexed walk never sees the
     * list shrink. A null list is left alone; channelBean must be non-null once any item reaches
     * the video-only check.
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> dataSource, ChannelBean channelBean, int useScene)
    {
        List<NewsCardItem> removeItems = new ArrayList<>();
        if (dataSource == null)
        {
            return;
        }
        int size = dataSource.size();
        for (int i = 0; i < size; i++)
        {
            NewsCardItem newsCardItem = dataSource.get(i);
            if (!(newsCardItem instanceof InfoStreamNewsBean))
            {
                removeItems.add(newsCardItem);
                continue;
            }
            InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItem;
            int anInt = checkItemViewType(item);
            if (anInt == -1)
            {
                removeItems.add(item);
                continue;
            }
            // Repeats the per-display image and title requirements with direct null and size
            // checks.
            if (!checkNewsCardStyleType(item))
            {
                removeItems.add(item);
                continue;
            }
        //  信息流视频模式
            if (channelBean.isOnlyVideo() && !item.isAd() && item.getDisplay() != 9)
            {
                removeItems.add(item);
                continue;
            }

            //DataCheckHelper 敏感词
              String unAllowWord = filterSensitiveWords(item);
            if (unAllowWord != null)
            {
                removeItems.add(item);
                InfoStreamStatisticsPolicy.sensitive_words( channelBean.getId(), unAllowWord);
                continue;
            }
            // Tagging happens only for items that passed every check.
            item.setChannelBean(channelBean);
            item.setUseScene(useScene);
            item.setItemViewType(anInt);

        }
        dataSource.removeAll(removeItems);
    }

    /**
     * 新闻类型校验
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean cardItem)
    {
        if (cardItem == null)
        {
            return false;
        }
        return cardItem.getDataType() == 13;
    }

    /**
     * 样式校验
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean cardItem)
    {
        if (cardItem == null)
        {
            return false;
        }
        int display = cardItem.getDisplay();
        List<String> images = cardItem.getImages();
        switch (display)
        {
            case 1:
                return !TextUtils.isEmpty(cardItem.getTitle());

            case 2:
            case 5:
            case 6:
                return !(images == null || images.size() < 1);

            case 3:
                return images != null && images.size() >= 2;

            case 4:
                return images != null && images.size() >= 3;

            case 9:
                return !(images == null || images.size() < 1);

            // 不做处理
            case 7:
                break;

            case 8:
                break;

            default:
                return false;
        }
        return false;
    }

    /**
     * 敏感词过滤
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsBean)
    {
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils.getListSize(sensitiveWords);
        String title = newsBean.getTitle();
        if(size > 0 && !TextUtils.isEmpty(title)){
            if(!newsBean.isAd()){
                for(int i = 0 ; i < size; i++){
                    String word = sensitiveWords.get(i);
                    if(!TextUtils.isEmpty(word) && title.contains(word)){
                        DebugLogUtil.d(TAG, "filterSensitiveWords " + title  + " 包含敏感词：" + word);
                        return word;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isYilan(@NonNull InfoStreamNewsBean item)
    {
        // Comparing from the literal makes a null source or key yield false.
        return "elad".equals(item.getCpSrc()) || "elad".equals(item.getCpKey());
    }

}
