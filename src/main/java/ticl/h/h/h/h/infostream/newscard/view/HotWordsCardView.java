/*
 * A card that lists hot words as feed items and opens a recommendation screen for the tapped word.
 * The first batch of 10 is requested when the card is shown as the current fragment and holds no
 * words. An empty result puts up the error page, and tapping it repeats the request. After that,
 * settling the scroll near the end of the list asks BdHotWordManager for another 10 and drives the
 * adapter footer. Item clicks and exposures are reported through InfoStreamStatisticsPolicy with
 * the card's channel and position ids.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.sdk.lib.base.feed.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWord;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWordManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {

    static final String TAG = "HotWordsCardView";
    private MultiItemAdapter mMultiItemAdapter;
    private PrireRaRecyclerView mRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Filled only by the first successful load. show() checks whether it is empty, so once it
     * holds words the card does not reload when shown again.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mRecyclerView = (PrireRaRecyclerView) findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    @Override
    public void onItemClick(boolean longClick, View view, NewsCardItem newsCardItem, int position, int itemType) {
        // Type 10 is the view type that toCpuNativeCardItem assigns, so only hot-word items open
        // the recommendation screen and are counted as clicks.
        if (itemType == 10 && newsCardItem instanceof CpuNativeCardItem) {
            CpuNativeCardItem item = (CpuNativeCardItem) newsCardItem;
            startHotWordRecommendActivity(getContext(), item.getHotWord());
            String infoOption = "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME";
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, infoOption, mMultiChannel.getPositionId(),
                    mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, String.valueOf(item.getDisplay()), item.getUseScene());
        }
    }


    @Override
    public void onItemExposure(View view, NewsCardItem newsCardItem, int position, int itemType) {
        // Unlike clicks, exposure is reported for every item without checking its type.
        InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItem;
        String infoOption = "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME";
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, infoOption, mMultiChannel.getPositionId(),
                mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", String.valueOf(item.getDisplay()), true, item.getUseScene());
    }

    @Override
    public void onItemMisLike(View view, NewsCardItem item, int position, int itemType) {

    }

    @Override
    public void onClickFavorite(View ignore, NewsCardItem newsCardItem, boolean isFavorite, Runnable checkAnim) {

    }

    private void handleLoadMore() {
        // The footer's loading state is ended after every reply, empty or not, with the same fixed
        // text; an empty batch leaves the adapter data unchanged.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> result) {
                if (!CommonUtils2.isEmptyList(result)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(result));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more is wired through the endless listener, which calls onLoadMore when scrolling
        // settles near the last two items.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // A separate page with image corner radius 4 for the items; the card's own mPrireRaPage
        // is not used by the adapter.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                .setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    @Override
    public void onClick(View v) {
        // The card passes itself to showLoadErrorPage, so this method is reached from the error
        // view and retries the first load.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show(boolean isCurFragment) {
        super.show(isCurFragment);
        // Loads only for the visible fragment and only while no words are held, so switching tabs
        // back and forth does not repeat the request.
        if (isCurFragment && CommonUtils2.isEmptyList(mHotWords)) {
            loadMoreFirst();
        }
    }

    private void loadMoreFirst() {
        // The loading page covers the list until the reply arrives and is hidden only when the
        // result is non-empty.
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> result) {
                if (CommonUtils2.isEmptyList(result)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // The held list is replaced rather than appended to, so a retry does not
                    // duplicate words.
                    mHotWords.clear();
                    mHotWords.addAll(result);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(result));
                }
            }
        });
    }

    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> hotWords) {
        List<CpuNativeCardItem> cpuNativeCardItems = new ArrayList<>();
        for (int index = 0; index < hotWords.size(); index++) {
            CpuNativeCardItem item = hotWords.get(index).getData();
            // Each item returned by getData is changed in place. Display 1004 is later sent with
            // the stats, and view type 10 is what onItemClick checks. Ten hot words give ten items
            // in the same order.
            item.setDisplay(1004);
            item.setItemViewType(10);
            cpuNativeCardItems.add(item);
        }
        return cpuNativeCardItems;
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        String posId = mMultiChannel.getPositionId();
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        // Widget params come from the card's own page, not the adapter's page with radius 4, so
        // the opened screen uses the card's corner radius and ad padding.
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();

        // The channel id and name get a _recommend suffix, so a channel id of 12 becomes
        // "12_recommend".
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", posId)
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        // Ad extras are added only when the channel has ad positions. The list is copied into an
        // ArrayList because putIntegerArrayListExtra requires that type.
        if (listAdPos != null) {
            ArrayList<Integer> adPosArrayList = new ArrayList<>(listAdPos);
            intent.putIntegerArrayListExtra("listAdPos", adPosArrayList)
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());

        }
        context.startActivity(intent);
    }
}
