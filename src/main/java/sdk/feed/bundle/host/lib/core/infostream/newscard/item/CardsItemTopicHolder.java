/*
 * Binds a card of up to three ranked topic slots. The slots are filled in order from the item's
 * hot words, then from its optional aggregation entry, and any slot with nothing to show is hidden
 * along with the divider tied to it. Each shown slot reports an exposure statistic on every bind
 * and a click statistic when tapped. Tapping a hot word opens a recommendation screen for that
 * word, and the more button opens the full hot words screen. Both screens receive the channel's
 * position, suffixed channel ids and names, the page's widget parameters and, when present, the
 * list ad positions.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils;

import com.smart.system.infostream2.IPrireRaAggregation;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.activity.HotWordsActivity;
import gg.gg.gg.lflw.gg.a.infostream.activity.PrireRaCpuRecChannelActivity;
import gg.gg.gg.lflw.gg.a.infostream.aggregation.AggregationListenerAdapter;
import gg.gg.gg.lflw.gg.a.infostream.aggregation.BdAggregation;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWord;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWordManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsItemTopic;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TopicHotView;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合话题ViewHolder
 */
public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * Suffixed with this instance's hash in hex, so log lines from different holders can be told
     * apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    /**
     * Exactly three slot views, indexed the same as RANK_DRAWABLE_RES_ID and the three-step loop
     * in fillViews.
     */
    private final TopicHotView[] mHotViews;
    /**
     * Dividers tied to slot two and slot three; fillViews gives each the visibility of its slot.
     */
    private final View[] mVLines;
    /**
     * Rank badge for each slot index; its three entries match the three slots fillViews fills.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R.drawable.smart_info_focus_1, R.drawable.smart_info_focus_2, R.drawable.smart_info_focus_3,
    };
    private View mContentView;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager displayManager,
                                boolean nightMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, nightMode, prireRaPage);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Clears the item-level click listener, so taps act only through the slots and the more
        // button.
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[]{
                (TopicHotView) itemView.findViewById(R.id.topicHotView1),
                (TopicHotView) itemView.findViewById(R.id.topicHotView2),
                (TopicHotView) itemView.findViewById(R.id.topicHotView3)
        };
        mVLines = new View[]{
                itemView.findViewById(R.id.line1),
                itemView.findViewById(R.id.line2)
        };
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // Clicks arrive in onClick below, which checks for this view after the base handling has
        // run.
        mTvMoreHotWords.setOnClickListener(this);
        ViewUtils.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, 0xFFFFFFFF);
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnail corners take the base holder's corner radius once here; fillViews does not set
        // it again.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first for every view; the hot words screen opens only for the
        // more button.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }

    }

    /**
     * Builds the intent from mMultiChannel and the page's widget parameters; the channel id and
     * name get a _hot suffix, so the opened screen uses ids distinct from the source channel's.
     */
    private void startHotWordsActivity(Context activity) {

        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(activity, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());

        // Ad extras are added only when the channel lists ad positions; the list is copied into an
        // ArrayList because putIntegerArrayListExtra takes that type.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");

    }

    /**
     * Same extras as startHotWordsActivity, but with a _recommend suffix and the tapped hot word,
     * started through the passed context.
     */
    private void startHotWordRecommendActivity(Context activity, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(activity, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());

        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        activity.startActivity(intent);
    }

    /**
     * No images are handed to the base display manager; fillViews loads thumbnails with Glide
     * instead.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int titleColor) {

    }

    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        super.setNewsBean(item, position);
        // The bound item must be a NewsItemTopic, or this cast throws ClassCastException.
        NewsItemTopic newsBean = (NewsItemTopic) item;
        DebugLogUtil.d(TAG, "setNewsBean " + newsBean);
        fillViews(newsBean);
    }

    private void fillViews(NewsItemTopic newsBean) {
        DebugLogUtil.d(TAG, "fillViews " + newsBean);
        // Hot words come first and the aggregation last, so the aggregation reaches a slot only
        // when there are fewer than three hot words; getHotWords must not return null, or addAll
        // throws.
        ArrayList<Object> items = new ArrayList<>();
        List<BdHotWord> hotWords = newsBean.getHotWords();
        items.addAll(hotWords);
        if (newsBean.getAggregation() != null) {
            items.add(newsBean.getAggregation());
        }
        // Score of the most recent hot word placed, reused to derive the aggregation's watcher
        // count; it stays 0 when no hot word comes before it.
        double lastHotWordScore = 0;
        for (int i = 0; i < 3; i++) {
            // Any value here that is neither a BdHotWord nor an aggregation sends the slot to the
            // hiding branch.
            Object item = CommonUtils.getListIndex(items, i);
            TopicHotView view = mHotViews[i];
            if (item instanceof BdHotWord) {
                view.setVisibility(View.VISIBLE);
                BdHotWord bdHotWord = (BdHotWord) item;
                view.tvTitle.setText(bdHotWord.getHotWord());
                lastHotWordScore = bdHotWord.getScore();
                // The score is scaled by a million and rounded, so a score of 0.0123 shows 12300
                // followed by the watching suffix.
                view.tvScore.setText(Math.round(lastHotWordScore * 1000000) + "人在看");
                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                view.ivThumb.setVisibility(View.VISIBLE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The stored thumb URL is prefixed with https: before Glide loads it into the
                // slot.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(view.ivThumb);
                // Each bind sets a new listener that captures this hot word, so a recycled slot
                // opens the word it now shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        // 设置进入到子界面 isJumpOtherPage 为 true
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "" +
                                        "baidu-yuansheng", "baidu-yuansheng", 2,
                                "bdhot", newsBean.getUseScene());
                    }
                });

                // Exposure is reported on every bind of a visible hot word slot, so rebinding
                // reports it again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18", mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                        2, ""
                        , "bdhot", true, newsBean.getUseScene());

            } else if (item instanceof IPrireRaAggregation) {
                IPrireRaAggregation aggregation = (IPrireRaAggregation) item;
                BdAggregation aggData = aggregation.getAggData();
                view.setVisibility(View.VISIBLE);
                // The impression is handed to the aggregation together with the slot view before
                // the slot's text is filled.
                aggregation.handleImpression(view);
                view.tvTitle.setText(aggData.getLongTitle());
                // The watcher count is 92% of the preceding hot word's count: after a score of
                // 0.0123 it shows 11316, and with no hot word before it, it shows 0.
                view.tvScore.setText(Math.round(lastHotWordScore * 0.92 * 1000000) + "人在看");
                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // Aggregation slots show no thumbnail; it must be hidden here because the same
                // slot may have shown a hot word thumbnail on an earlier bind.
                view.ivThumb.setVisibility(View.GONE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                // For aggregation slots, click statistics and the jump flag come through the
                // aggregation's listener and not through a view click listener.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        // 设置进入到子界面 isJumpOtherPage 为 true
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "" +
                                        "baidu-yuansheng", "baidu-yuansheng", 2,
                                "bdtopic", newsBean.getUseScene());
                    }
                });

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18", mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                        2, ""
                        , "bdtopic", true, newsBean.getUseScene());
            } else {
                // GONE slots take no layout space, so the card shrinks to the slots that were
                // filled.
                view.setVisibility(View.GONE);
            }
        }
        // Dividers follow the visibility of slots two and three, so no divider is left beside a
        // hidden slot.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Every hot word of the item is passed on, including any beyond the three slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);

        items.clear();
    }
}
