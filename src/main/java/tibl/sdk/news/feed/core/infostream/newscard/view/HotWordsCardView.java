/*
 * Shows a card that lists hot words in a RecyclerView and opens a recommendation channel screen
 * when a word is tapped. On the first show with no words held, loadMoreFirst asks BdHotWordManager
 * for 10 words while a loading page is shown. It then shows either an error page, from which a
 * click reloads through onClick, or the list. Scrolling to the end calls handleLoadMore, which
 * fetches another 10 and moves the footer between its loading and finished states. Each BdHotWord
 * is unwrapped to its CpuNativeCardItem and tagged with view type 10, and onItemClick acts only on
 * that type, launching the activity and then recording click statistics.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.app.sdk.feed.core.infostream.baiducpu.BdHotWord;
import tibl.app.sdk.feed.core.infostream.baiducpu.BdHotWordManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private MultiItemAdapter mMultiItemAdapter;
    private PrireRaRecyclerView mRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Filled only by a successful loadMoreFirst; show() checks it, so after an empty first result
     * the next show with firstShow true fetches again.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage infoPage) {
        super(context, channel, infoPage);
        setBackgroundColor(0xFFFFFFFF);
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Clips both the error page and the list to a 30 radius so either one matches the card's
        // rounded shape.
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    @Override
    public void show(boolean firstShow) {
        super.show(firstShow);
        // Loads only on a first show and only while no words are held; later shows keep the
        // current list.
        if (firstShow && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    private void handleLoadMore() {
        // The footer enters its loading state before the request, and the callback always ends it,
        // even when nothing came back.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                // An empty batch leaves the adapter untouched; either way the footer then shows
                // its finished message.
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
        // The listener's onLoadMore is routed to handleLoadMore, which is the only place later
        // batches are requested.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // A separate page object is used so the list items get a 4 px image corner radius without
        // touching the card's own mPrireRaPage.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Enables the footer whose handler handleLoadMore drives through getFooterUIHandler().
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                // On an empty result the error page is shown with this card passed in; onClick
                // retries only when the clicked view is mErrorView.
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(data)) {
                    // 加载出错页
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    // 隐藏错误页
                    mErrorView.setGone();
                    // Clearing first keeps a retry from adding the same words twice.
                    mHotWords.clear();
                    mHotWords.addAll(data);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(data));
                }
            }
        });
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // Ad position ids may be null; the list-ad extras are added only when they are present.
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            // Copied into an ArrayList because putIntegerArrayListExtra accepts only that type.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> data) {
        List<CpuNativeCardItem> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CpuNativeCardItem cpuNativeCardItem = data.get(i).getData();
            // Display 1004 and view type 10 are stamped on every item; onItemClick checks for
            // using == 10, so this tag is what makes the rows open the recommendation screen.
            cpuNativeCardItem.setDisplay(1004);
            cpuNativeCardItem.setItemViewType(10);
            list.add(cpuNativeCardItem);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void onItemExposure(View view, NewsCardItem item, int position, int using) {
        // The cast assumes every exposed item is an InfoStreamNewsBean and throws
        // ClassCastException for any other item.
        InfoStreamNewsBean data = (InfoStreamNewsBean) item;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng", 2, "", String.valueOf(data.getDisplay()), true, data.getUseScene());
    }

    @Override
    public void onItemClick(boolean isMistouch, View view, NewsCardItem item, int position, int using) {
        // using carries the view type set in toCpuNativeCardItem, so rows of other types are
        // ignored.
        if (using == 10 && item instanceof CpuNativeCardItem) {
            CpuNativeCardItem data = (CpuNativeCardItem) item;
            startHotWordRecommendActivity(getContext(), data.getHotWord());
            // Statistics are recorded after the activity is started, using the same display value
            // as exposure.
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",2, String.valueOf(data.getDisplay()), data.getUseScene());
        }
    }

    /**
     * Dislike and favorite events are accepted but do nothing on this card.
     */
    @Override
    public void onItemMisLike(View view, NewsCardItem item, int position, int using) {

    }

    @Override
    public void onClickFavorite(View view, NewsCardItem item, boolean isFavorite, Runnable cancelRunnable) {

    }
}
