/*
 * Shows a card that lists hot words in a RecyclerView, fetched in batches of 10 from the
 * BdHotWordManager singleton. The first batch is requested when the card is reselected while no
 * hot words are held. During that fetch mErrorView shows a loading page, then either hides or
 * shows an error page whose tap retries. Scrolling to the end requests a further batch, with
 * progress shown in the adapter's footer. Items are tagged with view type 10, so tapping one opens
 * PrireRaCpuRecChannelActivity for its hot word, and both clicks and exposures are reported to
 * InfoStreamStatisticsPolicy.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.sdk.media.news.feed.core.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWord;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.media.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.media.news.feed.infostream.R;

/**
 * 百度cpu热词卡片
 */
public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    /**
     * Log tag shared by the debug messages in this class.
     */
    static final String TAG = "HotWordsCardView";
    /**
     * Covers the list while the first batch loads or when it comes back empty, and acts as the
     * retry button.
     */
    private NewsCardPagerErrorView mErrorView;
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Filled only by loadMoreFirst; while it stays empty, show(true) asks for the first batch
     * again.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        // The layout is inflated into this view itself, so the findViewById calls below look up
        // its children.
        inflate(context, R.layout.smart_info_card_hot_words, this);

        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Both the error page and the list are clipped to the same corner radius of 30, so the
        // card keeps its rounded shape whichever one is visible.
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        // Must run after the lookups above, because it configures mRecyclerView.
        initRecyclerView(context);

    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                // Reaching the end of the list starts the next batch.
                handleLoadMore();
            }
        });

        // A separate page object is built so the list's items use a 4px image corner radius
        // without touching the card's own mPrireRaPage.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Enables the footer whose FooterUIHandler handleLoadMore drives.
        mMultiItemAdapter.setSupportLoadMore(true);
        // Routes item clicks and exposures back to this view's onItemClick and onItemExposure.
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * Puts the footer into its loading state and asks for 10 more hot words. A non-empty batch is
     * passed to setData. The footer is always closed with a completion message, even when nothing
     * came back.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdInfos) {
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(bdInfos)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(bdInfos));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    /**
     * Fetches the first batch of 10 behind the loading page, and decides between the error page
     * and the list.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdInfos) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(bdInfos)) {
                    // Passing this view as the listener sends a tap on the error page to onClick,
                    // which retries.
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Clearing before addAll keeps a retry from holding two copies of the words.
                    mHotWords.clear();
                    mHotWords.addAll(bdInfos);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(bdInfos));
                }
            }
        });
    }

    @Override
    public void show(boolean isReselected) {
        super.show(isReselected);
        if (isReselected) {
            // The first batch is requested only on reselection with no words held. A plain show,
            // or one after a successful load, fetches nothing.
            if (com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
                loadMoreFirst();
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        // Only the error view triggers a reload; any other clicked view is ignored.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    /**
     * 启动热词推荐activity
     *
     * @param hotWord 热词
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // May be null, in which case the activity gets no list-ad extras.
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // Channel id and name get a "_recommend" suffix, so a channel with id "news" opens as
        // "news_recommend". The widget params come from the card's own mPrireRaPage, not from the
        // 4px page built for the list.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            // The list is copied into an ArrayList because putIntegerArrayListExtra accepts only
            // that type.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(boolean isFeed, View itemView, NewsCardItem item, int position, int itemViewType) {
        // Type 10 is the view type toCpuNativeCardItem assigns, so only hot-word items open the
        // recommend activity.
        if (itemViewType == 10 && item instanceof CpuNativeCardItem) {
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
            String hotWord = cpuNativeCardItem.getHotWord();
            startHotWordRecommendActivity(getContext(), hotWord);

            // The statistic carries the item's display value, which toCpuNativeCardItem sets to
            // 1004, together with its use scene.
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "1.34.18",
                    mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, String.valueOf(cpuNativeCardItem.getDisplay()), cpuNativeCardItem.getUseScene());
        }
    }

    @Override
    public void onItemMisLike(View itemView, NewsCardItem item, int position, int itemViewType) {

    }

    @Override
    public void onItemExposure(View itemView, NewsCardItem item, int position, int itemViewType) {
        // The item is read as an InfoStreamNewsBean to get its display value and use scene for the
        // exposure statistic.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "1.34.18",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "",
                String.valueOf(bean.getDisplay()), true, bean.getUseScene());
    }

    @Override
    public void onClickFavorite(View itemView, NewsCardItem item, boolean liked, Runnable callback) {

    }

    /**
     * Returns the CpuNativeCardItem of each hot word, in input order, with display set to 1004 and
     * view type set to 10. An empty input gives an empty list.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> bdInfos) {
        List<CpuNativeCardItem> cpuNativeCardItems = new ArrayList<>();
        for (int i = 0; i < bdInfos.size(); i++) {
            BdHotWord bdInfo = bdInfos.get(i);
            CpuNativeCardItem cpuNativeCardItem = bdInfo.getData();
            cpuNativeCardItem.setDisplay(1004);
            cpuNativeCardItem.setItemViewType(10);
            cpuNativeCardItems.add(cpuNativeCardItem);
        }
        return cpuNativeCardItems;
    }
}
