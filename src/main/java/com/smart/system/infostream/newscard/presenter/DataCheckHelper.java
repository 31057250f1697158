/*
 * Filters a page of news cards in place before display and tags each surviving news bean with its
 * channel, use scene and cp key. checkNewsCardInfoData walks the list once, collects rejects in a
 * separate list and removes them after the loop, so indices stay valid while iterating. Ads are
 * matched against the configured ad sensitive words. Non-ads are matched against the news
 * sensitive words only when the channel enables it. Each hit is reported to stats with the
 * matching word.
 */
package com.smart.system.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.constants.ItemViewType;

import java.util.ArrayList;
import java.util.List;

public class DataCheckHelper {

    final static String TAG = "DataCheckHelper";

    /**
     * An item is dropped when it is not an InfoStreamNewsBean, its view type is INVALID, it fails
     * the card-style check, or it is a non-ad, non-video item in a video-only channel. It is also
     * dropped when its title contains a sensitive word. Null data returns at once. Any bean that
     * reaches the video check dereferences channelBean, so it must not be null then.
     */
    public static void checkNewsCardInfoData(List<NewsCardItem> data, final ChannelBean channelBean, int useScene) {
        List<NewsCardItem> itemsToRemove = new ArrayList<>();
        if (data == null) {
            return;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            NewsCardItem itemData = data.get(i);
            if (!(itemData instanceof InfoStreamNewsBean)) {
                itemsToRemove.add(itemData);
                continue;
            }

            InfoStreamNewsBean bean = (InfoStreamNewsBean) itemData;
            int itemViewType = bean.getItemViewType();
            // 无效的视图类型
            if (itemViewType == ItemViewType.INVALID) {
                itemsToRemove.add(bean);
                continue;
            }
            if (!InfoNewsUtils.checkNewsCardStyleType(bean)) {
                itemsToRemove.add(bean);
                continue;
            }

            //过滤非视频新闻
            if (channelBean.isOnlyVideo() && !bean.isAd() && !InfoNewsUtils.isVideoTypeNews(bean)) {
                itemsToRemove.add(bean);
                continue;
            }

            // The cp key is set before the sensitive-word checks, so beans removed below still
            // carry the channel's key.
            bean.setCpKey(channelBean.getCpKey());

            // 过滤敏感词
            if (bean.isAd()) {
                // 广告过滤敏感词
                final String keyword = filterAdSensitiveWords(bean);
                if (keyword != null) {
                    itemsToRemove.add(bean);
                    // An ad hit is passed as the third argument, while a news hit at the matching
                    // call below goes in the second, so stats can tell the two apart.
                    PrireRaStatsUtils.sensitive_words(channelBean.getId(), null, keyword, bean, null, null);
                    continue;
                }
            } else {
                if (channelBean.filterSensitiveWordsEnabled()) {
                    // 新闻过滤敏感词
                    final String keyword = filterSensitiveWords(bean);
                    if (keyword != null) {
                        itemsToRemove.add(bean);
                        PrireRaStatsUtils.sensitive_words(channelBean.getId(), keyword, null, bean, null, null);
                        continue;
                    }
                }
            }
            bean.setChannelBean(channelBean);
            bean.setUseScene(useScene);
            bean.setItemViewType(itemViewType);
        }
        // removeAll drops every element equal to a rejected one, so an equal duplicate of a
        // rejected item is removed too.
        data.removeAll(itemsToRemove);
    }

    /**
     * 过滤广告敏感词汇
     * @return 广告敏感词
     */
    public static String filterAdSensitiveWords(InfoStreamNewsBean adBean) {
        List<String> filterWords = InfoStreamManager.getInstance().getConfig().getNativeAdSensWords();
        int size = CommonUtils.getListSize(filterWords);
        String name = adBean.getTitle();
        if (size > 0 && !TextUtils.isEmpty(name) && adBean.isAd()) {
            for (int i = 0; i < size; i++) {
                String blackWord = filterWords.get(i);
                if (!TextUtils.isEmpty(blackWord)) {
                    if (name.contains(blackWord)) {
                        DebugLogUtil.d(TAG, "filterAdSensitiveWords " + name + " 包含敏感词：" + blackWord);
                        return blackWord;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 过滤新闻敏感词汇
     * @return 新闻敏感词
     */
    public static String filterSensitiveWords(InfoStreamNewsBean newsBean) {
        List<String> filterWords = InfoStreamManager.getInstance().getConfig().getSensitiveWords();
        int size = CommonUtils.getListSize(filterWords);
        String name = newsBean.getTitle();
        if (size > 0 && !TextUtils.isEmpty(name) && !newsBean.isAd()) {
            for (int i = 0; i < size; i++) {
                String blackWord = filterWords.get(i);
                if (!TextUtils.isEmpty(blackWord)) {
                    if (name.contains(blackWord)) {
                        DebugLogUtil.d(TAG, "filterSensitiveWords " + name + " 包含敏感词：" + blackWord);
                        return blackWord;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The literal is the receiver of equals, so a null cp source or key simply yields false;
     * either field equal to "elad" is enough.
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean bean) {
        return "elad".equals(bean.getCpSrc()) || "elad".equals(bean.getCpKey());
    }
}
