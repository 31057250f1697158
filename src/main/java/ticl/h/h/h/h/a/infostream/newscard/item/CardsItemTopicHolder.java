/*
 * Binds a hot-search card with up to three ranked rows. Each row shows either a Baidu hot word or,
 * after them, one topic aggregation. fillViews merges the item's hot words with its optional
 * aggregation, fills each row slot in order and hides unused slots and their separators. It also
 * logs exposure statistics on every bind. Tapping a hot-word row opens a recommendation channel
 * for that word. The "more" button opens the full hot-word list, and both launches pass along the
 * channel and ad placement extras.
 */
package ticl.h.h.h.h.a.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.a.infostream.activity.HotWordsActivity;
import ticl.h.h.h.h.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.sdk.lib.core.feed.app.infostream.aggregation.AggregationListenerAdapter;
import ticl.sdk.lib.core.feed.app.infostream.aggregation.BdAggregation;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.BdHotWord;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.BdHotWordManager;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsItemTopic;
import ticl.h.h.h.h.a.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.a.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.a.infostream.newscard.view.TopicHotView;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.R;

/**
 * 热搜话题
 */

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {

    /**
     * Indexed by row slot 0–2, so it must hold one drawable per entry in mHotViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = {
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };

    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    private final TopicHotView[] mHotViews;
    /**
     * Two separators sit between the three rows; separator n is shown only when row n+1 is.
     */
    private final View[] mVLines;
    private View mTvMoreHotWords;

    private View mContentView;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapManager, boolean xiyiAd, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, xiyiAd, prireRaPage);
        // Marks this item so the list draws no divider for it.
        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
        // The whole card is not clickable; only the rows and the "more" button react.
        itemView.setOnClickListener(null);


        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{
                itemView.findViewById(R.id.topicHotView1),
                itemView.findViewById(R.id.topicHotView2),
                itemView.findViewById(R.id.topicHotView3),
        };
        mVLines = new View[]{itemView.findViewById(R.id.line1), itemView.findViewById(R.id.line2)};
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // Routes the "more" button to this holder's onClick.
        mTvMoreHotWords.setOnClickListener(this);

        ViewUtils3.setGradientDrawable(mContentView, 3, new int[]{0xffffefe8, 0xfffffbe9}, 0, 0xffffffff);
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Applies the holder's corner radius to each row thumbnail, since thumbnails load through
        // Glide rather than the bitmap manager.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Registers no views with the bitmap manager, because this card loads its pictures with Glide.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void setNewsBean(NewsCardItem bean, int adapterPosition) {
        super.setNewsBean(bean, adapterPosition);

        // The bean must be a NewsItemTopic; any other type throws ClassCastException here.
        NewsItemTopic topic = (NewsItemTopic) bean;
        DebugLogUtil.d(TAG, "setNewsBean " + topic);

        fillViews(topic);

    }

    @Override
    public void setTitleColor(int color) {

    }

    private void fillViews(NewsItemTopic item) {
        DebugLogUtil.d(TAG, "fillViews " + item);
        List<Object> list = new ArrayList<>();
        List<BdHotWord> hotWords = item.getHotWords();
        // Hot words come first and the aggregation is appended last, so the aggregation reaches a
        // row only when there are fewer than three hot words; getHotWords must not return null.
        list.addAll(hotWords);
        if (item.getAggregation() != null) {
            list.add(item.getAggregation());
        }

        // the aggregation's viewer count is derived from the last hot word's score
        double score = 0;
        // Always walks all three slots; a slot whose lookup yields neither a hot word nor an
        // aggregation is hidden.
        for (int i = 0; i < 3; i++) {
            Object o = CommonUtils2.getListItem(list, i);
            TopicHotView hotView = mHotViews[i];
            if (o instanceof BdHotWord) {
                // set bdhot view

                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) o;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                // Kept after the loop step so an aggregation in a later slot can base its count on
                // the last hot word.
                score = bdHotWord.getScore();
                // The score is shown in millions of viewers, rounded: a score of 0.0123 gives
                // 12300.
                hotView.tvScore.setText(Math.round(score * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);

                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // Only "https:" is prepended, so the thumb URL is expected to start with "//".
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(hotView.ivThumb);

                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        // Flags this position as having left for another page before the activity
                        // is reported.
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                                "baidu-yuansheng", 2, "bdhot", item.getUseScene());
                    }
                });
                // Exposure is recorded on every bind of this row, not once per item.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                        "baidu-yuansheng", 2, "", "bdhot", true, item.getUseScene());
            } else if (o instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                // set aggregation view
                final IPrireRaAggregation aggregation = (IPrireRaAggregation) o;
                BdAggregation agg = aggregation.getAggData();
                // Gives the row view to the aggregation's impression handling before its texts are
                // filled.
                aggregation.handleImpression(hotView);

                hotView.tvTitle.setText(agg.getLongTitle());
                // The topic shows 92% of the previous hot word's count: after a score of 0.0123
                // this is 11316. With no hot word before it, score stays 0 and the row reads 0.
                hotView.tvScore.setText(Math.round(0.92 * score * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);

                // Topic rows have no thumbnail.
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                // Navigation for a topic tap is left to the aggregation; this listener only
                // records the jump flag and click statistics.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                                "baidu-yuansheng", 2, "bdtopic", item.getUseScene());
                    }
                });

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                        "baidu-yuansheng", 2, "", "bdtopic", true, item.getUseScene());
            } else {
                hotView.setVisibility(View.GONE);
            }
        }

        // Each separator copies the visibility of the row below it, so hidden rows leave no
        // dangling line.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Reports the hot words just bound back to the shared manager.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);

        list.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // May be null, in which case no ad position or placement extras are added.
        List<Integer> listPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a "_recommend" suffix, which keeps this page's channel apart
        // from the card's own channel.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                // 阅读面板id
                .putExtra("posId", mMultiChannel.getPositionId())
                // 渠道id
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                // 渠道名称
                .putExtra("channelName", mMultiChannel.getName() + "_recommend").putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listPos != null) {
            // Copied into a new ArrayList because the Intent extra requires that type.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Same extras as the recommendation page, with a "_hot" suffix and no hot word; the hot-list
     * statistic is sent after the launch.
     */
    private void startHotWordsActivity(Context context) {
        List<Integer> listPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);

        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; the hot-list page opens only for the "more" button.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }
}
