/*
 * Static checks that turn feed items into display-ready entries. Each display code has a minimum
 * of title or images, which yields the adapter view type. A list is filtered in place, dropping
 * items that fail the view type, style, only-video or sensitive-word rules, and survivors get the
 * channel, use scene and view type stamped on them. Separate helpers pick a view type for Baidu
 * self-rendered items and test an item's cp source and key.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 资讯数据核对
 */
public class DataCheckHelper {
    static final String TAG = "DataCheckHelper";
    /**
     * 核对百度自渲染数据的展示类型
     */
    public static int checkBdItemViewType(CpuNativeCardItem data){
        String mType = data.getType();
        int itemViewType = -1;
        List<String> imageUrls=data.getImageUrls();
        List<String> smallImageUrls=data.getSmallImageUrls();
        if (mType.equalsIgnoreCase("video") || (mType.equalsIgnoreCase("ad") && !TextUtils.isEmpty(data.getVUrl()))) {
            itemViewType =  9;
        } else if(smallImageUrls!=null && smallImageUrls.size() >= 3 ||imageUrls!=null && imageUrls.size() >= 3){//根据当前实际的返回进行区分
            itemViewType = 4;
        }else if (smallImageUrls != null && smallImageUrls.size() == 1 || imageUrls!=null && imageUrls.size()==1){
            itemViewType =  6;
        }else {
            itemViewType =  6;
        }
        return itemViewType;
    }
    /**
     * 获取FeedsAdapter中的ViewType
     */
    public static int checkItemViewType(@Nullable InfoStreamNewsBean newsBean) {
        int itemViewType = -1;// 对于无法识别的数据，不做处理，交给App过滤
        if (newsBean == null) return itemViewType;
        int display = newsBean.getDisplay();
        List<String> nlist = newsBean.getImages();
        switch (display){
            case 1:
                if (!TextUtils.isEmpty(newsBean.getTitle())) itemViewType = 1;
                break;
            case 2:
                if (!CommonUtils2.isEmptyList(nlist))  itemViewType = 2;
                break;
            case 3:
                if(CommonUtils2.getListSize(nlist) >= 2) itemViewType = 3;
                break;
            case 4:
                if(CommonUtils2.getListSize(nlist) >= 3) itemViewType = 4;
                break;
            case 5:
                if(!CommonUtils2.isEmptyList(nlist)) itemViewType = 5;
                break;
            case 6:
                if(!CommonUtils2.isEmptyList(nlist)) itemViewType = 6;
                break;
            case 9:
                if(!CommonUtils2.isEmptyList(nlist)) itemViewType = 9;
                break;
            default:
                break;
        }
        return itemViewType;
    }
    /**
     * 检查数据，移除不合法数据
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> list, ChannelBean multiChannel, int useScene) {
        List<NewsCardItem> delList = new ArrayList<>();
        if (list == null) return;
        for (int i = 0, z = list.size(); i < z; i ++) {
            NewsCardItem newsCardItem = list.get(i);
            // Items that are not InfoStreamNewsBean cannot be checked and are dropped.
            if (!(newsCardItem instanceof InfoStreamNewsBean)) {
                delList.add(newsCardItem);
                continue;
            }
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            int itemViewType = DataCheckHelper.checkItemViewType(newsBean);
            if (itemViewType == -1) {
                delList.add(newsBean);
                continue;
            }
            if (!checkNewsCardStyleType(newsBean)) {
                delList.add(newsBean);
                continue;
            }
            // In only-video channels ads always pass this check, while other items must have
            // display 9.
            if (multiChannel.isOnlyVideo() && !newsBean.isAd()) {//只返回视频类型
                if(newsBean.getDisplay() != 9){
                    delList.add(newsBean);
                    continue;
                }
            }
            String sensitiveWords = DataCheckHelper.filterSensitiveWords(newsBean);
            if (sensitiveWords != null) {
                delList.add(newsBean);
                // The hit word is reported with the channel id for statistics.
                InfoStreamStatisticsPolicy.sensitive_words(multiChannel.getId(), sensitiveWords);
                continue;
            }
            // Only items passing every check reach here, so only kept items are stamped.
            newsBean.setChannelBean(multiChannel);
            newsBean.setUseScene(useScene);
            newsBean.setItemViewType(itemViewType);
        }
        // removeAll drops every element equal to a rejected item.
        list.removeAll(delList);
    }

    /**
     * 判断新闻数据类型是否为13
     */
    private static boolean checkNewsCardItemType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) return false;
        return newsBean.getDataType() == 13;
    }

    /**
     * 判断新闻样式字段是否合法
     */
    private static boolean checkNewsCardStyleType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) return false;

        int display = newsBean.getDisplay();
        List<String> nlist = newsBean.getImages();

        switch (display){
            case 1:
                return TextUtils.isEmpty(newsBean.getTitle()) ? false : true;
            case 2:
            case 5:
            case 6:
            case 9:
                return (nlist == null || nlist.size() < 1) ? false : true;
            case 3:
                return (nlist == null || nlist.size() < 2) ? false : true;
            case 4:
                return (nlist == null || nlist.size() < 3) ? false : true;
        }
        return false;
    }

    /**
     * 敏感词过滤
     * 如果新闻标题包含配置项列表中的敏感词，则直接过滤掉(仅过滤自然流新闻)
     * @return 命中的敏感词，未命中返回null
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsCardItem) {
        List<String> wordsList = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int wlen = CommonUtils.getListSize(wordsList);
        String title = newsCardItem.getTitle();
        if (wlen > 0 && !TextUtils.isEmpty(title)) {
            for (int i = 0; i < wlen; i++) {
                String word = wordsList.get(i);
                // For words "a" and "b" and a title containing both, "a" is returned.
                if (!newsCardItem.isAd() && !TextUtils.isEmpty(word) && title.contains(word)) {
                    DebugLogUtil.d(TAG, "filterSensitiveWords " + title + " 包含敏感词：" + word);
                    return word;
                }
            }
        }
        return null;
    }

    /**
     * 是否益览广告
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean newsCardItem) {
        String cpSrc = newsCardItem.getCpSrc();
        String cpKey = newsCardItem.getCpKey();
        return "elad".equals(cpSrc) || "elad".equals(cpKey);
    }
}
