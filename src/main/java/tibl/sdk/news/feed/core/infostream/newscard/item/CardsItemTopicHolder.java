/*
 * Shows a topic card with up to three ranked entries, built from the item's hot words followed by
 * an optional aggregation entry. fillViews merges both sources into one list and fills the three
 * TopicHotView slots in order. It hides slots with no data and the divider of each hidden slot,
 * reports an exposure for every shown entry, and passes the hot-word list to BdHotWordManager.
 * Tapping a hot word opens a recommendation channel page for that word, and tapping the more view
 * opens the hot-words page. Both intents carry the channel position id, a suffixed channel id and
 * name, and any list ad positions.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.IPrireRaAggregation;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R$drawable;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.activity.HotWordsActivity;
import tibl.g.g.g.g.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.g.g.g.g.infostream.aggregation.AggregationListenerAdapter;
import tibl.g.g.g.g.infostream.aggregation.BdAggregation;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWord;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWordManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsItemTopic;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.TopicHotView;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

/**
 *
 * 话题
 *
 */

public class CardsItemTopicHolder extends CardsItemBaseViewHolder{
    /**
     * Appends the instance hash in hex so that log lines from different holders can be told apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());
    /**
     * Indexed by slot number, so it must hold one drawable for each of the three entries in
     * mHotViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{R$drawable.smart_info_focus_1, R$drawable.smart_info_focus_2, R$drawable.smart_info_focus_3};
    private View mContentView;
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        itemView.setTag(R$id.smart_info_tag_rv_divider, false);
        // Removes the click listener from the whole card, so taps are handled only by each slot
        // and by the more view.
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R$id.contentView);
        mHotViews = new TopicHotView[]{(TopicHotView) itemView.findViewById(R$id.topicHotView1),
                (TopicHotView) itemView.findViewById(R$id.topicHotView2),
                (TopicHotView) itemView.findViewById(R$id.topicHotView3)};
        // Divider 0 belongs to slot 1 and divider 1 belongs to slot 2, matching how their
        // visibility is copied in fillViews.
        mVLines = new View[]{itemView.findViewById(R$id.line1), itemView.findViewById(R$id.line2)};
        mTvMoreHotWords = itemView.findViewById(R$id.tvMoreHotWords);
        mTvMoreHotWords.setOnClickListener(this);
        int[] colors = new int[]{0xFFFFEFE8, 0xFFFFFBE9};
        // Paints the card background with a gradient between the two ARGB colours given above.
        DrawableUtils.setGradientDrawable(mContentView, 3, colors, 0, 0xFFFFFFFF);
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Every thumbnail takes the corner radius from the base class.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    private void fillViews(final NewsItemTopic data) {
        DebugLogUtil.d(TAG, "fillViews " + data);
        // Hot words come first and the aggregation last, so the aggregation takes a slot only when
        // there are fewer than three hot words. Example: two hot words plus an aggregation fill
        // slots 0 and 1 with the words and slot 2 with the aggregation; five hot words leave the
        // aggregation unshown.
        List<Object> allData = new ArrayList<>();
        List<BdHotWord> totalHotWords = data.getHotWords();
        allData.addAll(totalHotWords);
        if (data.getAggregation() != null) {
            allData.add(data.getAggregation());
        }
        // When the aggregation lands in slot 0 because there are no hot words, this stays 0, and
        // the aggregation shows "0人在看".
        double lastScore = 0;//保存前一个数据的score，把最后一个数据放在后面
        for (int i = 0; i < mHotViews.length; i++) {
            Object o = CommonUtils.getOrNull(allData, i);
            final TopicHotView topicHotView = mHotViews[i];
            // A slot whose entry is neither a hot word nor an aggregation falls through to the
            // last branch and is hidden.
            if (o instanceof BdHotWord) {
                topicHotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) o;
                topicHotView.tvTitle.setText(bdHotWord.getHotWord());
                lastScore = bdHotWord.getScore();
                // The score is scaled by one million and rounded. Example: a score of 0.0345 shows
                // "34500人在看".
                topicHotView.tvScore.setText(Math.round(1000000 * lastScore) + "人在看");
                topicHotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                topicHotView.ivThumb.setVisibility(View.VISIBLE);
                topicHotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_hot);
                // The thumbnail URL gets only the "https:" scheme prepended, so getThumbUrl must
                // return a scheme-relative address that starts with "//".
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(topicHotView.ivThumb);
                // A new listener is set on every bind, replacing the old one, so a recycled holder
                // opens the word it currently shows.
                topicHotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(),true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(),
                                null, "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdhot", data.getUseScene());
                    }
                });
                // The exposure is reported each time fillViews runs, so binding the same item
                // again reports it again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        null, "baidu-yuansheng", "baidu-yuansheng",
                        2, "", "bdhot", true, data.getUseScene());
            } else if (o instanceof IPrireRaAggregation) {
                topicHotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation agg = (IPrireRaAggregation) o;
                final BdAggregation aggData = agg.getAggData();
                // The aggregation gets the slot view to track its impression.
                agg.handleImpression(topicHotView);
                topicHotView.tvTitle.setText(aggData.getLongTitle());
                // The aggregation's count is 92% of the previous hot word's count. Example: a
                // previous score of 0.05 gives round(0.92 * 0.05 * 1000000) = 46000.
                topicHotView.tvScore.setText(Math.round(0.92 * lastScore * 1000000) + "人在看");
                topicHotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                topicHotView.ivThumb.setVisibility(View.GONE);
                topicHotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_topic);
                // Clicks on the aggregation arrive through its own listener, and this callback
                // only records the jump and the click statistic.
                agg.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(),true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(),
                                null, "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdtopic", data.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        null, "baidu-yuansheng", "baidu-yuansheng",
                        2, "", "bdtopic", true, data.getUseScene());
            } else {
                topicHotView.setVisibility(View.GONE);
            }
        }
        // Each divider takes the visibility of the slot that follows it, so no divider is shown
        // next to a hidden slot.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Reports the whole hot-word list, including any words beyond the three slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(totalHotWords);
        allData.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // The ad position list can be null, and in that case no ad extras are added.
        List<Integer> listADPositionIdList = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        //跳转到推荐频道
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        if (listADPositionIdList != null) {
            // Copies the list into an ArrayList because putIntegerArrayListExtra requires that
            // type.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIdList))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Opens the hot-words page with the same extras as the recommend page, except that it uses a
     * "_hot" suffix and passes no hot word. After the page starts, it records a hot-list statistic
     * tagged "topic".
     */
    private void startHotWordsActivity(Context context) {
        List<Integer> listADPositionIdList = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        if (listADPositionIdList != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIdList))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    /**
     * Left empty because thumbnails are loaded with Glide instead of through the base class image
     * list.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, and then only the more view starts the hot-words
        // page.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem data, int position) {
        super.setNewsBean(data, position);
        DebugLogUtil.d(TAG, "setNewsBean " + data);
        // The item must be a NewsItemTopic, or this cast throws ClassCastException.
        fillViews((NewsItemTopic) data);
    }

    @Override
    public void setTitleColor(int color) {
        //DO NOTHING!!!
    }

}
