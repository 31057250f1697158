/*
 * Shows a card whose list is filled with hot words fetched from BdHotWordManager in pages of 10
 * and opens a recommendation screen for the word a user taps. The first page is loaded by
 * loadMoreFirst when show is called with autoRefresh and nothing is cached yet, while the error
 * view shows loading, failure or is hidden. Later pages come from handleLoadMore, driven by the
 * scroll listener, with the adapter footer showing progress. Every fetched word is turned into a
 * CpuNativeCardItem by toCpuNativeCardItem, and this card receives item clicks and exposures from
 * the adapter to start the activity and report statistics.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.app.sdk.news.core.main.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWord;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWordManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.app.sdk.news.core.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.app.sdk.news.core.infostream.R;

/**
 *  百度元生推荐的热词
 */
public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View
        .OnClickListener {
    
    static final String TAG = "HotWordsCardView";
    private PrireRaRecyclerView mRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Holds only the words from the first successful load; show checks it for emptiness, so a
     * failed or empty first load leaves it empty and the next auto-refreshing show tries again.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();


    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        // Inflates the layout into this view, so the error page and list found below are children
        // of the card.
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        
        // 设置圆角
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        // Both the error page and the list are clipped to the same radius so the card keeps
        // rounded corners whichever one is visible.
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }


    /**
     * Runs when the scroll listener reaches the end; the footer is switched to loading before the
     * request and back to "加载完成" after it, whether or not any words came back.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> value) {
                // Words from this path reach the adapter but are not added to mHotWords.
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(value)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(value));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }


    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The listener calls onLoadMore as the list nears its end, which leads into
        // handleLoadMore.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        
        // The list gets its own page object with an image corner radius of 4, separate from the
        // card's mPrireRaPage.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                        .setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Load-more support together with the scroll listener is what lets handleLoadMore drive
        // the footer handler.
        mMultiItemAdapter.setSupportLoadMore(true);
        // This card receives the adapter's click and exposure callbacks, handled in onItemClick
        // and onItemExposure.
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }


    /**
     * Loads the first page and also serves as the retry from the error view; on an empty or
     * missing-words result the error page is shown with this card passed in, otherwise the cache
     * is replaced and the list filled.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> value) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(value)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Clearing before adding keeps a retry from appending a second copy of the
                    // words.
                    mHotWords.clear();
                    mHotWords.addAll(value);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(value));
                }
            }
        });
    }


    @Override
    public void hide() {
        super.hide();
    }


    @Override
    public void show(boolean autoRefresh) {
        super.show(autoRefresh);
        // A show without autoRefresh never fetches, and a show with it fetches only while no first
        // page has been cached.
        if (autoRefresh) {
            if (com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
                loadMoreFirst();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The error view is handed this card in loadMoreFirst on failure, so a tap on it lands
        // here and retries the first load.
        if (view == mErrorView) {
            // 重新获取数据
            loadMoreFirst();
        }
    }

    /**
     *  跳转到热词推荐页
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // 使用频道的广告ID配置
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a "_recommend" suffix, so channel id 7 becomes "7_recommend"
        // for the opened screen.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            // Ad extras are added only when the channel has position ids; the list is copied into
            // an ArrayList because putIntegerArrayListExtra takes only that type.
            if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
            }
        context.startActivity(intent);
    }


    @Override
    public void onItemClick(boolean b, View view, NewsCardItem item, int position, int itemViewType) {
        // Only items of view type 10, the type toCpuNativeCardItem assigns, open the
        // recommendation screen and report a click.
        if (itemViewType == 10) {
            if (item instanceof CpuNativeCardItem) {
                CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
                startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel,
                        "1.34.18", 
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                        2, String.valueOf(cpuNativeCardItem.getDisplay()),
                        cpuNativeCardItem.getUseScene()
                );
            }
        }
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean b, Runnable runnable) {
    }

    @Override
    public void onItemMisLike(View view, NewsCardItem newsCardItem, int i, int i1) {
    }

    @Override
    public void onItemExposure(View view, NewsCardItem item, int position, int itemViewType) {
        // Reports exposure with the same version string, channel fields and source labels as the
        // click statistics, using the item's display value and use scene.
        InfoStreamNewsBean newsItem = (InfoStreamNewsBean) item;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                getContext(), mMultiChannel, "1.34.18",
                mMultiChannel.getPositionId(),
                mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                    2, "", String.valueOf(newsItem.getDisplay()), 
                    true, newsItem.getUseScene());
    }

    /**
     * Returns a new list of the items returned by each word's getData, after setting display to
     * 1004 and view type 10 on them in place; an empty input gives an empty list.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> bdHotWords) {
        List<CpuNativeCardItem> result = new ArrayList<>();
        for (int i = 0; i < bdHotWords.size(); i++) {
            CpuNativeCardItem bdNativeInfo = bdHotWords.get(i).getData();
            bdNativeInfo.setDisplay(1004);
            bdNativeInfo.setItemViewType(10);
            result.add(bdNativeInfo);
        }
        return result;
    }
}
