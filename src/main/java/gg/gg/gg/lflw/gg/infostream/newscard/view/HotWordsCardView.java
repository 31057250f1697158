/*
 * Card that shows hot words from BdHotWordManager as a vertical list in a PrireRaRecyclerView,
 * with an error page over it for the loading and failure states. The first batch of 10 is
 * requested when the card is shown in the foreground with no words held, or when the error page is
 * tapped. Later batches are requested by the scroll listener's onLoadMore, which also drives the
 * adapter's footer. Each word's CpuNativeCardItem is tagged with display 1004 and item type 10
 * before going to a MultiItemAdapter. Exposures and clicks come back through OnRvItemEventListener
 * and are reported to InfoStreamStatisticsPolicy; a click also opens PrireRaCpuRecChannelActivity
 * for the tapped word.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.activity.PrireRaCpuRecChannelActivity;
import com.news.feed.sdk.core.infostream.baiducpu.BdHotWord;
import com.news.feed.sdk.core.infostream.baiducpu.BdHotWordManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.List;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private PrireRaRecyclerView mRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Holds the words from the last successful first load. show() fetches only while this is
     * empty, so once it is filled, showing the card again does not reload.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mRecyclerView = (PrireRaRecyclerView) findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        // Must run after mRecyclerView is looked up, since it configures that field and builds the
        // adapter that the load callbacks use.
        initRecyclerView(context);
    }

    @Override
    public void onClick(View v) {
        // showLoadErrorPage registers this view as the error page's click listener, so a tap on
        // that page retries the first load.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void show(boolean isForegroundShow) {
        super.show(isForegroundShow);
        // Only a foreground show with no words held starts a load; a background show or a filled
        // list leaves the card as it is.
        if (isForegroundShow && com.smart.system.commonlib.CommonUtils.isEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    /**
     * Shows the loading page, then asks for 10 words. An empty result turns the error page into a
     * tappable retry page; otherwise the error page is hidden and both mHotWords and the adapter
     * receive the new batch.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdHotWords) {
                if (com.smart.system.commonlib.CommonUtils.isEmpty(bdHotWords)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                }else {
                    mErrorView.setGone();
                    mHotWords.clear();
                    mHotWords.addAll(bdHotWords);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(bdHotWords));
                }
            }
        });
    }

    /**
     * Unwraps each word into the CpuNativeCardItem it carries and tags that item in place before
     * adding it to the result list, keeping the input order.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> list) {
        List<CpuNativeCardItem> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BdHotWord bdAdHotWord = list.get(i);
            CpuNativeCardItem data = bdAdHotWord.getData();
            data.setDisplay(1004);
            // Type 10 is the only type onItemClick acts on, so only items built here open the
            // recommend page.
            data.setItemViewType(10);
            ret.add(data);
        }
        return ret;
    }

    @Override
    public void hide() {
        super.hide();
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(context);
        mRecyclerView.addItemDecoration(itemDecoration);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        // Passes null as the wrapped listener, so only the base idle-state load-more check and the
        // adapter notifications run.
        EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);

        // A separate page with corner radius 4 configures the item views, apart from the card's
        // own mPrireRaPage.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // handleLoadMore relies on this adapter's footer handler to show progress while a fetch is
        // running.
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * Puts the footer in its loading state and asks for 10 more words. A non-empty result goes to
     * setData, and an empty one leaves the list unchanged; mHotWords is not touched here.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdHotWords) {
                if (!com.smart.system.commonlib.CommonUtils.isEmpty(bdHotWords)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(bdHotWords));
                }
                // Runs whether or not words arrived, so the footer leaves its loading state after
                // every callback.
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    @Override
    public void onItemExposure(View view, NewsCardItem news, int pos, int itemViewType) {
        // Items reported here must be InfoStreamNewsBean instances, or this cast throws.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) news;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", String.valueOf(infoStreamNewsBean.getDisplay()), true, infoStreamNewsBean.getUseScene());
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem news, boolean select, Runnable apiRunnable) {

    }

    @Override
    public void onItemMisLike(View view, NewsCardItem news, int pos, int itemViewType) {

    }

    @Override
    public void onItemClick(boolean supportClick, View v, NewsCardItem news, int pos, int itemViewType) {
        // Accepts only type 10 CpuNativeCardItems, which are the items toCpuNativeCardItem builds;
        // any other click is ignored.
        if (itemViewType != 10 || !(news instanceof CpuNativeCardItem)) {
            return;
        }

        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) news;
        startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, String.valueOf(cpuNativeCardItem.getDisplay()), cpuNativeCardItem.getUseScene());
    }

    /**
     * Channel id and name get a _recommend suffix, so an id of 7 is sent as 7_recommend. Ad
     * padding and image corner radius come from the card's own page params, not from the radius-4
     * page used for list items.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " +hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId()+ "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());

        // Ad positions and the ad place id are sent only when the channel has a position list.
        // That list is copied into an ArrayList because putIntegerArrayListExtra needs one.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos));
            intent.putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }
}
