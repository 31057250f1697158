/*
 * Card that lists hot words in a rounded RecyclerView on a white background, with an error page
 * that serves as both loading indicator and retry button. When the card is shown to the user and
 * holds no hot words, loadMoreFirst fetches 10 from BdHotWordManager. It then either shows the
 * error page, whose tap runs loadMoreFirst again, or hides that page and fills the adapter.
 * Scrolling near the end runs handleLoadMore for 10 more behind the adapter footer. Clicks on hot
 * word rows open the recommendation activity and record a click statistic, and exposures record an
 * exposure statistic.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.app.sdk.news.feed.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.f.f.f.f.infostream.baiducpu.BdHotWord;
import tibl.f.f.f.f.infostream.baiducpu.BdHotWordManager;
import tibl.f.f.f.f.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public class HotWordsCardView extends AbsNewsCardView
        implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {

    static final String TAG = "HotWordsCardView";

    private PrireRaRecyclerView mRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Filled only by loadMoreFirst on a non-empty result, and handleLoadMore never adds to it;
     * while it stays empty, each visible show triggers another first load.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);

        // Inflates into this view before the findViewById calls, which need the inflated children
        // to exist.
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    /**
     * Shows the footer loading state, then requests 10 more. An empty result leaves the adapter
     * data untouched, but the footer is ended either way so it does not stay in the loading state.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                if (!CommonUtils2.isEmptyList(data)) {
                    mMultiItemAdapter.setData(HotWordsCardView.this.toCpuNativeCardItem(data));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Has no wrapped listener; the anonymous subclass turns the near-end trigger into a call
        // to handleLoadMore.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // The adapter uses its own page with image corner radius 4, not mPrireRaPage.
        // mPrireRaPage is still read when opening a recommendation.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Enables the footer whose handler handleLoadMore drives.
        mMultiItemAdapter.setSupportLoadMore(true);

        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * First load: the error view shows its loading page while 10 hot words are requested.
     */
    private void loadMoreFirst(){
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                if (CommonUtils2.isEmptyList(data)){
                    // Passing this makes a tap on the error page reach onClick, which retries the
                    // first load.
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                }else{
                    mErrorView.setGone();
                    // Clearing first replaces any earlier words instead of appending to them.
                    mHotWords.clear();
                    mHotWords.addAll(data);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(data));
                }
            }
        });
    }

    /**
     * Opens the recommendation activity for one hot word. The channel id and name both get a
     * _recommend suffix, so a channel named News becomes News_recommend. Padding support and
     * corner radius come from mPrireRaPage, not from the adapter's own page.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        // Ad extras are added only when the channel has list ad position ids; the copy into an
        // ArrayList is needed because putIntegerArrayListExtra takes that type.
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Takes each hot word's card item, tags it with the hot word display style and row type, and
     * collects it; the returned list keeps the input order.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> data) {
        List<CpuNativeCardItem> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CpuNativeCardItem item = data.get(i).getData();
            // 热词卡片的展示样式与条目类型
            item.setDisplay(1004);
            // Row type 10 is the value onItemClick checks before opening a recommendation.
            item.setItemViewType(10);
            result.add(item);
        }
        return result;
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        // Taps on the error page retry the first load; taps on any other view are ignored.
        if (v == mErrorView){
            loadMoreFirst();
        }
    }

    /**
     * Favorites have no effect on this card.
     */
    @Override
    public void onClickFavorite(View maskView, NewsCardItem newsCardItem, boolean selected, Runnable callback) {

    }

    @Override
    public void onItemClick(boolean isPreloading, View view, NewsCardItem newsCardItem, int position, int itemViewType) {
            // Acts only on hot word rows that are CpuNativeCardItem instances, which the cast
            // below requires.
            if (itemViewType == 10
                    && newsCardItem instanceof CpuNativeCardItem){
                CpuNativeCardItem item = (CpuNativeCardItem) newsCardItem;
                startHotWordRecommendActivity(getContext(),item.getHotWord());
                // Records the click after the activity has been started, passing the item's
                // display value as text.
                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel,
                        "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng", "baidu-yuansheng", 2, String.valueOf(item.getDisplay()), item.getUseScene());
        }
    }

    @Override
    public void onItemExposure(View itemView, NewsCardItem newsCardItem, int position, int itemViewType) {
        // Expects each exposed item to be an InfoStreamNewsBean; any other class makes this cast
        // throw ClassCastException.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel,
                "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                "baidu-yuansheng", "baidu-yuansheng", 2, "", String.valueOf(infoStreamNewsBean.getDisplay()), true, infoStreamNewsBean.getUseScene());
    }

    /**
     * Dislike events are ignored by this card.
     */
    @Override
    public void onItemMisLike(View itemView, NewsCardItem newsCardItem, int position, int itemViewType) {

    }

    @Override
    public void show(boolean userVisibleHint) {
        super.show(userVisibleHint);
        // Loads only when the card is visible to the user and holds no hot words, so a successful
        // first load is not repeated on later shows.
        if (userVisibleHint&& CommonUtils2.isEmptyList(mHotWords)){
            loadMoreFirst();
        }
    }
}
