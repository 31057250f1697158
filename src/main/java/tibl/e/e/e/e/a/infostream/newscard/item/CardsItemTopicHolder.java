/*
 * Binds a hot-search topic card of up to three rows. The item's hot words come first and an
 * optional aggregation entry is appended; the first three items fill the rows. Each bind rewrites
 * every row, attaches click handling and reports exposure, so rebinding a recycled holder reports
 * again. Hot-word rows and the more button open activities that take the channel's position, ad
 * and image settings from mMultiChannel and mPrireRaPage.
 */
package tibl.e.e.e.e.a.infostream.newscard.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.core.base.impl.infostream.activity.HotWordsActivity;
import tibl.sdk.lib.core.base.impl.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.a.infostream.aggregation.AggregationListenerAdapter;
import tibl.e.e.e.e.a.infostream.aggregation.BdAggregation;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.entity.NewsItemTopic;
import tibl.sdk.lib.core.base.impl.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.impl.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.TopicHotView;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.infostream.R$drawable;
import tibl.sdk.lib.core.base.infostream.R$id;

/**
 * 热搜话题卡片 ViewHolder
 */
public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix tells holder instances apart in debug logs.
     */
    private final String TAG = "CardsItemTopicHolder" + "-" + Integer.toHexString(hashCode());

    private final TopicHotView[] mHotViews;
    private final View[] mVLines;
    private View mContentView;
    private View mTvMoreHotWords;
    /**
     * Holds one rank badge per row and is indexed by row, so it must keep as many entries as
     * mHotViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID = new int[]{
            R$drawable.smart_info_focus_1, R$drawable.smart_info_focus_2, R$drawable.smart_info_focus_3};

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager imageLoaderManager,
                                boolean isInSetting, PrireRaPage prireRaPage) {
        super(context, itemView, imageLoaderManager, isInSetting, prireRaPage);
        // 不显示基类 CardsItemBaseViewHolder 设置的分隔线
        itemView.setTag(R$id.smart_info_tag_rv_divider, Boolean.FALSE);

        // The card as a whole takes no clicks; only the rows and the more button react.
        itemView.setOnClickListener(null);
        mContentView = itemView.findViewById(R$id.contentView);
        mHotViews = new TopicHotView[]{
                itemView.findViewById(R$id.topicHotView1),
                itemView.findViewById(R$id.topicHotView2),
                itemView.findViewById(R$id.topicHotView3)
        };
        mVLines = new View[]{
                itemView.findViewById(R$id.line1),
                itemView.findViewById(R$id.line2),
        };
        mTvMoreHotWords = itemView.findViewById(R$id.tvMoreHotWords);
        // The holder itself handles this click, in onClick below.
        mTvMoreHotWords.setOnClickListener(this);

        // 设置渐变背景颜色
        ViewUtils3.setGradientDrawable(mContentView, 3, new int[]{0xFFFFEFE8, 0xFFFFFBE9}, 0, Color.WHITE);

        DebugLogUtil.d(TAG, "ctor mImageCornerRadius:" + mImageCornerRadius);
        // 设置图片展示圆角
        for (TopicHotView hotView : mHotViews) {
            // mImageCornerRadius comes from the base holder and rounds each row's thumbnail.
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    /**
     * 在这里引入热搜数据
     *
     * @param newsItemTopic 对应的热搜新闻实体（热搜卡片容器）
     */
    private void fillViews(final NewsItemTopic newsItemTopic) {
        DebugLogUtil.d(TAG, "fillViews " + newsItemTopic);
        // Hot words and the aggregation go into one list so a single loop fills the rows in order.
        // The aggregation reaches a row only when there are fewer than three hot words; with two
        // hot words, for example, it fills row three.
        ArrayList<Object> topicItems = new ArrayList<>();

        // 百度热搜数据
        final List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        topicItems.addAll(hotWords);

        // 如果不为空，再添加聚合数据到热搜卡片中
        if (newsItemTopic.getAggregation() != null) {
            topicItems.add(newsItemTopic.getAggregation());
        }
        // Carries the latest hot word's score forward to the aggregation row, which always comes
        // after the hot words. It stays 0 if no hot word came first.
        double score = 0;
        for (int i = 0; i < 3; i++) {
            Object item = CommonUtils2.getListItem(topicItems, i);
            TopicHotView hotView = mHotViews[i];
            if (item instanceof BdHotWord) {
                hotView.setVisibility(View.VISIBLE);
                BdHotWord bdHotWord = (BdHotWord) item;
                hotView.tvTitle.setText(bdHotWord.getHotWord());
                score = bdHotWord.getScore();
                // Scales the score to a viewer count: 0.0123 becomes Math.round(12300.0), shown as
                // 12300 followed by the suffix.
                hotView.tvScore.setText(Math.round(1000000 * score) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // 所有的都添加 https
                hotView.ivThumb.setVisibility(View.VISIBLE);
                hotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_hot);
                // The thumbnail URL gets "https:" prepended, so the URL is expected without a
                // scheme, starting with two slashes.
                Glide.with(mContext).load("https:"+bdHotWord.getThumbUrl()).into(hotView.ivThumb);

                // 设置点击事件
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is replaced on each bind and captures this bind's hot word
                        // and topic, so a recycled row opens the word it currently shows. It marks
                        // the channel's position as jumped to another page before reporting the
                        // click.
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng", 2, "bdhot", newsItemTopic.getUseScene());
                    }
                });

                // 曝光和埋点上报
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdhot", true,
                        newsItemTopic.getUseScene());

            } else if (item instanceof IPrireRaAggregation) {
                hotView.setVisibility(View.VISIBLE);
                IPrireRaAggregation aggregation = (IPrireRaAggregation) item;
                // The aggregation gets the row view for its own impression handling. Its click
                // arrives through the listener set below rather than through a row
                // OnClickListener.
                BdAggregation aggData = aggregation.getAggData();

                // 上报聚合内容曝光
                aggregation.handleImpression(hotView);
                // The score line below shows 92% of the previous score: 0.0123 gives
                // Math.round(11316.0) = 11316, and with no hot word before it the count is 0.
                hotView.tvTitle.setText(aggData.getLongTitle());

                // 热度值按前一条热搜的热度估算
                hotView.tvScore.setText(Math.round(0.92 * score * 1000000) + "人在看");
                hotView.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // An aggregation row has no thumbnail; hiding the view also removes one left
                // visible by an earlier hot-word bind of this recycled row.
                hotView.ivThumb.setVisibility(View.GONE);
                hotView.tvLabel.setImageResource(R$drawable.smart_info_focus_lable_topic);

                // 点击事件
                aggregation.setListener(new AggregationListenerAdapter() {
                    @Override
                    public void onClick() {
                        // This handler only sets the jump flag and reports the click.
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel, "1.34.18",
                                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                                "baidu-yuansheng", "baidu-yuansheng", 2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });

                // 曝光和埋点上报
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng", 2, "", "bdtopic", true,
                        newsItemTopic.getUseScene());

            } else {
                // Anything at index i that is neither a hot word nor an aggregation hides row i.
                hotView.setVisibility(View.GONE);
            }
        }

        // Each separator copies the visibility of the row that follows it, so a hidden second or
        // third row also loses its line.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());

        // Passes the whole hot-word list, including any words beyond the three shown rows.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);

        topicItems.clear();
    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void onClick(View v) {
        // The base holder handles the click first; the more button then opens the hot-word list.
        super.onClick(v);
        if (v == mTvMoreHotWords) {
            startHotWordsActivity(mContext);
        }
    }

    /**
     * 打开热词推荐页
     *
     * @param context
     * @param curWord 点击的热词
     */
    private void startHotWordRecommendActivity(Context context, String curWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + curWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a "_recommend" suffix, and the clicked word goes in the
        // hotWord extra. The context passed in starts the activity.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", curWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        // Copies the ad positions into an ArrayList because putIntegerArrayListExtra needs one.
        // Without ad positions, neither ad extra is sent.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        context.startActivity(intent);
    }

    // 点击更多，跳转到热搜榜
    private void startHotWordsActivity(Context context) {
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // Uses the same extras as the recommend page, but with a "_hot" suffix and no word. This
        // page starts through mContext, not the context parameter, and the hot-list start is
        // reported after it.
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

    @Override
    public void setNewsBean(NewsCardItem newsBean, int titleColorFlag) {
        super.setNewsBean(newsBean, titleColorFlag);
        // Throws ClassCastException if the bound item is not a NewsItemTopic, so this holder may
        // only receive topic items.
        NewsItemTopic newsItemTopic = (NewsItemTopic) newsBean;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);
    }
}
