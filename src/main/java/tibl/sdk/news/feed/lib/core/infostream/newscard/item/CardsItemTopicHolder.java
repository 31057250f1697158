package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GradientUtil;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.a.infostream.activity.HotWordsActivity;
import tibl.f.f.f.f.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.smart.system.feed.sdk.core.infostream.aggregation.AggregationListenerAdapter;
import tibl.smart.system.feed.sdk.core.infostream.aggregation.BdAggregation;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWord;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWordManager;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsItemTopic;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.a.infostream.newscard.view.TopicHotView;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.R;

/**
 * Card showing up to three ranked topic rows.
 */
public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The instance hash in the tag tells apart the logs of separate holder instances.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    private View mContentView;
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;

    /**
     * One rank badge for each row slot, indexed by the loop counter 0 to 2 in fillViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]
            {R.drawable.smart_info_focus_1, R.drawable.smart_info_focus_2, R.drawable.smart_info_focus_3};

    public CardsItemTopicHolder(Context context, View cardItemView, BitmapDisplayManager listViewBitmapLoader, boolean darkMode, PrireRaPage channelView) {
        super(context, cardItemView, listViewBitmapLoader, darkMode, channelView);
        cardItemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
        // Removes the click listener from the whole card. Clicks are handled per row and through
        // the "more hot words" view.
        cardItemView.setOnClickListener(null);
        mContentView = cardItemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{
                cardItemView.findViewById(R.id.topicHotView1),
                cardItemView.findViewById(R.id.topicHotView2),
                cardItemView.findViewById(R.id.topicHotView3)};

        mVLines = new View[]{
                cardItemView.findViewById(R.id.line1),
                cardItemView.findViewById(R.id.line2)
        };

        mTvMoreHotWords = cardItemView.findViewById(R.id.tvMoreHotWords);
        // Routes the "more" click into this holder's onClick, which opens the hot words list.
        mTvMoreHotWords.setOnClickListener(this);

        GradientUtil.setGradientDrawable(mContentView, 3,
                new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, Color.WHITE);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Applies the base corner radius to every row thumbnail.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    /**
     * Registers no images with the base class, because row thumbnails are loaded with Glide inside
     * fillViews.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(this.TAG, "fillViews " + newsItemTopic);
        // Combined row source: all hot words first, then at most one aggregation entry appended at
        // the end.
        List<Object> items = new ArrayList<>();
        final List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        items.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            items.add(newsItemTopic.getAggregation());
        }

        // Holds the score of the last hot word bound so far. An aggregation row, which can only
        // come after the hot words, shows 92% of it, or 0 when no hot word precedes it.
        double topScore = 0L;
        for (int i = 0; i < 3; i++) {
            // A slot whose item is missing or is neither a hot word nor an aggregation falls to
            // the else branch and its row is hidden.
            Object item = CommonUtils.getOrNull(items, i);
            final TopicHotView hotView = mHotViews[i];

            if (item instanceof BdHotWord) {
                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) item;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                topScore = bdHotWord.getScore();
                // Scales the score to a viewer count. For example, a score of 0.0123 gives
                // round(12300.0) = 12300, shown followed by "人在看".
                hotView.tvScore.setText(Math.round(topScore * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The thumbnail URL is prefixed with "https:", so the stored value has to be a
                // scheme-relative URL for the request to be valid.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(hotView.ivThumb);
                // A new listener is set on every bind, so a recycled row always opens the hot word
                // it currently shows.
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(),true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId()
                                , null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());
                    }
                });

                // Exposure is reported on each bind of a hot word row, so rebinding the card
                // reports it again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId()
                        , null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (item instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation aggregation = (IPrireRaAggregation) item;
                final BdAggregation aggData = aggregation.getAggData();
                // The aggregation is handed the row view to record its own impression.
                aggregation.handleImpression(hotView);
                hotView.tvTitle.setText(aggData.getLongTitle());
                // For example, when the preceding hot word has a score of 0.0123, this row shows
                // round(0.0123 * 0.92 * 1000000) = 11316.
                hotView.tvScore.setText(Math.round(topScore * 0.92 * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                // For aggregation rows this listener only sets the jump flag and logs the click.
                // It opens no activity here.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(),true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId()
                                , null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId()
                        , null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                hotView.setVisibility(View.GONE);
            }
        }
        // Each separator line takes the visibility of the row after it. For example, with two
        // items the first line is shown and the second is hidden along with the third row.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());
        // Reports the full hot word list, including any words beyond the three slots, not just the
        // rows shown.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        items.clear();
    }

    /**
     * Opens the recommended-channel activity filtered to one hot word. Its channel id and name are
     * this channel's values with a "_recommend" suffix.
     */
    private void startHotWordRecommendActivity(final Context context, String hotWord) {
        DebugLogUtil.d(this.TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> mAdPosList = mMultiChannel.getListADPositionIds();

        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        // Ad extras are added only when the channel has ad positions. The list is copied into an
        // ArrayList because putIntegerArrayListExtra requires that type.
        if (mAdPosList != null) {
            intent.putIntegerArrayListExtra("listAdPos", (ArrayList<Integer>) new ArrayList<>(mAdPosList))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        context.startActivity(intent);
    }

    /**
     * Opens the full hot words list with channel id and name suffixed "_hot", copying ad data the
     * same way as the recommend launch, then records the hot list start under "topic".
     */
    private void startHotWordsActivity(final Context context) {
        List<Integer> mAdPosList = mMultiChannel.getListADPositionIds();

        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (mAdPosList != null) {
            intent.putIntegerArrayListExtra("listAdPos", (ArrayList<Integer>) new ArrayList<>(mAdPosList))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    /**
     * Intentionally empty: this card has no single title view to recolour.
     */
    @Override
    public void setTitleColor(int titleColor) {
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, and only a click on the "more" view also opens the hot
        // words list.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(final NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The bound item must be a NewsItemTopic; any other type throws ClassCastException here.
        NewsItemTopic newsItemTopic = (NewsItemTopic) newsBean;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);

        fillViews(newsItemTopic);
    }


}
