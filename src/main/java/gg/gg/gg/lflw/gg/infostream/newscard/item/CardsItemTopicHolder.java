/*
 * Binds a topic card in the news feed: up to three rows, filled first from the item's hot words
 * and then from its optional aggregation, each with a rank badge, title, viewer count and label.
 * Hot-word rows load a thumbnail and open the recommendation screen on tap. The aggregation row
 * handles its own impression and click, and only reports back through a listener. A separate
 * more-hot-words button opens the full hot-words screen. Both launches copy the channel's
 * position, ad positions and widget display settings into the Intent, and every bound row logs an
 * exposure event.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.IPrireRaAggregation;
import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.activity.HotWordsActivity;
import gg.gg.gg.lflw.gg.infostream.activity.PrireRaCpuRecChannelActivity;
import gg.gg.gg.lflw.gg.infostream.aggregation.AggregationListenerAdapter;
import gg.gg.gg.lflw.gg.infostream.aggregation.BdAggregation;
import com.news.feed.sdk.core.infostream.baiducpu.BdHotWord;
import com.news.feed.sdk.core.infostream.baiducpu.BdHotWordManager;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsItemTopic;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TopicHotView;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.ArrayList;
import java.util.List;

public class CardsItemTopicHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code in the tag tells log lines from separate holder instances apart.
     */
    private final String TAG = "CardsItemTopicHolder-" + Integer.toHexString(hashCode());

    /**
     * Row views in display order; index i pairs with RANK_DRAWABLE_RES_ID[i] in fillViews.
     */
    private final TopicHotView[] mHotViews;
    /**
     * Separators before the second and third rows; fillViews gives each one the visibility of the
     * row it precedes.
     */
    private final View[] mVLines;
    private View mTvMoreHotWords;

    private View mContentView;

    public CardsItemTopicHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isDarkMode, prireRaPage);
        itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        // Clearing the item-level listener leaves the more button and the individual rows as the
        // only tap targets on this card.
        itemView.setOnClickListener(null);
        mContentView=itemView.findViewById(R.id.contentView);
        mHotViews=new TopicHotView[]{
                itemView.findViewById(R.id.topicHotView1),
                itemView.findViewById(R.id.topicHotView2),
                itemView.findViewById(R.id.topicHotView3)
        };
        mVLines = new View[]{
                itemView.findViewById(R.id.line1),
                itemView.findViewById(R.id.line2)
        };
        mTvMoreHotWords = itemView.findViewById(R.id.tvMoreHotWords);
        // Routes taps on the button through onClick below, which matches the view by reference
        // after the base handling.
        mTvMoreHotWords.setOnClickListener(this);
        ViewUtils.setGradientDrawable(mContentView,3,new int[]{0xFFFFEFE8, 0xFFFFFBE9},0,0xFFFFFFFF);
        DebugLogUtil.d(TAG,"ctor mImageCornerRadius:"+mImageCornerRadius);
        // Applies the corner radius held by the base class to every row thumbnail once, at
        // construction.
        for (TopicHotView hotView:mHotViews) {
            hotView.ivThumb.setCornerRadius(mImageCornerRadius);
        }
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==mTvMoreHotWords){
            startHotWordsActivity(mContext);
        }
    }

    /**
     * Launches the full hot-words list for the current channel; the channel id and name get a _hot
     * suffix, so id 42 is sent as 42_hot. The Intent is started from mContext, and the hot-list
     * statistic is then recorded with source topic.
     */
    private void startHotWordsActivity(Context activity) {
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(activity, HotWordsActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_hot")
                .putExtra("channelName", mMultiChannel.getName() + "_hot")
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius())
                ;
        // Ad extras are added only when the channel has a position list; it is copied into an
        // ArrayList because this Intent extra takes that type.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        mContext.startActivity(intent);
        InfoStreamStatisticsPolicy.start_hot_list("topic");
    }

    /**
     * Same extras as startHotWordsActivity plus the tapped word, with a _recommend suffix on
     * channel id and name, started from the given context.
     */
    private void startHotWordRecommendActivity(Context activity, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(activity, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius())
                ;
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        activity.startActivity(intent);
    }

    /**
     * Rank badges for rows one to three; the length matches the three slots iterated in fillViews.
     */
    private static final int[] RANK_DRAWABLE_RES_ID=new int[]{
            R.drawable.smart_info_focus_1,
            R.drawable.smart_info_focus_2,
            R.drawable.smart_info_focus_3,
    };

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast requires this holder to be bound only to NewsItemTopic items; any other type
        // throws ClassCastException.
        NewsItemTopic newsItemTopic=(NewsItemTopic) newsBean;
        DebugLogUtil.d(TAG, "setNewsBean " + newsItemTopic);
        fillViews(newsItemTopic);
    }

    @SuppressLint("SetTextI18n")
    private void fillViews(NewsItemTopic newsItemTopic){
        DebugLogUtil.d(TAG,"fillViews "+newsItemTopic);
        // Merged candidates: all hot words first, then the aggregation if present, so the
        // aggregation only gets a row when there are fewer than three hot words.
        ArrayList<Object> list = new ArrayList<>();
        List<BdHotWord> hotWords = newsItemTopic.getHotWords();
        // getHotWords must not return null, or addAll throws NullPointerException.
        list.addAll(hotWords);
        if(newsItemTopic.getAggregation()!=null){
            list.add(newsItemTopic.getAggregation());
        }
        // Carries the score of the most recent hot-word row so an aggregation row after it can
        // derive its count.
        double hotWordScore=0;
        for (int i = 0; i < 3; i++) {
            Object obj = CommonUtils.getListIndex(list, i);
            TopicHotView view=mHotViews[i];
            if(obj instanceof BdHotWord){
                view.setVisibility(View.VISIBLE);
                BdHotWord bdHotWord = (BdHotWord) obj;
                view.tvTitle.setText(bdHotWord.getHotWord());
                hotWordScore=bdHotWord.getScore();
                // Score scaled by one million and rounded, then the fixed suffix: a score of
                // 0.0123 shows as 12300 followed by the suffix.
                view.tvScore.setText(Math.round(hotWordScore*1000000)+"人在看");

                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                // Thumbnail visibility is set in both branches because holders are reused and an
                // aggregation row hides the thumbnail.
                view.ivThumb.setVisibility(View.VISIBLE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_hot);

                // The thumbnail URL gets the https: scheme prepended before loading.
                Glide.with(mContext).load("https:"+bdHotWord.getThumbUrl()).into(view.ivThumb);
                // Tapping a hot-word row opens the recommendation screen for that word, flags the
                // position as having jumped to another page, and logs a bdhot click.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHotWordRecommendActivity(mContext, bdHotWord.getHotWord());
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                                null, "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdhot", newsItemTopic.getUseScene());
                    }
                });
                // Exposure is logged on each bind, so rebinding the same card logs it again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        null,  "baidu-yuansheng",  "baidu-yuansheng",
                        2, "", "bdhot", true, newsItemTopic.getUseScene());
            }else if(obj instanceof IPrireRaAggregation){
                view.setVisibility(View.VISIBLE);
                IPrireRaAggregation aggregation = (IPrireRaAggregation) obj;
                BdAggregation bdAgg = aggregation.getAggData();
                // Impression handling is delegated to the aggregation, with this row as its view.
                aggregation.handleImpression(view);
                view.tvTitle.setText(bdAgg.getLongTitle());
                // Shown as 92% of the preceding hot word's count: with score 0.005 the last
                // hot-word row shows 5000 and this row 4600. With no hot word before it the score
                // is still 0, and the row shows 0.
                view.tvScore.setText(Math.round(hotWordScore*0.92*1000000)+"人在看");

                view.tvRank.setImageResource(RANK_DRAWABLE_RES_ID[i]);
                view.ivThumb.setVisibility(View.GONE);
                view.tvLabel.setImageResource(R.drawable.smart_info_focus_lable_topic);

                // The aggregation drives its own click; this listener only sets the jump flag and
                // logs a bdtopic click.
                aggregation.setListener(new AggregationListenerAdapter(){
                    @Override
                    public void onClick() {
                        InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mMultiChannel,
                                "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                                null, "baidu-yuansheng", "baidu-yuansheng",
                                2, "bdtopic", newsItemTopic.getUseScene());
                    }
                });
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        null,  "baidu-yuansheng",  "baidu-yuansheng",
                        2, "", "bdtopic", true, newsItemTopic.getUseScene());
            }else {
                // Rows with no hot-word or aggregation candidate are hidden.
                view.setVisibility(View.GONE);
            }
        }
        // A separator shows exactly when the row below it is visible, so a hidden row leaves no
        // dangling line.
        mVLines[0].setVisibility(mHotViews[1].getVisibility());
        mVLines[1].setVisibility(mHotViews[2].getVisibility());
        // Passes the whole hot-word list, including words beyond the three shown, to the shared
        // manager.
        BdHotWordManager.getInstance().handleHotWordsUseResult(hotWords);
        list.clear();
    }

}
