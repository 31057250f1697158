/*
 * Shows a card that lists hot words in a vertical RecyclerView, fetched in batches of 10 from the
 * BdHotWordManager singleton. The first load runs from show when auto-refresh is requested and no
 * words are held yet. During that load the error view serves as the loading, failure and retry
 * surface. Later batches are requested by the endless scroll listener while the adapter footer
 * shows progress. Each BdHotWord is wrapped as a hot-word CpuNativeCardItem; tapping one opens
 * SmartInfoCpuRecChannelActivity for that word, and taps and exposures are reported to
 * PrireRaStatsUtils.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.system.infostream.R;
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

import java.util.ArrayList;
import java.util.List;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import com.smart.system.infostream.newscard.bean.ItemViewType;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";

    /**
     * Holds the batch from the last successful first load. Only loadMoreFirst writes it, and show
     * checks whether it is empty to decide whether to fetch.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    private NewsCardPagerErrorView mErrorView;

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    /**
     * Fetches the next batch of 10 while the footer shows its loading state. A non-empty batch
     * goes to the adapter through setData. The footer is reset with the completion text whenever
     * the callback runs, including for an empty batch, so the spinner does not stay visible.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> object) {
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(object)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(object));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));// 布局管理器。
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each load-more signal from scrolling goes to handleLoadMore, which relies on
        // mMultiItemAdapter. That adapter is assigned later in this same method, before the
        // RecyclerView can scroll.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // A separate page with a 4px image corner radius is built for the adapter, so item images
        // do not take the radius from the card's own mPrireRaPage.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                .setImageCornerRadius(4));

        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * Shows the loading page, then either the error page (empty result) or the list (non-empty
     * result).
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> object) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(object)) {
                    // Passing this makes the card the error page's click listener, so a tap on it
                    // reaches onClick and retries.
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Clearing before addAll makes a retry replace the held words instead of
                    // appending to them.
                    mHotWords.clear();
                    mHotWords.addAll(object);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(object));
                }
            }
        });
    }

    /**
     * Builds the recommendation screen's extras from the card's own channel and mPrireRaPage, not
     * from the adapter's 4px page. For channel id 7 and name "news", this sends "7_recommend" and
     * "news_recommend".
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);

        List<Integer> listADPosId = mMultiChannel.getListADPositionIds();//广告设置的位置
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();

        Intent intent = new Intent(context, SmartInfoCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());

        if (listADPosId != null) {
            // The list is copied into an ArrayList because putIntegerArrayListExtra only accepts
            // that type. Both ad extras are left out when the channel has no ad positions.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPosId))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        context.startActivity(intent);
    }

    /**
     * Maps items one to one in order, so an empty list gives an empty result. Each item carries
     * both the hot-word display type and the hot-word view type, which lets onItemClick recognise
     * it.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> items) {
        List<CpuNativeCardItem> cpuNativeCardItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            CpuNativeCardItem item = new CpuNativeCardItem(items.get(i).getData());
            item.setDisplay(RecyclerViewBaseAdapter.ITEM_TYPE_CPU_HOT_WORD);
            item.setItemViewType(ItemViewType.ITEM_TYPE_HOT_WORD);
            cpuNativeCardItems.add(item);
        }
        return cpuNativeCardItems;
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show(boolean autoRefresh) {
        super.show(autoRefresh);
        // Auto-refresh triggers a fetch only while no words are held. Once a first load has
        // succeeded, later shows keep the existing list.
        if (autoRefresh && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean select, Runnable callback) {

    }

    @Override
    public void onClick(View view) {
        // Only taps on the error page matter here; they restart the first load.
        if (view == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void onItemClick(boolean selected, View view, NewsCardItem newsCardItem, int position, int itemViewType) {
        // Other view types, or items that are not CpuNativeCardItem, are ignored.
        if (itemViewType == ItemViewType.ITEM_TYPE_HOT_WORD && newsCardItem instanceof CpuNativeCardItem) {
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsCardItem;
            //热词新闻
            startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());

            // The click count is raised before info_click, so the reported item already includes
            // this tap.
            cpuNativeCardItem.addClickCount();
            PrireRaStatsUtils.info_click(mMultiChannel, cpuNativeCardItem);
        }
    }

    @Override
    public void onItemMisLike(View view, NewsCardItem newsCardItem, int position, int itemViewType) {

    }

    @Override
    public void onItemExposure(View view, NewsCardItem item, int position, int itemViewType) {
        // The unconditional cast requires every exposed item to be an InfoStreamNewsBean. Its
        // exposure count is raised before info_exp reports it.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        newsBean.addExpCount();
        PrireRaStatsUtils.info_exp(mMultiChannel, newsBean);
    }
}
