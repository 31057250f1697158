/*
 * Shows a card that lists hot words fetched in batches of 10 from BdHotWordManager and opens a
 * recommendation page for the one tapped. The first batch loads when the card becomes visible with
 * no words cached; the error view shows loading, then either hides or turns into a retry page.
 * Later batches come from the endless-scroll listener, with the adapter footer showing progress.
 * Each batch is turned into CpuNativeCardItem objects before it reaches the adapter, and item
 * clicks and exposures are reported through PrireRaStatsUtils.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.activity.SmartInfoCpuRecChannelActivity;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.baiducpu.BdHotWordManager;
import com.smart.system.infostream.baiducpu.CpuNativeCardItem;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.R;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener
        , View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Filled only by the first successful load; show() checks whether it is empty to decide
     * whether to fetch.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel newsChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, newsChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        // The layout is inflated into this view, so the lookups below must follow it, and
        // initRecyclerView must run after mRecyclerView is assigned.
        inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    private void handleLoadMore() {
        // The footer ends with the same fixed tip whether or not the batch had any words, so an
        // empty batch only stops the spinner.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(data)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(data));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // The adapter gets this new page rather than mPrireRaPage, so the card's own widget
        // params do not reach the list items.
        PrireRaPage prireRaPage = new PrireRaPage();
        // Item images get a radius of 4, separate from the 30 used to clip the whole card.
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                .setImageCornerRadius(4)
        );
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Load-more support lets the footer handler used by handleLoadMore exist.
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(data)) {
                    // This card is passed in, and onClick treats a click on the error view as a
                    // retry that runs this method again.
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Cached words are replaced rather than appended, so a retry never duplicates
                    // entries.
                    mHotWords.clear();
                    mHotWords.addAll(data);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(data));
                }
            }
        });
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // May be null; the ad list and its placement id are then left out of the intent.
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        // The card's own widget params are used here, not the page given to the adapter, and they
        // must be non-null because they are read directly.
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context,
                SmartInfoCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius())
                ;
        if (null != listAdPos) {
            // putIntegerArrayListExtra needs an ArrayList, so the list is wrapped in one.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> data) {
        List<CpuNativeCardItem> cpuNativeCardItemList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CpuNativeCardItem cpuNativeCardItem = new CpuNativeCardItem(data.get(i).getData());
            // Every converted item gets the same display value and view type; order follows the
            // input list.
            cpuNativeCardItem.setDisplay(1004);
            // item view type of a hot word
            cpuNativeCardItem.setItemViewType(10);
            cpuNativeCardItemList.add(cpuNativeCardItem);
        }
        return cpuNativeCardItemList;
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show(boolean isShowing) {
        super.show(isShowing);
        // The fetch runs only when becoming visible with nothing cached, so a failed load is
        // retried on the next show but a successful one is not repeated.
        if (isShowing && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void onItemClick(boolean isLongClick, View view, NewsCardItem item, int position, int viewId) {
        // Only view id 10 on a CpuNativeCardItem opens the recommend page and logs a click; other
        // clicks are ignored.
        if (viewId == 10 && item instanceof CpuNativeCardItem) {
            final CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
            startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
            PrireRaStatsUtils.info_click(mMultiChannel, cpuNativeCardItem);
        }
    }

    @Override
    public void onItemExposure(View view, NewsCardItem item, int position, int viewId) {
        // The cast assumes every exposed item is an InfoStreamNewsBean.
        InfoStreamNewsBean data = (InfoStreamNewsBean) item;
        PrireRaStatsUtils.info_exp(mMultiChannel, data);
    }

    @Override
    public void onItemMisLike(View view, NewsCardItem item, int position, int viewId) {

    }

    @Override
    public void onClickFavorite(View view, NewsCardItem item, boolean isLeft, Runnable runnable) {

    }
}
