/*
 * Binds a topic card that shows up to three slots: hot words first, then at most one aggregation
 * entry after them. setNewsBean passes the item to fillViews, which sets each slot's title, viewer
 * count, rank badge, label and click handling, and hides unused slots along with their divider
 * lines. Hot-word slots open a recommend channel for that word, and the "more" view opens the full
 * hot-words list. Each filled slot records an exposure event, and each click records a click event
 * and marks the position as having jumped to another page.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.app.core.sdk.lib.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.app.core.sdk.lib.infostream.activity.HotWordsActivity;
import ticl.app.core.sdk.lib.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.h.h.h.h.infostream.aggregation.AggregationListenerAdapter;
import ticl.h.h.h.h.infostream.aggregation.BdAggregation;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWord;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWordManager;
import ticl.app.core.sdk.lib.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsItemTopic;
import ticl.app.core.sdk.lib.infostream.listimageloader.BitmapDisplayManager;
import ticl.app.core.sdk.lib.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.view.TopicHotView;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    /**
     * Rank badges indexed by slot number; there is one per slot, and the slot loop never goes past
     * index 2.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };

    private View mContentView;

    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean show3Pictures, PrireRaPage page) {
        super(context, itemView, bitmapDisplayManager, show3Pictures, page);

        //不用分割线
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // The card as a whole takes no clicks; only the slots and the "more" view respond.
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
        mTvMoreHotWords.setOnClickListener(this);

        //背景
        ViewUtils3.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, Color.WHITE);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnails use the corner radius set up by the base holder, so they match the other
        // cards' images.
        for (TopicHotView view : mHotViews) {
            view.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    private void fillViews(final NewsItemTopic mNews) {
        DebugLogUtil.d(TAG, "fillViews " + mNews);
        // Order sets slot position: hot words take the first slots, and the aggregation fills the
        // next free slot, only if fewer than three hot words come before it.
        List<Object> showObjects = new ArrayList<>();
        final List<BdHotWord> hotWords = mNews.getHotWords();
        showObjects.addAll(hotWords);
        if (mNews.getAggregation() != null) {
            showObjects.add(mNews.getAggregation());
        }
        // Despite its name, this holds the score of the most recent hot word, which the
        // aggregation slot later scales.
        double maxScore = 0;

        for (int i = 0; i < 3; i++) {
            // Any result that is neither a hot word nor an aggregation hides the slot.
            Object obj = CommonUtils2.getListItem(showObjects, i);
            final TopicHotView view = mHotViews[i];
            if (obj instanceof BdHotWord) {
                view.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) obj;

                view.tvTitle.setText(bdHotWord.getHotWord());
                maxScore = bdHotWord.getScore();
                // Scores are scaled to a viewer count: a score of 0.35 gives Math.round(350000),
                // shown as "350000人在看".
                view.tvScore.setText(Math.round(maxScore * 1000000) + "人在看");
                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                view.ivThumb.setVisibility(View.VISIBLE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The thumb URL is given a scheme prefix here, so it is expected to begin with
                // "//".
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl())
                        .into(view.ivThumb);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());

                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", mNews.getUseScene());
                    }
                });

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdhot", true, mNews.getUseScene());
            } else if (obj instanceof IPrireRaAggregation) {
                view.setVisibility(View.VISIBLE);
                final IPrireRaAggregation iAggregation = (IPrireRaAggregation) obj;
                BdAggregation bdAggregation = iAggregation.getAggData();

                // The aggregation handles its own impression and click through the slot view; the
                // listener below only adds the jump flag and statistics.
                iAggregation.handleImpression(view);

                view.tvTitle.setText(bdAggregation.getLongTitle());
                // Shows 92% of the last hot word's count: after a score of 0.35 this gives 322000.
                // With no hot word before it, the count shows 0.
                view.tvScore.setText(Math.round(maxScore * 0.92 * 1000000) + "人在看");
                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                view.ivThumb.setVisibility(View.GONE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                iAggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", mNews.getUseScene());
                    }
                });

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdtopic", true, mNews.getUseScene());
            } else {
                view.setVisibility(View.GONE);
            }
        }

        //竖线
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Receives the full hot-word list, including words beyond the three slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        showObjects.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // Ad extras are only added when the channel has list ad positions; the list is copied
        // because the intent extra needs an ArrayList.
        final List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())//
                .putExtra("channelId", mMultiChannel.getId() + "_recommend") //
                .putExtra("channelName", mMultiChannel.getName() + "_recommend") //
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius())
                ;

        if (listADPositionIds != null) {
            intent
                    .putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId())
            ;
        }

        context.startActivity(intent);
    }

    /**
     * Opens the full hot-words list under a "_hot" channel id, passing the same ad settings as the
     * recommend page, then records that the list was opened from the topic card.
     */
    private void startHotWordsActivity(Context context) {
        final List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())//
                .putExtra("channelId", mMultiChannel.getId() + "_hot") //
                .putExtra("channelName", mMultiChannel.getName() + "_hot") //
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius())
        ;

        if (listADPositionIds != null) {
            intent
                    .putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId())
            ;
        }
        mContext.startActivity(intent);

        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first; only the "more" view gets extra handling here.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem news, int pos) {
        super.setNewsBean(news, pos);
        // The cast requires the item to be a NewsItemTopic; any other item type throws a
        // ClassCastException.
        final NewsItemTopic mNews = (NewsItemTopic) news;
        DebugLogUtil.d(TAG, "setNewsBean " + mNews);
        fillViews(mNews);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> out) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int titleNormalColor) {

    }
}
