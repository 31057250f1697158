/*
 * Binds a hot-topic card with up to three ranked slots, filled from a news item's hot words
 * followed by its optional aggregation entry. Each bind fills one slot per entry, hides unused
 * slots and their dividers, and sends an exposure statistic for each shown slot. Hot-word slots
 * open a recommendation screen on click. Aggregation slots get a listener that records the jump
 * and a click statistic. The "more" button opens the full hot-words screen. Thumbnails load
 * through Glide, so no views are registered with the bitmap display manager.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GradientDrawableUtil;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.IPrireRaAggregation;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.sdk.news.feed.module.lib.infostream.activity.HotWordsActivity;
import tibl.sdk.news.feed.module.lib.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.app.module.base.sdk.core.infostream.aggregation.AggregationListenerAdapter;
import tibl.app.module.base.sdk.core.infostream.aggregation.BdAggregation;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWord;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.news.feed.module.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsItemTopic;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.TopicHotView;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.module.infostream.R;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix keeps log lines from different holder instances apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());
    private View mContentView;
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    /**
     * Indexed by slot number, so its three entries must match the three hot views and the loop
     * bound of 3 in fillViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager manager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, manager, darkMode, prireRaPage);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Clears the item view's own click listener, so only the slots and the "more" button react
        // to taps.
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{
                itemView.findViewById(R.id.topicHotView1),
                itemView.findViewById(R.id.topicHotView2),
                itemView.findViewById(R.id.topicHotView3),
        };
        mVLines = new View[]{
                itemView.findViewById(R.id.line1),
                itemView.findViewById(R.id.line2),
        };
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // The holder is the listener here; onClick tells this button apart by identity.
        mTvMoreHotWords.setOnClickListener(this);

        GradientDrawableUtil.setGradientDrawable(mContentView, 3,
                new int[]{0xFFFFEFE8, 0xFFFFFBE9},
                0, 0xFFFFFFFF);

        int imageCornerRadius = mImageCornerRadius;
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + imageCornerRadius);
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(imageCornerRadius);
        }

    }

    private void fillViews(NewsItemTopic newsItemTopic) {

        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        List<Object> objects = new ArrayList<>();
        List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        // Hot words always come before the aggregation. With three or more hot words the
        // aggregation falls beyond the third slot and is never shown.
        objects.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            objects.add(newsItemTopic.getAggregation());
        }
        // score of the last hot word shown, used to derive the topic's viewer count
        double score = 0.0;
        for (int index = 0; index < 3; index++) {
            Object o = CommonUtils.getOrNull(objects, index);
            TopicHotView hotView = mHotViews[index];
            // Entries that are neither type, or missing positions (null fails instanceof), reach
            // the last branch and hide the slot.
            if (o instanceof BdHotWord) {
                BdHotWord hotWord = (BdHotWord) o;
                hotView.setVisibility(View.VISIBLE);
                hotView.tvTitle.setText(hotWord.getHotWord());
                score = hotWord.getScore();
                // The viewer count is the score scaled by a million and rounded. For example, a
                // score of 0.0123 shows "12300人在看".
                hotView.tvScore.setText(Math.round(score * 1e6) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[index]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // "https:" is prepended as-is, so the thumb URL is expected to come without a
                // scheme.
                Glide.with(mContext).load("https:" + hotWord.getThumbUrl()).into(hotView.ivThumb);
                //点击热词统计
                hotView.setOnClickListener((view) -> {
                    startHotWordRecommendActivity(mContext, hotWord.getHotWord());
                    InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);

                    InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                            "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                            null, "baidu-yuansheng", "baidu-yuansheng", 2,
                            "bdhot", newsItemTopic.getUseScene());
                });
                //曝光信息流热榜统计
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        null, "baidu-yuansheng", "baidu-yuansheng", 2,
                        "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (o instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                IPrireRaAggregation aggregation = (IPrireRaAggregation) o;
                BdAggregation aggData = aggregation.getAggData();
                // Impression handling is handed to the aggregation with the slot view before the
                // slot's texts are filled.
                aggregation.handleImpression(hotView);
                hotView.tvTitle.setText(aggData.getLongTitle());
                // Derived from the last hot word's score. With one hot word of score 0.0123 before
                // it, this shows round(0.92 * 0.0123 * 1e6) = 11316. With no hot words before it,
                // it shows 0.
                hotView.tvScore.setText(Math.round(0.92 * score * 1e6) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[index]);
                // The slot is set back to VISIBLE above, in case an earlier bind that recycled
                // this view had hidden it.
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                // The listener only records the jump and the click statistic; it opens no screen
                // itself.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                                null, "baidu-yuansheng", "baidu-yuansheng", 2,
                                "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                //曝光信息流专题统计
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        null, "baidu-yuansheng", "baidu-yuansheng", 2,
                        "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                hotView.setVisibility(View.GONE);
            }
        }

        // Each divider copies the visibility of the slot after it, so a divider shows only when a
        // slot follows it.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Gets the full hot-word list, including words beyond the three shown slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);

        objects.clear();
    }

    private void startHotWordRecommendActivity(Context appContext, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        //热词推荐在CPU的Channel中
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a "_recommend" suffix, and the picture options come from the
        // page's widget params.
        Intent cpuRecIntent = new Intent(appContext, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        // Ad position extras are added only when the channel has a list. It is copied into an
        // ArrayList because putIntegerArrayListExtra requires one.
        if (null != listADPositionIds) {
            cpuRecIntent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        appContext.startActivity(cpuRecIntent);
    }

    private void startHotWordsActivity(Context appContext) {
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        // Same extras as the recommendation screen, minus the hot word, with a "_hot" suffix on
        // channel id and name.
        Intent intent = new Intent(appContext, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (null != listADPositionIds) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);

        // The statistic is recorded after the activity start call, labelled "topic" for this card.
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(final View v) {
        // The base handling runs first for every click; the hot-words screen opens only for the
        // "more" button.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);

        NewsItemTopic newsItemTopic = (NewsItemTopic) newsCardItem;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);
    }

    /**
     * Left empty because thumbnails load through Glide in fillViews.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
