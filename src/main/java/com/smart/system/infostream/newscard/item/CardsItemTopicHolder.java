/*
 * Shows a hot-topic card of up to three ranked rows. Each bind merges the topic item's hot words
 * with its optional aggregation entry, which goes after them. Hot-word rows show a title, a score,
 * a rank icon and a thumbnail loaded with Glide, and tapping one opens a recommendation page for
 * that word. An aggregation row shows no thumbnail and gets its clicks through the aggregation's
 * own listener. Every filled row records an exposure and every tap records a click through
 * PrireRaStatsUtils. The "more" view opens the full hot-words page.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DrawableUtils;
import com.smart.system.infostream.IPrireRaAggregation;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.activity.HotWordsActivity;
import com.smart.system.infostream.activity.SmartInfoCpuRecChannelActivity;
import com.smart.system.infostream.aggregation.AggregationListenerAdapter;
import com.smart.system.infostream.aggregation.BdAggregation;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.baiducpu.BdHotWordManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsItemTopic;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.view.TopicHotView;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.List;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix tells apart the log lines of different holder instances.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    /**
     * Three fixed rows, filled by position in fillViews; index i also selects the rank icon.
     */
    private final TopicHotView[] mHotViews;
    /**
     * Separators: the first sits before row 2 and the second before row 3.
     */
    private final View[] mVLines;
    private View mTvMoreHotWords;
    private View mContentView;


    public CardsItemTopicHolder(Context context, View v, BitmapDisplayManager bitmapManager,
                                boolean darkMode, PrireRaPage prireRaPage) {
        super(context, v, bitmapManager, darkMode, prireRaPage);


        v.setTag(R.id.smart_info_tag_rv_divider, false);
        // Clears any click listener on the whole card, so only the per-row listeners and the
        // "more" view react to taps.
        v.setOnClickListener(null);
        mContentView = v.findViewById(R.id.contentView);

        mHotViews = new TopicHotView[3];
        mHotViews[0] = (TopicHotView) v.findViewById(R.id.topicHotView1);
        mHotViews[1] = (TopicHotView) v.findViewById(R.id.topicHotView2);
        mHotViews[2] = (TopicHotView) v.findViewById(R.id.topicHotView3);

        mVLines = new View[2];
        mVLines[0] = v.findViewById(R.id.line1);
        mVLines[1] = v.findViewById(R.id.line2);

        mTvMoreHotWords = v.findViewById(R.id.tvMoreHotWords);
        mTvMoreHotWords.setOnClickListener(this);

        DrawableUtils.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, 0xFFFFFFFF);


        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);

        for (TopicHotView hotView : mHotViews) {
            // Thumbnails use the same corner radius as the other cards.
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    /**
     * Nothing is registered with the bitmap manager here, because the thumbnails are loaded
     * through Glide in fillViews.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    /**
     * Indexed by row position, so it needs an entry for each of the three rows.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };

    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);

        // Hot words go first, so the aggregation lands at the index right after them. With two hot
        // words it fills row 3. With three or more hot words it never reaches a row.
        ArrayList<Object> data = new ArrayList<>();
        // Must not be null, because addAll on a null collection throws.
        List<BdHotWord> bdHotWords = newsItemTopic.getHotWords();
        data.addAll(bdHotWords);

        if (newsItemTopic.getAggregation() != null) {
            data.add(newsItemTopic.getAggregation());
        }

        // 最近一个热词的分数，聚合项按其 0.92 倍显示
        double value = 0;
        // Rows with no hot word or aggregation at their index are hidden.
        for (int i = 0; i < 3; i++) {
            final Object hotItem = CommonUtils.getOrNull(data, i);
            TopicHotView hotView = mHotViews[i];
            if (hotItem instanceof BdHotWord) {
                hotView.setVisibility(View.VISIBLE);
                final BdHotWord bdHotWord = (BdHotWord) hotItem;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                // Saved for any aggregation row that follows. If there are no hot words, value
                // stays 0 and the aggregation shows "0人在看".
                value = bdHotWord.getScore();
                // The score is shown times one million. A score of 0.35 reads "350000人在看".
                hotView.tvScore.setText(Math.round(value * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);
                // The stored thumbnail URL has no scheme, so "https:" is put in front of it as it
                // is.
                Glide.with(mContext).load("https:" + bdHotWord.getThumbUrl())
                        .into(hotView.ivThumb);

                // The listener is replaced on every bind and captures this row's word and topic,
                // so a recycled row never opens a stale word.
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());


                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);//标识已跳转到其他页面
                        //热词点击次数统计
                        newsItemTopic.addClickCount();

                        PrireRaStatsUtils.info_click(mMultiChannel, null, null, null,
                                "baidu-yuansheng", "baidu-yuansheng", null, "bdhot", newsItemTopic.getUseScene(), "2", newsItemTopic.getClickCount(), null);
                    }
                });

                // Runs for each visible hot-word row on each bind, with the exposure count that
                // setNewsBean has just raised.
                PrireRaStatsUtils.info_exp(mMultiChannel, null, null, null,
                        "baidu-yuansheng", "baidu-yuansheng", null, "bdhot", newsItemTopic.getUseScene(), "2", true, newsItemTopic.getExpCount(), false, null, null);
            } else if (hotItem instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                IPrireRaAggregation aggregation = (IPrireRaAggregation) hotItem;
                BdAggregation bdAggregation = aggregation.getAggData();

                aggregation.handleImpression(hotView);

                hotView.tvTitle.setText(bdAggregation.getLongTitle());
                // Example: if the last hot word scored 0.5, this shows round(0.5 × 0.92 × 1000000)
                // = 460000.
                hotView.tvScore.setText(Math.round(value*0.92*1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                // Clicks on this row arrive through the aggregation's listener; this holder sets
                // no view listener for them.
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);//标识已跳转到其他页面
                        //热词点击次数统计
                        newsItemTopic.addClickCount();

                        PrireRaStatsUtils.info_click(mMultiChannel, null, null, null,
                                "baidu-yuansheng", "baidu-yuansheng", null, "bdtopic", newsItemTopic.getUseScene(), "2", newsItemTopic.getClickCount(), null);
                    }
                });

                PrireRaStatsUtils.info_exp(mMultiChannel, null, null, null,
                        "baidu-yuansheng", "baidu-yuansheng", null, "bdtopic", newsItemTopic.getUseScene(), "2", true, newsItemTopic.getExpCount(), false, null, null);
            } else {
                hotView.setVisibility(View.GONE);
            }
        }

        //处理分割线的显示隐藏
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Reports the hot words this bind used back to BdHotWordManager.
        BdHotWordManager.getInstance().handleHotWordsUseResult(bdHotWords);
        // Drops the temporary list's references once the rows are filled.
        data.clear();

    }

    /**
     * 启动热词文章推荐
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        Intent intent;

        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();

        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        intent = new Intent(context, SmartInfoCpuRecChannelActivity.class);
        intent.putExtra("posId", mMultiChannel.getPositionId());
        // The "_recommend" suffix keeps this page's channel id and name apart from the source
        // channel.
        intent.putExtra("channelId", mMultiChannel.getId() + "_recommend");
        intent.putExtra("channelName", mMultiChannel.getName() + "_recommend");
        intent.putExtra("hotWord", hotWord);
        intent.putExtra("supportAdPadding", params.supportAdPadding());
        intent.putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listAdPos != null) {
            // Copied because the extra needs an ArrayList. The ad place id is sent only when ad
            // positions exist.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }


    /**
     * 启动热词页面
     */
    private void startHotWordsActivity(Context context) {
        Intent intent;

        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();

        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        intent = new Intent(context, HotWordsActivity.class);
        intent.putExtra("posId", mMultiChannel.getPositionId());
        // The "_hot" suffix marks the full hot-words page as its own channel.
        intent.putExtra("channelId", mMultiChannel.getId() + "_hot");
        intent.putExtra("channelName", mMultiChannel.getName() + "_hot");
        intent.putExtra("supportAdPadding", params.supportAdPadding());
        intent.putExtra("imageCornerRadius", params.getImageCornerRadius());

        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);

        // The hot-list start is counted after the page is launched, tagged with the "topic"
        // source.
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    @Override
    public boolean canPlayDirectly() {
        // This card holds no video, so it never plays directly.
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        final NewsItemTopic bean = (NewsItemTopic) newsBean;
        DebugLogUtil.d(TAG, "setNewsBean " + bean);
        // Incremented before fillViews, so each exposure report in this bind carries the new
        // count.
        bean.addExpCount();
        fillViews(bean);
    }


    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; only the "more" view gets extra handling here.
        super.onClick(v);

        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }
}
