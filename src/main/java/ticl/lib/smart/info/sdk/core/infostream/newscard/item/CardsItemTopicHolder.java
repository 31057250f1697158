/*
 * Binds a topic card with up to three ranked slots and a button that opens the full hot-word list.
 * The slots are filled first from the item's hot words and then from an optional aggregation
 * entry. fillViews runs on every bind: it lists hot words before the aggregation, fills a slot for
 * each of the first three entries, hides the rest and keeps the two divider lines in step with
 * slots two and three. A click on a hot-word slot opens a recommendation screen for that word,
 * while aggregation clicks arrive through the aggregation's listener. Each shown slot reports an
 * exposure to the statistics policy, and each handled click reports a click.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewBackgroundUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.IPrireRaAggregation;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.a.infostream.activity.HotWordsActivity;
import ticl.h.h.h.h.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.h.h.h.h.a.infostream.aggregation.AggregationListenerAdapter;
import ticl.h.h.h.h.a.infostream.aggregation.BdAggregation;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.BdHotWord;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.BdHotWordManager;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsItemTopic;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.a.infostream.newscard.view.TopicHotView;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.R;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code tells apart log lines from different holder instances.
     */
    private final String TAG =  "CardsItemTopicHolder-" + Integer.toHexString(hashCode());
    /**
     * Indexed by slot position 0 to 2, matching the three slots filled in fillViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = {R.drawable.smart_info_focus_1, R.drawable.smart_info_focus_2, R.drawable.smart_info_focus_3};
    private View mContentView;
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        // Sets the divider tag to false for this item and drops the whole-item click listener, so
        // taps are handled only by the slots and the more button.
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{itemView.findViewById(R.id.topicHotView1), itemView.findViewById(R.id.topicHotView2), itemView.findViewById(R.id.topicHotView3)};
        mVLines = new View[]{itemView.findViewById(R.id.line1), itemView.findViewById(R.id.line2)};
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // Clicks on the more button arrive in onClick below.
        mTvMoreHotWords.setOnClickListener(this);
        ViewBackgroundUtils.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, Color.WHITE);
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnails are loaded by Glide rather than the display manager, so only their corner
        // radius is set here.
        for (TopicHotView topicHotView : mHotViews) {
            topicHotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem cardItem, int position) {
        super.setNewsBean(cardItem, position);
        NewsItemTopic newsItemTopic = (NewsItemTopic) cardItem;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);
    }

    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        List<Object> objectList = new ArrayList<>();
        List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        // Hot words come first, so when there are three or more hot words the aggregation never
        // gets a slot.
        objectList.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            objectList.add(newsItemTopic.getAggregation());
        }
        // the aggregation entry derives its viewer count from the last hot word's score
        double score = 0.0;
        // There are exactly three slots. An entry that is neither a hot word nor an aggregation,
        // including null, hides its slot. For example, two hot words plus an aggregation fill
        // slots 0 and 1 with words and slot 2 with the aggregation.
        for (int i = 0; i < 3; i++) {
            Object appInfo = CommonUtils.getOrNull(objectList, i);
            final TopicHotView hotView = mHotViews[i];
            if (appInfo instanceof BdHotWord) {
                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) appInfo;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                // Kept across loop steps so that a later aggregation slot can scale it.
                score = bdHotWord.getScore();
                // The score is scaled by a million and rounded: a score of 0.0123 shows 12300
                // followed by the 人在看 suffix.
                hotView.tvScore.setText(Math.round(score * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The thumb URL gets an https: prefix, so it is expected to start with //.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(hotView.ivThumb);
                // A new listener is set on every bind, so a recycled slot opens the current word
                // and not an earlier one.
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        // Flags this position as having jumped to another page once the
                        // recommendation screen is started.
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdhot", newsItemTopic.getUseScene());
                    }
                });
                // Exposure is reported on every bind of a shown hot-word slot, not only the first.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng",
                        2,"","bdhot",true,newsItemTopic.getUseScene());
            } else if (appInfo instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation topAggregation = (IPrireRaAggregation) appInfo;
                BdAggregation aggData = topAggregation.getAggData();
                // The aggregation is given the slot view for its impression handling before the
                // slot is filled.
                topAggregation.handleImpression(hotView);
                hotView.tvTitle.setText(aggData.getLongTitle());
                // Uses 0.92 times the score of the last hot word placed before it: with a score of
                // 0.0123 this gives 11316. With no hot words the score stays 0.0 and the slot
                // shows 0.
                hotView.tvScore.setText(Math.round(0.92 * score * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // Aggregation slots show no thumbnail, while hot-word slots set it visible again,
                // which matters when a holder is recycled.
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                // Clicks are handled through the aggregation's listener rather than a view click
                // listener, and here they only record the jump flag and the click statistics.
                topAggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng",
                        2, "","bdtopic",true,newsItemTopic.getUseScene());
            } else {
                hotView.setVisibility(View.GONE);
            }
        }
        // Each divider copies the visibility of the slot after it, so a divider shows only when
        // that slot does.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());
        // Reports the whole hot-word list, including words beyond the three shown slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        objectList.clear();
    }

    /**
     * Opens the recommendation channel for one hot word, passing this channel's position, ad
     * settings and widget params, with _recommend appended to the channel id and name.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPosition = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        // Ad extras are added only when ad positions exist. The list is copied into an ArrayList
        // because putIntegerArrayListExtra takes that type.
        if (listAdPosition != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPosition))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Sends the same extras as the recommendation screen minus the hot word, with a _hot suffix.
     * It starts the activity through mContext rather than the argument, then records the hot-list
     * start statistic.
     */
    private void startHotWordsActivity(Context context) {
        List<Integer> listAdPosition = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listAdPosition != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPosition))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the more button is acted on here.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }
}
