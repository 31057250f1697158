/*
 * Binds a topic card with up to three ranked hot-topic slots and a link to a full hot-word list.
 * setNewsBean passes the NewsItemTopic to fillViews. fillViews lines up the hot words, then the
 * optional aggregation entry, and fills each slot by its type. For each filled slot it reports an
 * exposure and attaches the matching click handling. Clicking a hot-word slot opens a
 * recommendation page for that word, and the more link, routed through onClick, opens the
 * hot-words page. Both pages get the channel's ids, ad positions and widget params through intent
 * extras.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.activity.HotWordsActivity;
import ticl.c.c.c.c.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.sdk.lib.base.core.app.infostream.aggregation.AggregationListenerAdapter;
import ticl.sdk.lib.base.core.app.infostream.aggregation.BdAggregation;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWord;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWordManager;
import ticl.lib.smart.info.module.main.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsItemTopic;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.a.infostream.newscard.view.TopicHotView;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.lib.smart.info.module.infostream.R;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {

    /**
     * Includes the instance hash so log lines from different holders can be told apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());
    /**
     * Indexed by slot, so its three entries match the three hot views filled in fillViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = {R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3};

    private final TopicHotView[] mHotViews;
    /**
     * The two separators copy the visibility of the second and third slot respectively, as set at
     * the end of fillViews.
     */
    private final View[] mVLines;
    private View mContentView;
    private View mTvMoreHotWords;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);

        //禁止分割线
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Clears any click listener on the whole card, so only the slots and the more link react
        // to taps.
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
        // Routed to this class's onClick, which opens the hot-words page.
        mTvMoreHotWords.setOnClickListener(this);
        DrawableUtils.setGradientDrawable(mContentView, 3,
                new int[]{0xffffefe8, 0xfffffbe9}, 0, Color.WHITE);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        for (TopicHotView hotView : mHotViews) {
            // Only the thumbnails get rounded corners; they are loaded with Glide, since
            // addImageViews registers no views with the base class.
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    private void fillViews(NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        final List<Object> tmpDataSource = new ArrayList<>();
        final List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        // Hot words come first and the aggregation entry, if any, goes last, so with three or more
        // hot words it is never shown.
        tmpDataSource.addAll(hotWords);
        if (newsItemTopic.getAggregation() != null) {
            tmpDataSource.add(newsItemTopic.getAggregation());
        }
        // Holds the score of the most recent hot word; an aggregation slot derives its viewer
        // count from it, and with no hot word before it the count is 0.
        double base = 0;
        for (int i = 0; i < 3; i++) {
            // An entry that is neither a hot word nor an aggregation, such as a null, hides the
            // slot.
            final Object o = CommonUtils.getOrNull(tmpDataSource, i);
            TopicHotView view = mHotViews[i];
            if (o instanceof BdHotWord) {
                view.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) o;
                view.tvTitle.setText(bdHotWord.getHotWord());
                base = bdHotWord.getScore();
                // The score is shown scaled and rounded: a score of 0.5 reads as 500000人在看.
                view.tvScore.setText(Math.round(base * 1000000) + "人在看");
                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                view.ivThumb.setVisibility(View.VISIBLE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl()).into(view.ivThumb);
                // A new listener replaces the old one on each bind, so a recycled slot opens the
                // word it currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(),
                                mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());
                    }
                });
                // An exposure is reported on every bind of a filled slot, tagged bdhot here and
                // bdtopic for the aggregation.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId()
                        , mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                        2, "", "bdhot", true, newsItemTopic.getUseScene());
            } else if (o instanceof IPrireRaAggregation) {
                final IPrireRaAggregation aggregationDelegate = (IPrireRaAggregation) o;
                final BdAggregation bdAggregation = aggregationDelegate.getAggData();
                view.setVisibility(View.VISIBLE);
                // The slot view is handed to the aggregation delegate, which handles the
                // impression itself.
                aggregationDelegate.handleImpression(view);
                view.tvTitle.setText(bdAggregation.getLongTitle());
                // Shows 92% of the preceding hot word's count: after a score of 0.5, round(0.92 *
                // 0.5 * 1000000) = 460000.
                view.tvScore.setText(Math.round(0.92 * base * 1000000) + "人在看");
                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                view.ivThumb.setVisibility(View.GONE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);
                // This listener only records the jump flag and the click; it opens no page itself.
                aggregationDelegate.setListener(new AggregationListenerAdapter() {

                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "1.34.18", mMultiChannel.getPositionId(),
                                mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId()
                        , mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                        2, "", "bdtopic", true, newsItemTopic.getUseScene());
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // Each separator copies the visibility of slot two or three, so it appears only when that
        // slot is filled.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());
        // Receives the full hot-word list, including words beyond the three slots.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        tmpDataSource.clear();
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);

        List<Integer> listAdId = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a _recommend suffix, and the chosen word goes in the hotWord
        // extra.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdId != null) {
            // Copied into an ArrayList because this intent extra takes that type; the ad place id
            // is sent only together with the positions.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdId))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private void startHotWordsActivity(Context context) {
        List<Integer> listAdId = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // Same extras as the recommendation page except the hot word, with a _hot suffix instead.
        Intent intent = new Intent(context, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdId != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdId))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);
        // Records that the hot list was opened from the topic card.
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every click; the hot-words page opens only for the more
        // link.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast fails for any item that is not a NewsItemTopic.
        final NewsItemTopic newsItemTopic = (NewsItemTopic) newsBean;
        DebugLogUtil.d(TAG, "setNewsBean " + newsBean);
        fillViews(newsItemTopic);
    }


    /**
     * Adds no views: this card's only images are the Glide-loaded thumbnails.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    /**
     * Does nothing; slot titles keep their own colours.
     */
    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
