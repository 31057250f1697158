package com.smart.system.cps.ui.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.system.cps.R;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.ui.home.MainFragmentV2;
import com.smart.system.cps.ui.widget.SortRadioGroup;

import java.util.List;

import a.a.a.a.i.scroll.VisibleRangeScrollListener;
import a.a.a.a.i.search.PlatformCardContract;
import a.a.a.a.i.search.PlatformCardPresenter;
import app.activity.adapter.NoOpItemClickListener;
import app.bean.PlatformBean;
import app.cps.databinding.SearchPlatformCardViewBinding;
import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.ListUtil;
import app.home.ui.HomeListAdapter;
import app.home.ui.LoadMoreMarker;
import com.smart.system.cps.ui.UiUtil;
import cps.stats.ErrorInfo;

/**
 * Search results of one platform in the search page: the products found for the page's keyword,
 * sorted by the sort bar, as a grid (layout mode 2) or a list (mode 1), loading more at the end.
 * Before searching, the card asks the page (canSearch) whether the platform is authorised.
 */
public class PlatformCardView extends FrameLayout {
    public final SearchPlatformCardViewBinding binding;
    public final PlatformBean platform;
    public final PlatformCardContract contract;
    public final PlatformCardPresenter presenter;
    public final HomeListAdapter adapter;
    public final LoadMoreMarker loadMoreMarker = new LoadMoreMarker();
    public int layoutMode;
    public int searchType;
    @Nullable
    public Integer orderType;
    @Nullable
    public String keyword;
    private boolean loading;

    public PlatformCardView(Activity activity, PlatformBean platform, int layoutMode, PlatformCardContract contract) {
        super(activity);
        this.platform = platform;
        this.contract = contract;
        this.presenter = new PlatformCardPresenter(contract);
        binding = SearchPlatformCardViewBinding.inflate(LayoutInflater.from(activity), this);
        adapter = new HomeListAdapter(activity);
        adapter.setOnItemClickListener(new NoOpItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean isLongClick) {
                MainFragmentV2.handleItemClick(activity, data, "SearchPage");
            }
        });
        binding.productRecyclerView.setAdapter(adapter);
        setListLayoutMode(layoutMode);
        binding.sortRadioGroup.setOnSearchTypeChangedListener(new SortRadioGroup.SearchTypeListener() {
            @Override
            public void onSearchTypeChanged(int type, @Nullable Integer order) {
                searchType = type;
                orderType = order;
                // A sort change reloads from the first page, but only once a keyword is set.
                if (!TextUtils.isEmpty(keyword)) {
                    load(true);
                }
            }
        });
        binding.productRecyclerView.addOnScrollListener(new VisibleRangeScrollListener(binding.productRecyclerView) {
            @Override
            public void onLoadMore() {
                if (!TextUtils.isEmpty(keyword)) {
                    load(false);
                }
            }
        });
        binding.errorView.hide();
    }

    /** 2 shows a two-column grid, anything else a one-column list. */
    public void setListLayoutMode(int mode) {
        layoutMode = mode;
        // The adapter's span count is kept in step with the layout manager: 2 for the grid, 1 for
        // the list.
        adapter.setSpanCount(mode == 2 ? 2 : 1);
        RecyclerView.LayoutManager lm = mode == 2
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(getContext());
        binding.productRecyclerView.setLayoutManager(lm);
        adapter.notifyDataSetChanged();
    }

    /** Searches the keyword on this platform from the first page (after authorisation is asked). */
    public void search(String keyword) {
        // Stored before the canSearch check, so after a refused search a later sort change or
        // scroll still loads this keyword.
        this.keyword = keyword;
        if (!contract.canSearch(platform)) {
            return;
        }
        load(true);
    }

    public void clearResult() {
        keyword = null;
        adapter.setData(null);
        binding.errorView.hide();
    }

    private void load(final boolean refresh) {
        // While a request is in flight, further load-more calls are dropped, but a refresh always
        // starts a new one.
        if (loading && !refresh) {
            return;
        }
        loading = true;
        if (refresh) {
            binding.errorView.showLoading();
        }
        // The keyword is captured for each request. A response whose keyword no longer matches is
        // dropped, including after clearResult.
        final String requested = keyword;
        presenter.search(requested, platform.getId(), orderType, searchType, refresh, new DataCallback<List<ProductBean>>() {
            @Override
            public void onSuccess(List<ProductBean> data) {
                // Cleared before the staleness check, so a dropped response does not block later
                // loads.
                loading = false;
                if (!TextUtils.equals(requested, keyword)) {
                    return;
                }
                if (refresh) {
                    // An empty first page clears the list and shows the empty message. An empty
                    // later page is appended as it is.
                    if (ListUtil.isEmpty(data)) {
                        adapter.setData(null);
                        binding.errorView.showError("没有找到相关商品", R.drawable.smart_cps_img_listempty, null);
                        return;
                    }
                    binding.errorView.hide();
                    // Only the first page goes through addLoadMoreBean; later pages are added as
                    // they come.
                    adapter.setData(UiUtil.addLoadMoreBean(data, loadMoreMarker));
                } else {
                    adapter.addData(data);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                loading = false;
                // Only a failed first page shows the retry view, and retry starts again from page
                // one. A failed load-more shows nothing.
                if (refresh && TextUtils.equals(requested, keyword)) {
                    binding.errorView.showLoadFailed(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load(true);
                        }
                    });
                }
            }
        });
    }
}
