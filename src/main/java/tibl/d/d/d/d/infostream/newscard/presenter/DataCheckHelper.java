/*
 * Validates news items and classifies them for display. The view-type checks map an item's display
 * code, or an SDK card's shape, to a layout number. checkNewsCardInfoData walks a list and drops
 * items that fail the type, required-field, video-only or sensitive-word checks. It then stamps
 * the survivors with channel, scene and view type. The sensitive-word list is read from the
 * InfoStreamManager config on each call.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import vendor.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 信息流数据检测工具类
 */
public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";

    /**
     * 百度CPU数据条目视图类型
     */
    public static int checkBdItemViewType(CpuNativeCardItem entity) {
        int result = -1;

        String cardType = entity.getType();
        List<String> imgList = entity.getImageUrls();
        List<String> smallList = entity.getSmallImageUrls();

        // Video cards, and ads that carry a video URL, give 9, and three or more images in either
        // list give 4. Everything else gives 6, so a card with two images or none also maps to the
        // single-image type.
        if (cardType.equalsIgnoreCase("video") ||
                (cardType.equalsIgnoreCase("ad") && !TextUtils.isEmpty(entity.getVUrl()))) { //视频卡片 检查 视频地址
            result = 9;

        } else if ((smallList != null && smallList.size() >= 3) ||
                (imgList != null && imgList.size() >= 3)) { //多图卡片 检查图片数量
            result = 4;

        } else if ((smallList != null && smallList.size() == 1) ||
                (imgList != null && imgList.size() == 1)) { //单图卡片
            result = 6;

        } else { // 默认
            result = 6;
        }

        return result;
    }


    /**
     * 资讯流数据视图类型
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean entity){
        // Null gives -1, as does a display code outside 1–6 and 9 (such as 7) or one whose
        // required content is missing. Otherwise the display code itself is returned.
        if(entity == null){
            return -1;
        }

        int result = -1;
        int dataDisplay = entity.getDisplay();
        List<String> imgList = entity.getImages();
        switch (dataDisplay){
            case 1: // 仅有标题
                if(!TextUtils.isEmpty(entity.getTitle())){
                    result = 1;
                }
                break;

            case 2:
                if(!CommonUtils.isListEmpty(imgList)){
                    result = 2;
                }
                break;

            case 3: // 多图
                // A display-4 item with only 2 images is rejected, not downgraded to type 3.
                if(CommonUtils.sizeOf(imgList) >= 2){
                    result = 3;
                }
                break;

            case 4: // 三图
                if(CommonUtils.sizeOf(imgList) >= 3){
                    result = 4;
                }
                break;

            case 5:
                if(!CommonUtils.isListEmpty(imgList)){
                    result = 5;
                }
                break;

            case 6:
                if(!CommonUtils.isListEmpty(imgList)){
                    result = 6;
                }
                break;

            case 9: // 视频模式
                if(!CommonUtils.isListEmpty(imgList)){
                    result = 9;
                }
                break;
        }

        return result;
    }

    /**
     * 检测类型
     * @param dataList          信息流数据列表
     * @param channel           频道
     * @param useScene          使用场景
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> dataList, ChannelBean channel, int useScene) {
        // Removals are collected and applied after the loop so that indices stay valid while
        // iterating. removeAll then drops every element equal to a collected one. A null list is
        // left untouched.
        List<NewsCardItem> needRemoveList = new ArrayList<>();

        if(dataList == null){
            return;
        }

        for(int i = 0, len = dataList.size(); i< len; i++){
            NewsCardItem baseEntity = dataList.get(i);
            if(!(baseEntity instanceof InfoStreamNewsBean)){
                // 过滤非卡片信息
                needRemoveList.add(baseEntity);
                continue;
            }
            InfoStreamNewsBean entity = (InfoStreamNewsBean) baseEntity;
            int viewType = checkItemViewType(entity);
            if(viewType == -1){
                needRemoveList.add(entity);
                continue;
            }

            // Applies the same per-display field rules on its own, so an item must pass both this
            // and checkItemViewType.
            if (!checkNewsCardStyleType(entity)) {
                needRemoveList.add(entity);
                continue;
            }

            // In a video-only channel, only ads and display-9 items survive.
            if (channel.isOnlyVideo()) {
                boolean result = entity.isAd() || entity.getDisplay() == 9;
                if (!result) {//只刷新视频的频道过滤视频以外的数据
                    needRemoveList.add(entity);
                    continue;
                }
            }

            // 过滤掉含有敏感词的标题
            String sensitiveWord = filterSensitiveWords(entity);
            // A hit is reported to statistics with the channel id and the matched word before the
            // item is dropped.
            if(sensitiveWord != null){
                needRemoveList.add(entity);
                InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), sensitiveWord);
                continue;
            }
            // Only items that pass every check get these fields set; rejected items are removed
            // unchanged.
            entity.setChannelBean(channel);
            entity.setUseScene(useScene);
            entity.setItemViewType(viewType);
        }

        dataList.removeAll(needRemoveList);
    }

    /**
     * 检查数据类型是否为 13
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return false;
        }
        return newsBean.getDataType() == 13;
    }

    /**
     * 必须字段检查，是否可用
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return false;
        }
        int style = newsBean.getDisplay();
        List<String> imgList = newsBean.getImages();
        switch (style) {
            case 1:
                if (TextUtils.isEmpty(newsBean.getTitle())) {
                    return false;
                }
                break;
            case 2:
            case 5:
            case 6:
            case 9:
                if (imgList == null || imgList.size() < 1) {
                    return false;
                }
                break;
            case 4:
                if (imgList == null || imgList.size() < 3) {
                    return false;
                }
                break;
            case 3:
                if (imgList == null || imgList.size() < 2) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * 检测是否包含敏感词
     * @param newsBean  新闻数据
     * @return    包含敏感词返回出现的敏感词，否则null
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsBean){
        // Returns the first configured word that occurs in the title as a case-sensitive
        // substring. For example, the title "city news today" with words [sports, news] returns
        // "news". Ads, empty titles, an empty list and empty words never match.
        List<String> sensitiveWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int len = vendor.sdk.news.feed.core.infostream.common.util.CommonUtils.getListSize(sensitiveWords);

        String title = newsBean.getTitle();
        if(len >0 && !TextUtils.isEmpty(title)
                && !newsBean.isAd()){ // 无视广告敏感词
            for(int i=0; i<len; i++){
                String sensitiveWord = sensitiveWords.get(i);
                if(!TextUtils.isEmpty(sensitiveWord) && title.contains(sensitiveWord)){
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + sensitiveWord);
                    return sensitiveWord;
                }
            }
        }

        return null;
    }

    public static boolean isYilan(@NonNull InfoStreamNewsBean newsBean){
        // Putting the literal first keeps a null source or key from throwing; either field equal
        // to "elad" is enough.
        return "elad".equals(newsBean.getCpSrc()) || "elad".equals(newsBean.getCpKey());
    }
}
