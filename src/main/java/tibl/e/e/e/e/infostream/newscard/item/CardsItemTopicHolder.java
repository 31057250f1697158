/*
 * Binds a hot-topic card of up to three rows, filled on each setNewsBean from the topic's hot
 * words followed by its optional aggregation entry. A hot-word row loads its thumbnail with Glide
 * and, when clicked, opens the recommend channel for that word. An aggregation row has no
 * thumbnail, takes its viewer count from the last hot word bound before it, and leaves click
 * handling to the aggregation, which calls back for the jump flag and statistics. Each bound row
 * also sends an exposure statistic. The "more hot words" view opens the full hot words list.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.activity.HotWordsActivity;
import tibl.e.e.e.e.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.infostream.aggregation.AggregationListenerAdapter;
import tibl.e.e.e.e.infostream.aggregation.BdAggregation;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.entity.NewsItemTopic;
import tibl.e.e.e.e.infostream.listimageloader.BitmapDisplayManager;
import tibl.e.e.e.e.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.view.TopicHotView;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(this.hashCode());

    private static final int[] RANK_DRAWABLE_RES_ID = {
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3
    };

    private View mContentView;

    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager imageLoaderManager, boolean useAnim, PrireRaPage prireRaPage) {
        super(context, itemView, imageLoaderManager, useAnim, prireRaPage);

        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Drops any item-level click listener, so taps are handled only by the rows and the "more"
        // view.
        itemView.setOnClickListener(null);

        mContentView = itemView.findViewById(R.id.contentView);

        mHotViews = new TopicHotView[]{
                itemView.findViewById(R.id.topicHotView1),
                itemView.findViewById(R.id.topicHotView2),
                itemView.findViewById(R.id.topicHotView3),
        };

        mVLines = new View[]{
                itemView.findViewById(R.id.line1),
                itemView.findViewById(R.id.line2)
        };

        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // This holder is the listener; see onClick at the bottom.
        mTvMoreHotWords.setOnClickListener(this);

        //背景设置
        ViewUtils3.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, 0xFFFFFFFF);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnails take the corner radius the base holder computed.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> listBitmapView) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int dataPosition) {
        super.setNewsBean(newsCardItem, dataPosition);
        NewsItemTopic newsItemTopic = (NewsItemTopic) newsCardItem;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);

        fillViews(newsItemTopic);
    }

    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);

        // Order matters: hot words come first, so the aggregation takes the slot after the last
        // hot word. For example, two words plus an aggregation fill rows 0 and 1 with words and
        // row 2 with the topic. With three or more words, the aggregation and any extra words are
        // not shown.
        final ArrayList<Object> listData = new ArrayList<>();
        final List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        listData.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            listData.add(newsItemTopic.getAggregation());
        }

        // Kept across iterations so the aggregation row can scale the score of the hot word before
        // it.
        double score = 0;
        for (int i = 0; i < mHotViews.length; i++) {
            Object item = CommonUtils2.getListItem(listData, i);
            final TopicHotView hotView = mHotViews[i];

            // Any slot whose item is neither type, including null, is hidden in the else branch.
            if (item instanceof BdHotWord) { // hot word
                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) item;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                score = bdHotWord.getScore();
                // The score is scaled by a million and rounded, for example 0.0123 gives
                // "12300人在看".
                hotView.tvScore.setText(Math.round(1E06 * score) + "人在看");
                // The rank icon follows the slot index, so only indexes 0 to 2 are valid, matching
                // the three rows.
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // "https:" is prepended, so the thumbnail URL must come without a scheme, for
                // example starting with "//".
                Glide.with(mContext)
                        .load("https:" + bdHotWord.getThumbUrl())
                        .into(hotView.ivThumb);
                // A new listener is set on every bind and replaces the one from the previous item.
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        //热点卡片item点击上报
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng", 2,
                                "bdhot", newsItemTopic.getUseScene());
                    }
                });
                //热点卡片item曝光上报

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdhot", true, newsItemTopic.getUseScene());

            } else if (item instanceof IPrireRaAggregation) { // cpu topic
                hotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation prireRaAggregation = (IPrireRaAggregation) item;
                final BdAggregation aggData = prireRaAggregation.getAggData();

                // Passes the row view to the aggregation for its impression handling.
                prireRaAggregation.handleImpression(hotView);
                // 92% of the previous hot word's viewers. For example, score 0.01 gives
                // round(9200) = 9200; if no hot word came before, score is 0 and the row shows 0.
                final long hotScore = Math.round(0.92 * score * 1E06);

                hotView.tvTitle.setText(aggData.getLongTitle());
                hotView.tvScore.setText(hotScore + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                // No click listener is set on the row here; the aggregation raises onClick, and
                // this only flags the page jump and reports the click.
                prireRaAggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        //热点卡片item点击上报
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng", 2,
                                "bdtopic", newsItemTopic.getUseScene());
                    }
                });

                //热点卡片item曝光上报

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdtopic", true, newsItemTopic.getUseScene());

            } else {
                hotView.setVisibility(View.GONE);
            }
        }

        // Each divider copies the visibility of the row after it, so a hidden row also hides its
        // divider.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Gets the full hot-word list, including words beyond the three shown rows.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        listData.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // When the ad position list is null, the ad extras are left out of the intent; when
        // present, it is copied into an ArrayList because putIntegerArrayListExtra requires one.
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();

        // The channel id and name get a "_recommend" suffix, for example id 12 becomes
        // "12_recommend", so they stay distinct from the source channel.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        context.startActivity(intent);
    }

    private void startHotWordsActivity(Context context) {
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();

        // Same extras as the recommend screen, with a "_hot" suffix and no hot word.
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; only the "more hot words" view adds extra behaviour here.
        super.onClick(v);

        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }
}
