/*
 * Binds a topic card that fills three fixed slots with ranked entries: the topic's hot words
 * first, then one optional aggregation entry. setNewsBean casts the item to NewsItemTopic and
 * calls fillViews. fillViews fills each slot, wires its click handling, reports one exposure per
 * shown entry, and sets the divider lines to match visible slots. It then reports the hot-word
 * list as used. Tapping a hot word opens a recommendation channel for that word, and tapping the
 * "more" view opens the hot-words screen. Both screens take their intent extras from the base
 * class's mMultiChannel and mPrireRaPage. The row itself takes no click.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.IPrireRaAggregation;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.activity.HotWordsActivity;
import tibl.d.d.d.d.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.sdk.smart.system.lib.core.infostream.aggregation.AggregationListenerAdapter;
import tibl.sdk.smart.system.lib.core.infostream.aggregation.BdAggregation;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.BdHotWord;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.BdHotWordManager;
import app.smart.info.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsItemTopic;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.view2.TopicHotView;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import app.smart.info.sdk.feed.infostream.R;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix lets log lines from different holder instances be told apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    /**
     * Indexed by slot number 0 to 2, so it must hold as many entries as mHotViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;
    private View mContentView;

    public CardsItemTopicHolder(Context context, View layoutView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, layoutView, bitmapDisplayManager, isDarkMode, prireRaPage);
        layoutView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Taps on the row itself do nothing; only the slots and the "more" view carry handlers.
        layoutView.setOnClickListener(null);
        mContentView = layoutView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{
                (TopicHotView) layoutView.findViewById(R.id.topicHotView1),
                (TopicHotView) layoutView.findViewById(R.id.topicHotView2),
                (TopicHotView) layoutView.findViewById(R.id.topicHotView3)
        };
        mVLines = new View[]{
                layoutView.findViewById(R.id.line1),
                layoutView.findViewById(R.id.line2),
        };
        mTvMoreHotWords = layoutView.findViewById(R.id.tvMoreHotWords);
        // Routes taps on the "more" view to this holder's onClick below.
        mTvMoreHotWords.setOnClickListener(this);

        //设置背景
        DrawableUtils.setGradientDrawable(mContentView, 3, new int[]{Color
                .parseColor("#FFEFE8"), Color.parseColor("#FFFBE9")}, 0, Color.WHITE);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnail corners are set once here; fillViews only toggles visibility and loads images.
        for (TopicHotView viewsWrapper : mHotViews) {
            viewsWrapper.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }


    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        // Hot words come first and the aggregation last, so with three or more hot words the
        // aggregation never reaches a slot.
        List<Object> items = new ArrayList<Object>();
        final List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        items.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            items.add(newsItemTopic.getAggregation());
        }
        // score of the most recently shown hot word, used to derive the topic's viewer count
        double lastScore = 0D;
        // Example: two hot words scored 0.5 and 0.3 plus an aggregation fill slot 0 with 500000,
        // slot 1 with 300000 and slot 2 with the aggregation at 276000; any slot without a
        // matching item is hidden.
        for (int i = 0; i < 3; i++) {
            final Object item = CommonUtils.getOrNull(items, i);
            TopicHotView viewsWrapper = mHotViews[i];
            if (item instanceof BdHotWord) {
                viewsWrapper.setVisibility(View.VISIBLE);
                BdHotWord bdHotWord = (BdHotWord) item;
                viewsWrapper.tvTitle.setText(bdHotWord.getHotWord());
                double score = bdHotWord.getScore();
                lastScore = score;
                // The displayed count is the score scaled by a million and rounded, e.g. 0.5 gives
                // 500000.
                viewsWrapper.tvScore.setText(Math.round(score * 1E6) + "人在看");
                viewsWrapper.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                viewsWrapper.ivThumb.setVisibility(View.VISIBLE);
                viewsWrapper.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The thumbnail URL gets "https:" prepended before loading, so it is expected to
                // arrive without a scheme.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(viewsWrapper.ivThumb);
                // A new listener is set on each bind, replacing the old one, so it always captures
                // this bind's hot word and topic.
                viewsWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(),true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                                mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());


                    }
                });
                // Exposure is reported on every bind of the card, not once per item.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2,
                        "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (item instanceof IPrireRaAggregation) {
                viewsWrapper.setVisibility(View.VISIBLE);
                IPrireRaAggregation aggregation = (IPrireRaAggregation) item;
                BdAggregation aggData = aggregation.getAggData();
                // No OnClickListener is set on the slot in this branch; the listener below only
                // records the jump flag and click statistics.
                aggregation.handleImpression(viewsWrapper);
                viewsWrapper.tvTitle.setText(aggData.getLongTitle());
                // The count is derived from the previous hot word's score, e.g. 0.3 * 0.92 * 1E6 =
                // 276000; with no hot word before it, lastScore stays 0 and the count is 0.
                viewsWrapper.tvScore.setText(Math.round(lastScore * 0.92 * 1E6) + "人在看");
                viewsWrapper.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                viewsWrapper.ivThumb.setVisibility(View.GONE);
                viewsWrapper.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                aggregation.setListener(new AggregationListenerAdapter() {

                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(),true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                                mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());

                    }
                });


                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2,
                        "", "bdtopic", true, newsItemTopic.getUseScene());

            } else {
                viewsWrapper.setVisibility(View.GONE);
            }
        }
        // Each divider sits before slot 1 or slot 2 and takes that slot's visibility, so hidden
        // slots leave no stray line.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // The full hot-word list is reported, including any words past the third that were not
        // shown.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        items.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The "_recommend" suffix gives this screen its own channel id and name, separate from the
        // card's channel.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        // Ad positions are copied into an ArrayList, the type the extra needs; both ad extras are
        // added only when the list is non-null.
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private void startHotWordsActivity(Context context) {
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The "_hot" suffix gives the hot-words screen its own channel id and name.
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; only a tap on the "more" view opens the hot-words screen.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Nothing is handed to the base loader; slot thumbnails are loaded with Glide in fillViews.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int scrollState) {
        super.setNewsBean(newsBean, scrollState);
        NewsItemTopic topic = (NewsItemTopic) newsBean;
        DebugLogUtil.d(TAG, "setNewsBean " + topic);
        fillViews(topic);
    }
}
