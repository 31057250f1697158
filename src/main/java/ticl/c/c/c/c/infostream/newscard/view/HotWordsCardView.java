/*
 * Shows a white card with a vertical list of hot words and loads them in pages of 10 from
 * BdHotWordManager. The first load runs from show() only while mHotWords is empty, and the error
 * view shows its loading and error states; later pages are fetched when the endless scroll
 * listener fires, with the adapter's footer showing progress. Each word is turned into a
 * CpuNativeCardItem for MultiItemAdapter, which reports clicks and exposures back through this
 * view as its listener. A click opens PrireRaCpuRecChannelActivity with the keyword and channel
 * extras and records click statistics.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWord;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWordManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

/**
 * 热点推荐Card View
 */
public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Only loadMoreFirst fills this list, and show() treats it being non-empty as "first page
     * already loaded".
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    /**
     * Covers the loading and error states; onClick retries when this view is the one clicked.
     */
    private NewsCardPagerErrorView mErrorView;

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        setBackgroundColor(Color.WHITE);

        // The layout is inflated into this view itself, so the findViewById calls below can
        // resolve its children.
        RelativeLayout.inflate(context, R$layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R$id.errorPage);
        mRecyclerView = findViewById(R$id.recyclerView);

        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);

        initRecyclerView(context);
    }

    /**
     * Shows the loading page, then swaps in the first page or an error page depending on whether
     * the callback gets any words.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        int pageSize = 10;
        BdHotWordManager.getInstance().lodeMore(pageSize, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdHotWords) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(bdHotWords)) {
                    // 显示错误
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();

                    // Clearing first makes a retry or repeated first load replace the cached words
                    // rather than append to them.
                    mHotWords.clear();
                    mHotWords.addAll(bdHotWords);

                    List<CpuNativeCardItem> itemList = toCpuNativeCardItem(bdHotWords);
                    // The error view was hidden just before, so the list is visible when the
                    // adapter gets its data.
                    mMultiItemAdapter.setData(itemList);
                }
            }
        });
    }

    /**
     * Driven by the scroll listener; the footer is put into its loading state before the request
     * and the callback always ends it, whether or not words arrived.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        int pageSize = 10;
        BdHotWordManager.getInstance().lodeMore(pageSize, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdHotWords) {
                // An empty result leaves the adapter as it was; mHotWords is not touched here, so
                // show() still sees the first page as loaded.
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(bdHotWords)) {
                    List<CpuNativeCardItem> itemList = toCpuNativeCardItem(bdHotWords);
                    mMultiItemAdapter.setData(itemList);
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    /**
     * Builds a new list in input order from the item each BdHotWord returns via getData, setting
     * display 1004 and item view type 10 on every item; an empty input gives an empty list.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> dataList) {
        List<CpuNativeCardItem> itemList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            BdHotWord hotWord = dataList.get(i);
            CpuNativeCardItem nativeCardItem = hotWord.getData();
            nativeCardItem.setDisplay(1004);
            nativeCardItem.setItemViewType(10);
            itemList.add(nativeCardItem);
        }
        return itemList;
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The listener is attached to mRecyclerView and calls handleLoadMore from onLoadMore.
        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);

        // A separate PrireRaPage with image corner radius 4 is given to the adapter, so list
        // images use that radius instead of the host page's widget params.
        PrireRaPage prireRaPageClone = new PrireRaPage();
        prireRaPageClone.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPageClone, null);
        // Load-more support is turned on so the adapter can supply the footer handler that
        // handleLoadMore drives.
        mMultiItemAdapter.setSupportLoadMore(true);
        // This view receives the adapter's item events: clicks, exposures, dislikes and favorites.
        mMultiItemAdapter.setOnRvItemEventListener(this);

        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    @Override
    public void show(boolean b) {
        super.show(b);
        // Loads only when becoming visible with nothing cached; hiding and showing again after a
        // successful load does not refetch.
        if (b && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * The channel id and name get a "_recommend" suffix, so channel id 7 is sent as "7_recommend".
     * Widget params come from the host page, not the radius-4 copy given to the adapter.
     */
    private void startHotWordRecommendActivity(Context context, String keyword) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + keyword);
        List<Integer> listAdPlaceIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId()).putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend").putExtra("hotWord", keyword)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        // Ad position and place extras are added only when the channel has an ad position list.
        if (listAdPlaceIds != null) {
            // The list is copied into an ArrayList because putIntegerArrayListExtra accepts only
            // ArrayList.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPlaceIds)).putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean b, Runnable runnable) {

    }

    @Override
    public void onItemClick(boolean isAdItem, View view, NewsCardItem newsCardItem, int i, int i1) {
        // Only items of view type 10, the value toCpuNativeCardItem assigns, and of type
        // CpuNativeCardItem open the recommend page.
        if (i1 == 10 && newsCardItem instanceof CpuNativeCardItem) {
            CpuNativeCardItem nativeCardItem = (CpuNativeCardItem) newsCardItem;
            String keyword = nativeCardItem.getHotWord();

            startHotWordRecommendActivity(getContext(), keyword);

            // The click is recorded after the activity is started, using the item's display value
            // and use scene.
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                    mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                    "baidu-yuansheng", 2, String.valueOf(nativeCardItem.getDisplay()),
                    nativeCardItem.getUseScene());
        }

    }

    @Override
    public void onItemMisLike(View view, NewsCardItem newsCardItem, int i, int i1) {

    }

    @Override
    public void onItemExposure(View view, NewsCardItem newsCardItem, int i, int i1) {
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        // Each exposure is recorded with the item's display value and use scene.
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng",
                "baidu-yuansheng", 2, "", String.valueOf(newsBean.getDisplay()),
                true, newsBean.getUseScene());
    }

    @Override
    public void onClick(View v) {
        // Only the error view registers this view as its click listener here, and tapping it
        // retries the first load.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }
}
