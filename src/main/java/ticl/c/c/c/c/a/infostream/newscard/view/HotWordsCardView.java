/*
 * A card view that lists hot words, fetched in batches of 10 from the hot-word manager singleton,
 * and opens a recommendation channel activity when one is tapped. Hot words are fetched the first
 * time the card is shown with animation while mHotWords is empty. Until they arrive, the error
 * view shows a loading page. An empty result shows the error page instead, and tapping it retries
 * through onClick. After that, reaching the end of the list fetches further batches and shows
 * progress in the adapter footer. Item clicks and exposures are also reported to the statistics
 * policy.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWord;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWordManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public class HotWordsCardView extends AbsNewsCardView implements
        BaseMultiItemAdapter.OnRvItemEventListener,
        View.OnClickListener {

    static final String TAG = "HotWordsCardView";

    private PrireRaRecyclerView mRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    private MultiItemAdapter mMultiItemAdapter;

    /**
     * Filled only by the first successful load. Show() treats it being empty as the sign that
     * nothing has loaded yet.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context,
                            @NonNull MultiChannel multiChannel,
                            @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        RelativeLayout.inflate(context, R$layout.smart_info_card_hot_words, this);
        this.mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        this.mRecyclerView = (PrireRaRecyclerView) findViewById(R$id.recyclerView);
        // Both the error page and the list are clipped with a corner radius of 3 * 10 = 30, so
        // they match whichever one is visible.
        CommonUtils.setClipViewCornerRadius(this.mErrorView, 3 * 10);
        CommonUtils.setClipViewCornerRadius(this.mRecyclerView, 3 * 10);
        initRecyclerView(context);
    }

    private void handleLoadMore() {
        // The footer enters its loading state before the request. The callback always takes it out
        // again, even when the batch is empty.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> items) {
                // An empty batch leaves the adapter's current items in place.
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(items)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(items));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener calls handleLoadMore when the list nears its end. The adapter is
        // attached after the listener, in the same setup.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // The adapter gets its own page with image corner radius 4, separate from mPrireRaPage,
        // which is still used when building the launch intent.
        PrireRaPage adapterPrireRaPage = new PrireRaPage();
        adapterPrireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                .setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, adapterPrireRaPage, null);
        // The adapter is told it supports load more, which goes with the footer calls that
        // handleLoadMore makes.
        mMultiItemAdapter.setSupportLoadMore(true);
        // Item clicks and exposures come back to this view through the OnRvItemEventListener
        // methods below.
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10,
                new FnRunnable<List<BdHotWord>>() {
                    @Override
                    protected void call(@NonNull List<BdHotWord> items) {
                        // With no items, the error page gets this view as its click listener, so
                        // tapping it reaches onClick, which calls this method again.
                        if (com.smart.system.commonlib.CommonUtils.isListEmpty(items)) {
                            mErrorView.showLoadErrorPage(HotWordsCardView.this);
                            return;
                        }
                        mErrorView.setGone();
                        // Clearing before addAll makes mHotWords hold exactly this batch, so it is
                        // never empty after a successful first load.
                        mHotWords.clear();
                        mHotWords.addAll(items);
                        mMultiItemAdapter.setData(toCpuNativeCardItem(items));
                    }
                });
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPosId = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a "_recommend" suffix, so id "7" becomes "7_recommend". The
        // padding flag and corner radius come from mPrireRaPage, not from the adapter's page with
        // radius 4.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        // Ad position and place extras are added only when the channel has an ad position list.
        // The list is copied into an ArrayList because putIntegerArrayListExtra takes only that
        // type.
        if (listAdPosId != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPosId))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Each hot word's data item gets display 1004 and view type 10 before it is returned in order.
     * Type 10 is the view type that onItemClick acts on.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> items) {
        List<CpuNativeCardItem> mItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            CpuNativeCardItem cpuNativeCardItem = items.get(i).getData();
            cpuNativeCardItem.setDisplay(1004);
            cpuNativeCardItem.setItemViewType(10);
            mItems.add(cpuNativeCardItem);
        }
        return mItems;
    }

    @Override
    public void show(boolean animationFlag) {
        super.show(animationFlag);
        // Loading happens only on an animated show while nothing has loaded yet. Showing the card
        // again after a successful load does not fetch again.
        if (animationFlag && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onItemClick(boolean clickAdapter, View view, NewsCardItem newsCardItem, int position, int itemViewType) {
        // Only view-type-10 CpuNativeCardItem clicks open the activity and are counted. Any other
        // click is ignored.
        if (itemViewType == 10 && newsCardItem instanceof CpuNativeCardItem) {
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsCardItem;
            startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
            // The click is reported after the activity is started, with the item's display value
            // as a string, for example "1004".
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                    getContext(),
                    mMultiChannel,
                    "1.34.18",
                    mMultiChannel.getPositionId(),
                    mMultiChannel.getId(),
                    null,
                    "baidu-yuansheng",
                    "baidu-yuansheng",
                    2,
                    String.valueOf(cpuNativeCardItem.getDisplay()),
                    cpuNativeCardItem.getUseScene()
            );
        }
    }

    @Override
    public void onItemExposure(View view, NewsCardItem newsCardItem, int position, int itemViewType) {
        // Every exposed item is cast to InfoStreamNewsBean, and its display and use scene are
        // reported.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                getContext(),
                mMultiChannel,
                "1.34.18",
                mMultiChannel.getPositionId(),
                mMultiChannel.getId(),
                null,
                "baidu-yuansheng",
                "baidu-yuansheng",
                2,
                "",
                String.valueOf(infoStreamNewsBean.getDisplay()),
                true,
                infoStreamNewsBean.getUseScene()
        );
    }

    @Override
    public void onItemMisLike(View view, NewsCardItem newsCardItem, int position, int itemViewType) {

    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean isFavorite, Runnable f) {

    }

    @Override
    public void onClick(View v) {
        // Only a click on the error view reloads. It gets this view as its listener when a first
        // load comes back empty.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }
}
