/*
 * Binds a topic card of up to three ranked rows, filled first from hot words and then from at most
 * one aggregation item. fillViews builds that combined list on every bind, shows or hides each of
 * the three TopicHotView slots, sets rank, label, thumbnail and a "people watching" count, and
 * reports an exposure event for each filled slot. A hot-word row opens the recommend-channel
 * activity on click. An aggregation row gives its click handling to the aggregation object through
 * a listener that only records statistics. The "more" view opens the hot-words list activity. The
 * vertical divider lines follow the visibility of the slots they sit before.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GradientUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.IPrireRaAggregation;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R$drawable;
import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.infostream.activity.HotWordsActivity;
import tibl.d.d.d.d.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.d.d.d.d.infostream.aggregation.AggregationListenerAdapter;
import tibl.d.d.d.d.infostream.aggregation.BdAggregation;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWord;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWordManager;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsItemTopic;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TopicHotView;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix tells log lines from different holder instances apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    private final TopicHotView[] mHotViews;
    private final View[] mVLines;

    private View mTvMoreHotWords;
    private View mContentView;

    /**
     * One drawable per slot, indexed by slot 0..2, so its length must match the three hot views.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = {
            R$drawable.smart_info_focus_1,
            R$drawable.smart_info_focus_2,
            R$drawable.smart_info_focus_3,
    };

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapManager, boolean darkMode, PrireRaPage pageParams) {
        super(context, itemView, bitmapManager, darkMode, pageParams);

        itemView.setTag(R$id.smart_info_tag_rv_divider, false);
        // Clears any row-level click listener set earlier, so only the hot rows and the "more"
        // view react to taps.
        itemView.setOnClickListener(null);

        mContentView = itemView.findViewById(R$id.contentView);

        mHotViews = new TopicHotView[]{
                itemView.findViewById(R$id.topicHotView1),
                itemView.findViewById(R$id.topicHotView2),
                itemView.findViewById(R$id.topicHotView3)
        };

        mVLines = new View[]{
                itemView.findViewById(R$id.line1),
                itemView.findViewById(R$id.line2)
        };

        mTvMoreHotWords = itemView.findViewById(R$id.tvMoreHotWords);
        // The holder itself is the listener; onClick tells this view apart from other clicks.
        mTvMoreHotWords.setOnClickListener(this);

        GradientUtils.setGradientDrawable(mContentView, 3,
                new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, Color.WHITE);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnails are rounded with the base class's corner radius; this is set once, not per
        // bind.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    private void fillViews(NewsItemTopic newsItemTopic){
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        // Hot words always come before the aggregation, so the aggregation shows only when there
        // are fewer than three hot words. Example: two hot words and one aggregation fill slots 0
        // and 1 with hot words and slot 2 with the aggregation.
        List<Object> items = new ArrayList<>();
        final List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        items.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null){
            items.add(newsItemTopic.getAggregation());
        }

        // Shared across iterations: an aggregation row reuses the score of the last hot word shown
        // before it, or 0 if there was none.
        double score = 0;
        for (int i = 0; i < 3; i++) {
            // Any slot whose entry is neither a BdHotWord nor an IPrireRaAggregation falls to the
            // last branch and is hidden.
            Object item = CommonUtils.getOrNull(items, i);
            final TopicHotView hotView = mHotViews[i];
            if (item instanceof BdHotWord){
                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) item;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                score = bdHotWord.getScore();
                // Score is scaled by one million and rounded to get the displayed count. Example:
                // 0.0123 becomes 12300 followed by "人在看".
                hotView.tvScore.setText(Math.round(score * 1_000_000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);

                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_hot);
                // Prepends the "https:" scheme to the stored thumbnail URL before Glide loads it
                // into the slot.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(hotView.ivThumb);
                // A new listener is set on each bind, so the click captures this bind's hot word
                // and scene.
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        // Marks the channel position as having jumped to another page before the
                        // statistics call.
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                mContext,
                                mMultiChannel,
                                "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(),
                                mMultiChannel.getId(),
                                null,
                                "baidu-yuansheng",
                                "baidu-yuansheng",
                                2,
                                "bdhot",
                                newsItemTopic.getUseScene()
                        );
                    }
                });
                // Exposure is reported every time a slot is filled, so each bind sends one event
                // per visible row.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                        mContext,
                        mMultiChannel,
                        "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId(),
                        null,
                        "baidu-yuansheng",
                        "baidu-yuansheng",
                        2,
                        "",
                        "bdhot",
                        true,
                        newsItemTopic.getUseScene()
                );
            }else if (item instanceof IPrireRaAggregation){
                hotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation isia = (IPrireRaAggregation) item;
                final BdAggregation bdAggregation = isia.getAggData();
                // Passes the row view to the aggregation object so it can handle impressions on
                // that view.
                isia.handleImpression(hotView);
                hotView.tvTitle.setText(bdAggregation.getLongTitle());
                // Derived from the previous hot word's score times 0.92. Example: 0.0123 * 0.92 *
                // 1,000,000 rounds to 11316; with no hot word before it, the count is 0.
                hotView.tvScore.setText(Math.round(score * 0.92 * 1_000_000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);

                // Aggregation rows carry no thumbnail.
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_topic);
                // The aggregation object calls this on click; this branch sets no click listener
                // on the row view itself.
                isia.setListener(new AggregationListenerAdapter(){
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                mContext,
                                mMultiChannel,
                                "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(),
                                mMultiChannel.getId(),
                                null,
                                "baidu-yuansheng",
                                "baidu-yuansheng",
                                2,
                                "bdtopic",
                                newsItemTopic.getUseScene()
                        );
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                        mContext,
                        mMultiChannel,
                        "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId(),
                        null,
                        "baidu-yuansheng",
                        "baidu-yuansheng",
                        2,
                        "",
                        "bdtopic",
                        true,
                        newsItemTopic.getUseScene()
                );
            }else {
                hotView.setVisibility(View.GONE);
            }
        }
        // Each divider copies the visibility of the slot after it, so a hidden slot also hides its
        // leading line.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());
        // Reports the whole hot-word list, including any words beyond the three slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        items.clear();
    }

    private void startHotWordRecommendActivity(Context context, String queryWd) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + queryWd);
        // Ad extras are added only when the channel has list ad positions.
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", queryWd)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            // The list is copied into an ArrayList because putIntegerArrayListExtra takes an
            // ArrayList.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Builds the same extras as the recommend activity, but with a "_hot" suffix and no hot word,
     * and records a hot-list start tagged "topic" after launching.
     */
    private void startHotWordsActivity(Context context) {
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);

        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every click; only the "more" view opens the hot-words
        // list.
        super.onClick(v);
        if (v == mTvMoreHotWords){
            //To Baidu Hot Words
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem itemEntry, int adapterPosition) {
        super.setNewsBean(itemEntry, adapterPosition);
        // The item must be a NewsItemTopic; any other type throws ClassCastException.
        final NewsItemTopic newsItemTopic = (NewsItemTopic) itemEntry;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }

    @Override
    public void setTitleColor(int color) {

    }
}
