/*
 * Shows a card of up to three ranked hot-topic rows, built from a NewsItemTopic's hot words plus
 * an optional aggregation entry. setNewsBean hands the item to fillViews. fillViews merges the hot
 * words first and the aggregation last into one list, fills the three TopicHotView slots in order,
 * hides unused slots and their divider lines, and wires click and exposure statistics for each
 * row. Tapping a hot-word row opens a recommendation activity for that word, and the more button
 * opens the full hot words list. Both launches pass the channel's position, ids, ad settings and
 * corner radius as intent extras.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GradientUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.sdk.news.feed.lib.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.activity.HotWordsActivity;
import ticl.c.c.c.c.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.c.c.c.c.infostream.aggregation.AggregationListenerAdapter;
import ticl.c.c.c.c.infostream.aggregation.BdAggregation;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWord;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWordManager;
import ticl.sdk.news.feed.lib.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsItemTopic;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.view.TopicHotView;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 百度热点推荐
 */
public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code lets log lines from different holder instances be told apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());
    private final TopicHotView[] mHotViews;
    private final View[] mVLines;

    private View mContentView;
    private View mTvMoreHotWords;
    /**
     * Indexed by slot position 0 to 2, matching the three hot views, so the rank images follow
     * display order.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = {R.drawable.smart_info_focus_1, R.drawable.smart_info_focus_2, R.drawable.smart_info_focus_3};

    public CardsItemTopicHolder(final Context context, final View itemView, BitmapDisplayManager displayImage,
                                final boolean isDarkMode, final PrireRaPage prireRaPage) {
        super(context, itemView, displayImage, isDarkMode, prireRaPage);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Removing the item-level listener leaves clicks to the individual hot rows and to the
        // more button, which routes to onClick below.
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R.id.contentView);
        mHotViews = new TopicHotView[3];
        mHotViews[0] = (TopicHotView) itemView.findViewById(R.id.topicHotView1);
        mHotViews[1] = (TopicHotView) itemView.findViewById(R.id.topicHotView2);
        mHotViews[2] = (TopicHotView) itemView.findViewById(R.id.topicHotView3);
        mVLines = new View[2];
        mVLines[0] = itemView.findViewById(R.id.line1);
        mVLines[1] = itemView.findViewById(R.id.line2);
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        mTvMoreHotWords.setOnClickListener(this);
        GradientUtils.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9},
                0, Color.WHITE);
        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Thumbnails share the holder's image corner radius, which is set once here rather than on
        // every bind.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }


    private void fillViews(NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        // Hot words come first and the aggregation, if present, comes last, so the aggregation can
        // only take the slot right after the hot words.
        List<Object> odList = new ArrayList<>();
        List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        odList.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            odList.add(newsItemTopic.getAggregation());
        }
        // hotValue carries the score of the latest hot word across iterations. The aggregation row
        // derives its viewer count from it, and it stays 0 when no hot word comes before the
        // aggregation.
        double hotValue = 0;
        // There are only three slots, so with three or more hot words the aggregation and any
        // later words are never shown.
        for (int i = 0; i < 3; i++) {
            Object o = CommonUtils.getOrNull(odList, i);
            TopicHotView hotView = mHotViews[i];
            if (o instanceof BdHotWord) {
                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) o;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                hotValue = bdHotWord.getScore();
                // The viewer count is the score scaled by one million and rounded; for example, a
                // score of 0.0123 shows 12300.
                hotView.tvScore.setText(Math.round(1000 * 1000 * hotValue) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // Glide loads the thumb URL with https: put in front, so getThumbUrl must return
                // the part after the scheme.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl())
                        .into(hotView.ivThumb);

                // A new listener replaces the previous one on each bind, so a recycled slot always
                // opens the word it currently shows.
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Besides opening the word's recommendation page, the click flags this
                        // channel position as having jumped to another page and records a click
                        // tagged bdhot.
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                                "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());
                    }
                });

                // Exposure is recorded on every bind of a visible hot-word row, not once per item.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                        "baidu-yuansheng", 2, "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (o instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                final IPrireRaAggregation prireRaAggregation = (IPrireRaAggregation) o;
                final BdAggregation aggData = prireRaAggregation.getAggData();
                // The aggregation handles its own impression on the slot view; this holder only
                // fills in the text and labels.
                prireRaAggregation.handleImpression(hotView);
                hotView.tvTitle.setText(aggData.getLongTitle());
                // Example: if the hot word before it scored 0.0123, this shows round(0.92 * 0.0123
                // * 1E06) = 11316. With no hot word before it, it shows 0.
                hotView.tvScore.setText(Math.round(0.92 * hotValue * 1E06) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // Aggregation rows hide the thumbnail while hot-word rows show it, so each bind
                // must set the visibility again for a recycled slot.
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                // This listener only sets the jump flag and records a click tagged bdtopic; it
                // starts no activity.
                prireRaAggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                                "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });

                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                        "baidu-yuansheng", 2, "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                // Slots beyond the merged list, or holding any other type, are hidden.
                hotView.setVisibility(View.GONE);
            }
        }//for
        // Each divider line follows the visibility of the row after it, so a hidden second or
        // third row also hides the line before it.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());
        // All hot words from the item are reported, including any beyond the three shown slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        odList.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();

        // The target channel id and name are the current ones with _recommend appended, and the
        // clicked word travels as hotWord.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        // Ad extras are added only when the channel has list ad positions. The list is copied into
        // an ArrayList because putIntegerArrayListExtra takes that type.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private void startHotWordsActivity(Context context) {
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();

        // Sends the same extras as the recommendation launch, except hotWord, and appends _hot to
        // the channel id and name instead.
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
        // A hot-list start with source topic is recorded after the launch.
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every click; only the more button also triggers the hot
        // words launch.
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    /**
     * No images are registered here; the thumbnails are loaded directly with Glide in fillViews.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        // The bound item must be a NewsItemTopic; any other type throws ClassCastException.
        NewsItemTopic newsItemTopic = (NewsItemTopic) bean;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);

    }


    @Override
    public void setTitleColor(int color) {
    }
}
