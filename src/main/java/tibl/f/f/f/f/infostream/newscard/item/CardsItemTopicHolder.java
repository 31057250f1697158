/*
 * Binds a topic card of up to three hot entries. fillViews merges the NewsItemTopic's hot words
 * with its optional aggregation into one list and fills the three TopicHotView slots in that
 * order, hiding unused slots and the divider lines in front of them. Tapping a hot word opens
 * PrireRaCpuRecChannelActivity for that word, and the "more" view opens HotWordsActivity; the
 * aggregation gets only a listener that reports its click. The item itself gets no click handler.
 * setNewsBean is the entry point for each bind.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.ListUtils;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.app.sdk.news.feed.infostream.activity.HotWordsActivity;
import tibl.app.sdk.news.feed.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.f.f.f.f.infostream.aggregation.AggregationListenerAdapter;
import tibl.f.f.f.f.infostream.aggregation.BdAggregation;
import tibl.f.f.f.f.infostream.baiducpu.BdHotWord;
import tibl.f.f.f.f.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsItemTopic;
import tibl.sdk.feed.news.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.feed.news.core.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.view.TopicHotView;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash code suffix lets log lines from different holder instances be told apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    private View mContentView;
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;

    /**
     * Indexed by slot position, so its length must match mHotViews; a fourth slot would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final static int[] RANK_DRAWABLE_RES_ID = new int[] {
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3
    };

    public CardsItemTopicHolder(Context context, View itemView,
                                BitmapDisplayManager imageDisplayManager, boolean isRendering, PrireRaPage prireRaPage) {
        super(context, itemView, imageDisplayManager, isRendering, prireRaPage);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        itemView.setOnClickListener(null); //当作纯标题，去掉 item的 OnClick处理
        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[] {
                itemView.findViewById(R.id.topicHotView1),
                itemView.findViewById(R.id.topicHotView2),
                itemView.findViewById(R.id.topicHotView3)
        };
        mVLines = new View[] {
                itemView.findViewById(R.id.line1),
                itemView.findViewById(R.id.line2)
        };
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        mTvMoreHotWords.setOnClickListener(this);
        ViewUtils3.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, -1);
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // The corner radius comes from the base holder and is applied once here, since binding
        // never changes it.
        for (TopicHotView topicHotView : mHotViews) {
            topicHotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    private void fillViews(NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        // Hot words go first and the aggregation after them. With one hot word plus an
        // aggregation, slot 0 shows the word, slot 1 the aggregation, and slot 2 is hidden. With
        // three or more hot words the aggregation gets no slot.
        final List<Object> fillDataList = new ArrayList<>();
        List<BdHotWord> bdHotWords = newsItemTopic.getHotWords();
        // Expects getHotWords to return a non-null list, since addAll would throw on null.
        fillDataList.addAll(bdHotWords);
        if (null!=newsItemTopic.getAggregation()) {
            fillDataList.add(newsItemTopic.getAggregation());
        }
        // 聚合热点的人数按前一条热点的分数估算
        double lastScore = 0.0;
        final int ROW = mHotViews.length;
        for (int i = 0; i < ROW; i++) {
            // Any slot whose entry is neither a BdHotWord nor an IPrireRaAggregation falls through
            // to the else branch and is hidden.
            final Object data = ListUtils.getListItem(fillDataList, i);
            final TopicHotView topicHotView = mHotViews[i];
            if (data instanceof BdHotWord) { //填充 baidu 热点
                topicHotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = ((BdHotWord)data);
                topicHotView.tvTitle.setText(bdHotWord.getHotWord());
                lastScore = bdHotWord.getScore();
                // The score is scaled by one million and rounded, e.g. 0.35 gives "350000人在看".
                topicHotView.tvScore.setText((Math.round(lastScore * 1000000)) + "人在看");
                topicHotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                topicHotView.ivThumb.setVisibility(View.VISIBLE);
                topicHotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // "https:" is prepended, so getThumbUrl is expected to return a scheme-relative
                // address such as "//host/path".
                Glide.with(mContext)
                        .load("https:" + bdHotWord.getThumbUrl())
                        .into(topicHotView.ivThumb);
                // Each bind sets a new listener that captures this bind's hot word and replaces
                // the one from the previous bind.
                topicHotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdhot", newsItemTopic.getUseScene());
                    }
                });
                // Exposure is reported on every bind of the slot, so rebinding the same card
                // reports it again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng",
                        2, "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (data instanceof IPrireRaAggregation) { //填充自定义聚合热点信息
                topicHotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation aggregation = (IPrireRaAggregation)data;
                final BdAggregation aggregationData = aggregation.getAggData();
                // The slot view is handed to the aggregation for its impression handling. No
                // OnClickListener is set on the slot here, and the listener below only records
                // statistics.
                aggregation.handleImpression(mHotViews[i]);
                topicHotView.tvTitle.setText(aggregationData.getLongTitle());
                // The count is estimated at 92% of the preceding hot word's score: lastScore 0.35
                // gives round(0.92 × 0.35 × 1E06) = 322000.
                topicHotView.tvScore.setText((Math.round(0.92 * lastScore * 1E06)) + "人在看");
                topicHotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // Aggregation entries show no thumbnail, unlike hot words.
                topicHotView.ivThumb.setVisibility(View.GONE);
                topicHotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng",
                        2, "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                topicHotView.setVisibility(View.GONE);
            }
        }
        // Each divider copies the visibility of the slot after it, so no divider sits before a
        // hidden slot. If only slot 0 is filled, both lines become GONE.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Reports the hot words this card consumed, including when the list was empty.
        BdHotWordManager.getInstance().handleHotWordsUseResult(bdHotWords);
        fillDataList.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);

        // The channel id and name get a "_recommend" suffix so the opened page uses its own
        // channel. Ad positions are added only when the channel has them, copied into an ArrayList
        // as putIntegerArrayListExtra requires.
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        final Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (null != listADPositionIds) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private void startHotWordsActivity(Context context) {
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        // Same extras as the recommend page but with a "_hot" suffix and no hot word. The hot-list
        // start statistic is sent after the activity is launched.
        final Intent intent = new Intent(context, HotWordsActivity.class)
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
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first; only the "more" view is handled here, since the item's
        // own listener was removed in the constructor.
        super.onClick(v);

        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    //不使用基类的标签，item 的标签由本类直接控制
    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int colorTitle) { }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) { }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int lastShowedCardNewsBeanPosition) {
        // Base binding runs before the cast, which assumes only NewsItemTopic cards reach this
        // holder; any other NewsCardItem throws ClassCastException.
        super.setNewsBean(newsCardItem, lastShowedCardNewsBeanPosition);
        final NewsItemTopic subject = (NewsItemTopic)newsCardItem;
        DebugLogUtil.d(TAG, "setNewsBean " + subject);
        fillViews(subject);
    }
}
