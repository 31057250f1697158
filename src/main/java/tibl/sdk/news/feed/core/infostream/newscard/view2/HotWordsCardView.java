/*
 * Shows a white, rounded-corner card that lists hot words in a RecyclerView and opens a
 * recommendation screen for the word tapped. loadMoreFirst fetches the first page when show
 * reports the card visible while mHotWords is still empty, or when the error view is clicked.
 * Later pages come from handleLoadMore, which the scroll listener triggers. Each fetch asks
 * BdHotWordManager for 10 words, turns each BdHotWord into its CpuNativeCardItem tagged for
 * hot-word display, and hands the list to the MultiItemAdapter. The adapter reports item clicks
 * and exposures back to this view, which logs them through InfoStreamStatisticsPolicy.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWord;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWordManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * 热词推荐卡片
 */
public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    /**
     * Holds only the words from the first successful page; handleLoadMore never adds to it, and
     * show() refetches while it is empty.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    private MultiItemAdapter mMultiItemAdapter;
    private NewsCardPagerErrorView mErrorView;
    private PrireRaRecyclerView mRecyclerView;

    public HotWordsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        // Inflates the layout with this view as parent, so the findViewById calls below find its
        // error page and list.
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Both views get a corner radius of 30. initRecyclerView must run after these lookups
        // because it configures mRecyclerView.
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    private void handleLoadMore() {
        // The footer enters its loading state before the request, and the callback below always
        // ends it, whether or not words arrive.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {

            @Override
            protected void call(@NonNull List<BdHotWord> cpuNativeCardItems) {
                // An empty page leaves the adapter data untouched but still closes the footer with
                // its finished message.
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(cpuNativeCardItems)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(cpuNativeCardItems));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The listener calls handleLoadMore when EndlessRecyclerOnScrollListener decides the list
        // is near its end. That call needs mMultiItemAdapter, which is assigned a few lines below
        // in this method.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // The adapter gets its own fresh PrireRaPage with an image corner radius of 4. The
        // mPrireRaPage given to the constructor is read in this class only when starting the
        // recommend activity.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Enables the adapter's load-more footer, whose handler handleLoadMore drives through
        // getFooterUIHandler.
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    private void loadMoreFirst() {
        // The loading page covers the list until the first page answers. An empty answer turns it
        // into an error page with this view as its click listener, so onClick can retry.
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> cpuNativeCardItems) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(cpuNativeCardItems)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Clearing before addAll makes a retry replace the stored words instead of
                    // duplicating them.
                    mHotWords.clear();
                    mHotWords.addAll(cpuNativeCardItems);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(cpuNativeCardItems));
                }
            }
        });
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // The ad position list is optional. The listAdPos and listAdId extras are added only when
        // it is non-null, copied into an ArrayList as putIntegerArrayListExtra requires.
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // The channel id and name get a "_recommend" suffix, for example id "news" becomes
        // "news_recommend", giving the opened screen its own channel identity.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> hotWords) {
        List<CpuNativeCardItem> result = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            BdHotWord bdHotWord = hotWords.get(i);
            // Each hot word supplies its card item, which is retagged through its setters before
            // being collected.
            CpuNativeCardItem cpuNativeCardItem = bdHotWord.getData();
            // hot word display type and item view type (the latter is checked in onItemClick)
            cpuNativeCardItem.setDisplay(1004);
            cpuNativeCardItem.setItemViewType(10);
            result.add(cpuNativeCardItem);
        }
        return result;
    }

    @Override
    public void onClickFavorite(View v, NewsCardItem adapterItem, boolean isFavorite, Runnable removeAction) {

    }

    @Override
    public void onItemClick(boolean hasAdPadding, View itemView, NewsCardItem adapterItem, int position, int itemViewType) {
        // Only items of view type 10 that are CpuNativeCardItem open the recommend screen and log
        // a click; other items are ignored.
        if (itemViewType == 10 && adapterItem instanceof CpuNativeCardItem) {
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) adapterItem;
            startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(),
                    mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2,
                    String.valueOf(cpuNativeCardItem.getDisplay()), cpuNativeCardItem.getUseScene());
        }

    }

    @Override
    public void onItemExposure(View itemView, NewsCardItem adapterItem, int position, int itemViewType) {
        // Every exposed item is logged. The item is cast to InfoStreamNewsBean to read its display
        // value and use scene.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) adapterItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2,
                "", String.valueOf(infoStreamNewsBean.getDisplay()), true, infoStreamNewsBean.getUseScene());
    }

    @Override
    public void onItemMisLike(View itemView, NewsCardItem infoStreamItem, int position, int itemViewType) {

    }

    @Override
    public void onClick(View v) {
        // Only clicks on the error view, which loadMoreFirst registers, trigger a reload.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show(boolean isVisibleToUser) {
        super.show(isVisibleToUser);
        // Fetching happens only on becoming visible with no stored words. Repeated show calls
        // after a successful first page do not refetch, while a failed first page is retried on
        // the next visible show.
        if (isVisibleToUser && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

}
