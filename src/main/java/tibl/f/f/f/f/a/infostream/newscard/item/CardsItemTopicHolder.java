/*
 * Binds a topic card that lists up to three rows: the topic's hot words in order, then its
 * aggregation entry appended after them, so the aggregation shows only when fewer than three hot
 * words exist. Each bind fills every row from that combined list, hides unused rows and their
 * dividers, sends an exposure event per shown row and reports the hot word list back to
 * BdHotWordManager. Hot word rows open a recommendation page for the word and the "more" link
 * opens the hot words list, while aggregation rows only get a listener that records statistics.
 */
package tibl.f.f.f.f.a.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import sdk.news.feed.core.lib.app.infostream.activity.HotWordsActivity;
import sdk.news.feed.core.lib.app.infostream.activity.SmartInfoCpuRecChannelActivity;
import tibl.f.f.f.f.a.infostream.aggregation.AggregationListenerAdapter;
import tibl.f.f.f.f.a.infostream.aggregation.BdAggregation;
import tibl.f.f.f.f.a.infostream.baiducpu.BdHotWord;
import tibl.f.f.f.f.a.infostream.baiducpu.BdHotWordManager;
import sdk.news.feed.core.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.entity.NewsItemTopic;
import sdk.news.feed.core.lib.app.infostream.listimageloader.BitmapDisplayManager;
import sdk.news.feed.core.lib.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.TopicHotView;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;
import sdk.news.feed.core.lib.infostream.R;

/**
 * 专题流
 */
public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code keeps log lines of different holder instances apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(this.hashCode());
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;
    private View mContentView;
    /**
     * Rank badges for rows one to three, indexed by row position; its length matches the three
     * rows walked in fillViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isMSDK, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isMSDK, prireRaPage);

        itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);

        // Clears the item view's click listener so only the rows and the more link react to taps.
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{
                itemView.findViewById(R.id.topicHotView1),
                itemView.findViewById(R.id.topicHotView2),
                itemView.findViewById(R.id.topicHotView3),
        };
        // Two dividers for three rows: fillViews ties line1 to the visibility of row two and line2
        // to that of row three.
        mVLines = new View[]{
                itemView.findViewById(R.id.line1),
                itemView.findViewById(R.id.line2),

        };
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // Routed through this holder's onClick, which compares the clicked view against this
        // field.
        mTvMoreHotWords.setOnClickListener(this);

        // 设置渐变背景
        {
            ViewUtils3.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0,
                    0xFFFFFFFF);
        }

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Every thumbnail takes the base holder's corner radius once here rather than on every
        // bind.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Hands nothing to the base image loader because the thumbnails here are loaded by Glide in
     * fillViews.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> displayViewList) {
    }

    @Override
    public void setNewsBean(NewsCardItem newCardItem, int position) {
        super.setNewsBean(newCardItem, position);

        // Precondition: the item must be a NewsItemTopic; any other NewsCardItem fails this cast
        // with a ClassCastException.
        NewsItemTopic newsItemTopic = (NewsItemTopic) newCardItem;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);

        fillViews(newsItemTopic);
    }

    private void fillViews(NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);

        List<Object> items = new ArrayList<>();

        List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        // Hot words come first, so with two hot words the aggregation becomes row three and with
        // three or more it is not shown.
        items.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            items.add(newsItemTopic.getAggregation());
        }

        // 最近一次展示的热词热度，专题的热度按其比例估算
        double lastScore = 0.0;
        // Always walks exactly three rows, so each bind rewrites or hides every row and a recycled
        // holder keeps no row from an earlier, longer list.
        for (int i = 0; i < 3; i++) {
            Object item = CommonUtils2.getListItem(items, i);

            TopicHotView topicHotView = mHotViews[i];

            if (item instanceof BdHotWord) {
                topicHotView.setVisibility(View.VISIBLE);

                BdHotWord bdHotWord = (BdHotWord) item;
                topicHotView.tvTitle.setText(bdHotWord.getHotWord());
                lastScore = bdHotWord.getScore();
                // The score is scaled by one million and rounded, e.g. 0.35 shows as 350000人在看; it
                // is also kept in lastScore for a following aggregation row.
                topicHotView.tvScore.setText(Math.round(1000000.0 * lastScore) + "人在看");
                topicHotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                topicHotView.ivThumb.setVisibility(View.VISIBLE);
                topicHotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The stored thumbnail URL is used with "https:" put in front of it, so it is
                // expected to come without a scheme.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(topicHotView.ivThumb);
                // A new listener replaces the previous one on each bind and captures this row's
                // word; besides opening the page it marks the position as having jumped away and
                // logs a "bdhot" click.
                topicHotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());

                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());
                    }
                });

                // Exposure is sent on every bind of a shown row, so rebinding the same card
                // reports it again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18"
                        , mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                        "baidu-yuansheng", 2, "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (item instanceof IPrireRaAggregation) {
                topicHotView.setVisibility(View.VISIBLE);
                IPrireRaAggregation aggregation = (IPrireRaAggregation) item;
                BdAggregation bdAggregation = aggregation.getAggData();

                // The row view is handed to the aggregation through handleImpression before its
                // fields are filled.
                aggregation.handleImpression(topicHotView);

                topicHotView.tvTitle.setText(bdAggregation.getLongTitle());
                // The aggregation has no score of its own, so it shows 92% of the last hot word's:
                // after a hot word of 0.5 it reads 460000人在看, and with no hot word before it
                // lastScore is still 0 and it reads 0人在看.
                topicHotView.tvScore.setText(Math.round(0.92 * lastScore * 1000000.0) + "人在看");
                topicHotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // Aggregation rows have no thumbnail; a later bind that puts a hot word in this
                // row makes it visible again.
                topicHotView.ivThumb.setVisibility(View.GONE);
                topicHotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                // No page is started here; the listener only records the jump flag and a "bdtopic"
                // click event.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18"
                        , mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                        "baidu-yuansheng", 2, "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                // Anything other than a hot word or an aggregation in this slot hides the row.
                topicHotView.setVisibility(View.GONE);
            }
        }

        // Each divider follows the visibility of the row below it, so a hidden row never leaves a
        // stray line.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Passes the whole hot word list, including words beyond the three rows, not only the ones
        // displayed.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        items.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);

        // May be null; the ad list extras are then left out of the intent.
        List<Integer> listAdPosId = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();

        // Channel id and name get a "_recommend" suffix, e.g. a channel id news becomes
        // news_recommend, so the new page is keyed apart from the source channel.
        Intent intent = new Intent(context, SmartInfoCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius())
                ;

        if (listAdPosId != null) {
            // The ids are copied into an ArrayList because putIntegerArrayListExtra accepts only
            // that type.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPosId))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        context.startActivity(intent);
    }


    private void startHotWordsActivity(Context context) {

        List<Integer> listAdPosId = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();

        // Same extras as the recommendation page minus the hot word, with a "_hot" suffix instead.
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius())
                ;
        if (listAdPosId != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPosId))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        mContext.startActivity(intent);

        // Logged after the activity start call returns, with "topic" as the source.
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; only the more link then opens the hot words
        // list.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }
}
