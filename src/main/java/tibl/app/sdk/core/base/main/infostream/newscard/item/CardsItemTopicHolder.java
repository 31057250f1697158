/*
 * Shows a topic card that has up to three ranked slots, plus a button that opens the full hot-word
 * list. setNewsBean passes the topic item to fillViews, which places the hot words and then one
 * optional aggregation item into the slots in order. It hides slots that have no item and the
 * separators next to them. Each filled slot logs an exposure, and a tap on it either opens a
 * recommendation screen for that word or is left to the aggregation's own listener. The two screen
 * launchers build their intents from the shared channel (mMultiChannel) and the page widget
 * parameters.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.IPrireRaAggregation;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.activity.HotWordsActivity;
import tibl.e.e.e.e.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.a.infostream.aggregation.AggregationListenerAdapter;
import tibl.e.e.e.e.a.infostream.aggregation.BdAggregation;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsItemTopic;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TopicHotView;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.R$drawable;
import tibl.e.e.e.e.infostream.R$id;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix tells apart log lines from different holder instances.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());
    /**
     * Indexed by slot position, so it needs an entry for each element of mHotViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R$drawable.smart_info_focus_1,
            R$drawable.smart_info_focus_2,
            R$drawable.smart_info_focus_3,
    };
    private View mContentView;
    private final TopicHotView[] mHotViews;
    /**
     * The separator between slot i and slot i + 1, shown only when slot i + 1 is visible.
     */
    private final View[] mVLines;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View convertView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, convertView, bitmapDisplayManager, isDarkMode, prireRaPage);

        convertView.setTag(R$id.smart_info_tag_rv_divider, Boolean.FALSE); // 去除分割线
        // Removes the click on the whole card, so taps reach only the slots and the more button.
        convertView.setOnClickListener(null);

        mContentView = convertView.findViewById(R$id.contentView);
        mHotViews = new TopicHotView[]{
                (TopicHotView) convertView.findViewById(R$id.topicHotView1),
                (TopicHotView) convertView.findViewById(R$id.topicHotView2),
                (TopicHotView) convertView.findViewById(R$id.topicHotView3),
        };
        mVLines = new View[]{
                convertView.findViewById(R$id.line1),
                convertView.findViewById(R$id.line2),
        };
        mTvMoreHotWords = convertView.findViewById(R$id.tvMoreHotWords);
        // Taps on the more button go to onClick below, which opens the hot-words screen.
        mTvMoreHotWords.setOnClickListener(this);

        DrawableUtils.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, -1);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // Corner radii are set once here, because fillViews only changes which thumbnails are
        // visible.
        for (TopicHotView hotView : mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        // The hot words come first and the aggregation goes last, so the aggregation fills the
        // first slot after the words. With two words, it takes the third slot.
        List<Object> hotWords = new ArrayList<>();
        List<BdHotWord> bdHotWords = newsItemTopic.getHotWords();
        hotWords.addAll(bdHotWords);
        if (newsItemTopic.getAggregation() != null) {
            hotWords.add(newsItemTopic.getAggregation());
        }
        // score of the last hot word, reused to estimate the topic's viewers
        double factor = 0;
        for (int i = 0; i < mHotViews.length; i++) {
            // A slot with no item, or with an item of neither known type, goes to the else branch
            // and is hidden.
            Object hotWord = CommonUtils.getOrNull(hotWords, i);
            final TopicHotView hotView = mHotViews[i];
            if (hotWord instanceof BdHotWord) {
                hotView.setVisibility(View.VISIBLE);

                final BdHotWord bdHotWord = (BdHotWord) hotWord;

                hotView.tvTitle.setText(bdHotWord.getHotWord());
                factor = bdHotWord.getScore();
                // A score of 0.35 shows as Math.round(350000.0) = 350000 viewers.
                hotView.tvScore.setText(Math.round(1000000d * factor) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_hot);
                // The scheme is added in front, so the thumbnail URL is expected to start with //.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(hotView.ivThumb);

                // A tap opens the recommendation screen for this word, marks the position as
                // having jumped to another page, and logs a click as "bdhot".
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());
                    }
                });
                // An exposure is logged on every bind of a filled slot, and this includes
                // rebinding the same item.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdhot", true, newsItemTopic.getUseScene());

            } else if (hotWord instanceof IPrireRaAggregation) {
                IPrireRaAggregation aggregation = (IPrireRaAggregation) hotWord;
                BdAggregation bdAggregation = aggregation.getAggData();

                // A recycled view that an earlier bind hid is made visible again.
                hotView.setVisibility(View.VISIBLE);
                // The aggregation handles its own impression and tap on the slot view, so no click
                // listener is set on the slot here.
                aggregation.handleImpression(hotView);

                hotView.tvTitle.setText(bdAggregation.getLongTitle());
                // The count is scaled from the last hot word's score. After a word scored 0.35 it
                // shows Math.round(0.92 * 0.35 * 1000000) = 322000. With no hot word before it,
                // factor stays 0 and the count is 0.
                hotView.tvScore.setText(Math.round(0.92 * factor * 1000000d) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_topic);

                // The listener only marks the page jump and logs the click as "bdtopic". Any
                // navigation is left to the aggregation.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                hotView.setVisibility(View.GONE);
            }
        }
        // A separator takes the visibility of the slot that follows it, so hidden trailing slots
        // leave no separator behind.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Passes on the full hot-word list, including words past the third slot that were not
        // shown.
        BdHotWordManager.getInstance().handleHotWordsUseResult(bdHotWords);

        hotWords.clear();
    }

    /**
     * Opens a recommendation channel for one word, with the channel id and name suffixed
     * "_recommend". The ad position list is copied into an ArrayList because the intent extra
     * needs that type, and both ad extras are added only when the list is not null.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);

        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());

        }
        context.startActivity(intent);
    }

    /**
     * Opens the full hot-words screen with the same extras as the recommendation screen, but with
     * the "_hot" suffix and no word. It then records a hot-list start for "topic".
     */
    private void startHotWordsActivity(Context context) {
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());

        }
        mContext.startActivity(intent);

        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    /**
     * Left empty because thumbnails load through Glide in fillViews, not through the base class's
     * image list.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {

    }

    @Override
    public void onClick(View view) {
        // The base click handling runs first, and only then is the more button checked.
        super.onClick(view);
        if (view == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem data, int position) {
        super.setNewsBean(data, position);

        // The cast fails unless the item is a NewsItemTopic.
        NewsItemTopic newsItemTopic = (NewsItemTopic) data;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * A no-op, because this card's slot text colours are not driven by the title colour.
     */
    @Override
    public void setTitleColor(int color) {

    }
}
