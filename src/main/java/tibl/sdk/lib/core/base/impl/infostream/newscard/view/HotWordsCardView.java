/*
 * Hot-word list card built from a recycler view and a loading/error page in one layout. The first
 * load and each further page both call BdHotWordManager.lodeMore with 10, turn the result into
 * CpuNativeCardItem rows of view type 10 and hand them to a MultiItemAdapter. The first load also
 * keeps the words in mHotWords, which show checks to avoid loading again. The card is the
 * adapter's event listener, logging clicks on type 10 rows and every exposure. It is also the
 * retry handler for the error page.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.core.base.impl.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * Card listing hot words. The first page loads behind the loading/error page, further pages load
 * on scroll, and tapping an item opens PrireRaCpuRecChannelActivity for that word.
 */
public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, OnClickListener {
    static final String TAG = "HotWordsCardView";

    private PrireRaRecyclerView mRecyclerView;

    private NewsCardPagerErrorView mErrorView;

    private MultiItemAdapter mMultiItemAdapter;

    /**
     * Filled only by loadMoreFirst and replaced as a whole on success. Paging through
     * handleLoadMore never adds to it, so it holds the first page only.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage mPrireRaPage) {
        super(context, multiChannel, mPrireRaPage);
        setBackgroundColor(Color.WHITE);
        // The views are looked up after inflating and before initRecyclerView, which needs
        // mRecyclerView.
        inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    @Override
    public void onClick(View v) {
        // loadMoreFirst hands this card to the error page as its click handler, so a tap there
        // retries the first load.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void show(boolean isReload) {
        super.show(isReload);

        // A reload fetches only while no words are held. Once the first page has succeeded, later
        // reloads keep what the adapter already shows.
        if (isReload) {
            if (CommonUtils2.isEmptyList(mHotWords)) {
                loadMoreFirst();
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Starts the footer's loading state, then ends it with the finished text whatever comes back.
     * An empty result leaves the adapter data untouched.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bean) {
                if (!CommonUtils2.isEmptyList(bean)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(bean));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // No wrapped listener is passed. The anonymous subclass supplies the onLoadMore hook that
        // the base listener calls when scrolling stops near the end.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // A separate page object with image corner radius 4 for the list items; mPrireRaPage is
        // not used here.
        PrireRaPage page = new PrireRaPage();
        page.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, page, null);
        mMultiItemAdapter.setSupportLoadMore(true);
        // Registering this card routes item clicks and exposures to onItemClick and
        // onItemExposure.
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * An empty result turns the loading page into the error page, with this card as retry handler.
     * A non-empty one hides the page, stores the words and fills the adapter.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bean) {
                if (CommonUtils2.isEmptyList(bean)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    mHotWords.clear();
                    mHotWords.addAll(bean);
                    List<CpuNativeCardItem> listCpuNativeCardItem = toCpuNativeCardItem(bean);
                    mMultiItemAdapter.setData(listCpuNativeCardItem);
                }
            }
        });
    }

    /**
     * The channel id and name get a _recommend suffix, so channel 7 named News opens as
     * 7_recommend and News_recommend. The ad position ids and ad place id are added only when the
     * channel has a position list.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", String.valueOf(mMultiChannel.getId()) + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds)).putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Sets display 1004 and view type 10 on each object that getData returns and collects them in
     * input order. View type 10 is the only case onItemClick acts on.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> bean) {
        List<CpuNativeCardItem> temp = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            CpuNativeCardItem data = bean.get(i).getData();
            data.setDisplay(1004);
            data.setItemViewType(10);
            temp.add(data);
        }
        return temp;
    }


    @Override
    public void onItemClick(boolean isCombo, View v, NewsCardItem itemBean, int position, int viewType) {
        // Other view types are ignored. For type 10 the recommend screen opens first, then the
        // click is logged with the item's display value.
        switch (viewType) {
            case 10:
                if (itemBean instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) itemBean;
                    startHotWordRecommendActivity(getContext(),cpuNativeCardItem.getHotWord());
                    InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, String.valueOf(cpuNativeCardItem.getDisplay()), cpuNativeCardItem.getUseScene());
                }
                break;
        }
    }

    @Override
    public void onItemMisLike(View v, NewsCardItem itemBean, int position, int viewType) {

    }

    @Override
    public void onClickFavorite(View v, NewsCardItem itemBean, boolean select, Runnable runContain) {

    }

    @Override
    public void onItemExposure(View view, NewsCardItem mNewsCardItem, int position, int viewType) {
        // Logs the exposure with the item's display value and use scene, read through
        // InfoStreamNewsBean. Unlike clicks, exposures are not filtered by view type.
        InfoStreamNewsBean itemBean = (InfoStreamNewsBean) mNewsCardItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", String.valueOf(itemBean.getDisplay()), true, itemBean.getUseScene());

    }
}
