/*
 * Shows one category's products in a two-column staggered grid, with a sort/filter bar when the
 * category enables it, and loads pages through its own ProductPresenter. handleFilterChanged
 * replaces the list for the current filter, loadMore appends the next page when scrolling nears
 * the end, and handleRefresh serves pull-to-refresh. Each callback compares the filter captured at
 * request time with the bar's current filter and ignores results that no longer match.
 * requestInProgress, keyed by buildRequestKey, stops loadMore and refreshIfNeeded from starting a
 * second request for the same filter.
 */
package com.smart.system.cps.ui.home;

import app.cps.databinding.ProductCardBinding;
import cps.stats.ErrorCodes;
import cps.stats.ErrorInfo;
import app.activity.adapter.OnItemClickListener;
import app.home.ui.HomeListAdapter;
import app.home.ui.LoadMoreMarker;
import app.home.ui.ProductPresenter;
import a.a.a.a.i.scroll.ItemListener;
import a.a.a.a.i.scroll.VisibleRangeScrollListener;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.widget.SortRadioGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ProductListView extends RelativeLayout {
	public final String logTag;

	public ProductCardBinding binding;
	public final CategoryBean category;
	public ProductPresenter repository = new ProductPresenter();
	public HomeListAdapter adapter;
	/**
	 * One marker instance is added to each list handed to the adapter by setData,
	 * handleFilterChanged and handleRefresh.
	 */
	public final LoadMoreMarker loadMoreBean = new LoadMoreMarker();
	/**
	 * Maps a filter key to true while a request for it is pending; the callbacks of loadMore and
	 * handleFilterChanged remove the entry. handleRefresh neither sets nor checks it.
	 */
	public HashMap<String, Boolean> requestInProgress = new HashMap<>();
	/**
	 * Set when the view becomes hidden, not when data loads, and starts at 0; refreshIfNeeded
	 * measures staleness from it.
	 */
	public long lastRefreshTime;
	public boolean userVisible;

	public void setData(List<Object> data) {
		data = UiUtil.addLoadMoreBean(data, ProductListView.this.loadMoreBean);
		adapter.setData(data);
	}

	public void setOnRvItemEventListener(OnItemClickListener listener) {
		adapter.setOnItemClickListener(listener);
	}

	public void setUserVisible(boolean userVisible) {
		this.userVisible = userVisible;
	}

	/**
	 * Acts only on a real change: becoming visible may start a reload, and becoming hidden stamps
	 * the time used for the three-minute check.
	 */
	public void updateUserVisible(boolean userVisible) {
		if (this.userVisible != userVisible) {
			this.userVisible = userVisible;

			if (this.userVisible) {
				refreshIfNeeded();
			} else {
				lastRefreshTime = SystemClock.elapsedRealtime();
			}
		}
	}

	public final void loadMore() {
		final CategoryBean reqCategory = category;
		final int searchType = getCurSearchType();
		final Integer orderType = getCurOrderType();
		final String key = buildRequestKey(searchType, orderType);

		// Drops the call while a request for the same filter key is pending, so repeated scroll
		// events do not load the same page twice.
		boolean isReqRefreshing = ListUtil.orDefault(requestInProgress.get(key), false);
		if (isReqRefreshing) {
			Logger.log(logTag, "loadMore 正在请求... searchType[%d], orderType[%s] return",
					searchType, orderType);
			return;
		}
		Logger.log(logTag, "loadMore <START> searchType[%d], orderType[%s]",
				searchType, orderType);

		requestInProgress.put(key, true);

		// The footer, if attached, shows a loading state now and a result text in the callback.
		final ItemListener itemListener = adapter.getLoadMoreView();
		if (itemListener != null) {
			itemListener.onRefresh();
		}
		repository.loadProductsByCategory(reqCategory, searchType, orderType, false, false,
				new FnRunnable<ProductPresenter.ProductLoadResult>() {
					// 加载更多
					@Override
					public void call(ProductPresenter.ProductLoadResult result) {
						// 清理key
						ProductListView.this.requestInProgress.remove(key);
						ErrorInfo resultCode = result.getError();
						boolean isSuccess = resultCode == ErrorCodes.SUCCESS;

						if (itemListener != null) {
							itemListener.onSelected("加载" + (isSuccess ? "成功" : "失败, 请上拉重试"));
						}

						// Results for a filter the user has since left are discarded; the pending
						// flag is still cleared above, so that filter can load again.
						boolean isBinding = searchType == getCurSearchType()
								&& Objects.equals(orderType, getCurOrderType());
						Logger.log(logTag, "loadMore <END> idBinging:%s", isBinding);
						if (isBinding && isSuccess) {
							adapter.addData(result.getProducts());
						}
					}
				});
	}

	public final void refreshIfNeeded() {
		final long curTime = SystemClock.elapsedRealtime();
		final int logicSearchType = getCurSearchType();
		final Integer logicOrderType = getCurOrderType();

		final String key = buildRequestKey(logicSearchType, logicOrderType);
		boolean isReqRefreshing = ListUtil.orDefault(requestInProgress.get(key), false);
		if (isReqRefreshing) {
			Logger.log(logTag, "refreshProductIfNeed 正在请求 searchType[%d], orderType[%s] return",
					logicSearchType, logicOrderType);
			return;
		}

		// Example: hidden at elapsed 1,000,000 ms and shown again at 1,200,000 ms gives 200,000 ≥
		// 180,000 (three minutes), so the list reloads. An empty adapter always reloads.
		boolean needRefresh = adapter.getItemCount() == 0
				|| curTime - lastRefreshTime >= 180000L;
		if (needRefresh) {
			handleFilterChanged(category, logicSearchType, logicOrderType);
		}
	}

	public ProductListView(Context context, CategoryBean category) {
		super(context);
		// Category must be non-null; its name tags the log lines.
		this.logTag = "ProductListView-" + category.getCategoryName();
		binding = ProductCardBinding.inflate(LayoutInflater.from(context), this);
		// Assigned before initView because initView and the filter getters read category.
		this.category = category;
		initView();
	}

	/**
	 * Categories without the filter bar (showFilter != 1) always use orderType null and searchType
	 * 0, so they share one request key.
	 */
	private Integer getCurOrderType() {
		Integer logicOrderType = category.getShowFilter() == 1
				? binding.sortRadioGroup.getOrderType() : null;
		return logicOrderType;
	}

	private int getCurSearchType() {
		boolean isFilterView = category.getShowFilter() == 1;
		return isFilterView ? binding.sortRadioGroup.getSearchType() : 0;
	}

	public final void initView() {
		binding.sortRadioGroup.setVisibility(category.getShowFilter() == 1 ? View.VISIBLE : View.GONE);

		StaggeredGridLayoutManager layoutManager =
				new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// Items are not moved between the two spans to close gaps.
		layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		adapter = new HomeListAdapter(getContext());
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(adapter);

		binding.sortRadioGroup.setOnSearchTypeChangedListener(new SortRadioGroup.SearchTypeListener() {
			@Override
			public void onSearchTypeChanged(int logicSearchType, @Nullable Integer logicOrderType) {
				handleFilterChanged(category, logicSearchType, logicOrderType);
			}
		});

		binding.recyclerView.addOnScrollListener(new VisibleRangeScrollListener(binding.recyclerView) {
			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
	}

	public void handleFilterChanged(final CategoryBean reqCategory, final int searchType, final Integer orderType) {
		Logger.log(logTag, "handleOnFilterCaseChanged <START> reqCategory:%s, searchType[%s], orderType[%s]",
				reqCategory.categoryName, UiUtil.searchTypeToString(searchType), UiUtil.orderTypeString(orderType));

		final String key = buildRequestKey(searchType, orderType);
		// Marks the key without checking it, so a filter change always starts a new request even
		// when one for the same key is pending.
		requestInProgress.put(key, true);

		binding.errorView.showLoading();
		adapter.setData(null);

		repository.loadProductsByCategory(reqCategory, searchType, orderType, false, true, new FnRunnable<ProductPresenter.ProductLoadResult>() {
			// 筛选
			@Override
			public void call(ProductPresenter.ProductLoadResult result) {
				// 清理key
				ProductListView.this.requestInProgress.remove(key);
				ErrorInfo resultCode = result.getError();
				final boolean isSuccess = resultCode == ErrorCodes.SUCCESS;

				// Only the response for the filter now selected updates the list; a stale one
				// leaves the newer request's loading view in place.
				boolean isBinging = searchType == getCurSearchType()
						&& Objects.equals(orderType, getCurOrderType());
				Logger.log(logTag, "handleOnFilterCaseChanged <END> isBinging[%s] %s", isBinging, result);
				if (isBinging) {
					// An empty success and a failure both clear the list and show the same
					// empty-state message, and its retry reruns handleFilterChanged with the same
					// filter.
					if (isSuccess) {
						List<Object> data = result.getProducts();
						if (!ListUtil.isEmpty(data)) {
							data = UiUtil.addLoadMoreBean(data, loadMoreBean);
							adapter.setData(data);
							binding.errorView.hide();

							ListUtil.scrollToPosition(binding.recyclerView, 0);
						} else {
							adapter.clearItems();
							binding.errorView.showError("商品还未上架，请耐心等待", R.drawable.smart_cps_img_listempty, new OnClickListener() {
								@Override
								public void onClick(View v) {
									retryFilterFromEmpty(reqCategory, searchType, orderType, v);
								}
							});
						}
					} else {
						adapter.clearItems();
						binding.errorView.showError("商品还未上架，请耐心等待", R.drawable.smart_cps_img_listempty, new OnClickListener() {
							@Override
							public void onClick(View v) {
								retryFilter(reqCategory, searchType, orderType, v);
							}
						});
					}
				}
			}

			private void retryFilter(CategoryBean reqCategory, int searchType, Integer orderType, View v) {
				handleFilterChanged(reqCategory, searchType, orderType);
			}

			private void retryFilterFromEmpty(CategoryBean reqCategory, int searchType, Integer orderType, View v) {
				handleFilterChanged(reqCategory, searchType, orderType);
			}
		});
	}

	/**
	 * Example: searchType 2 with orderType null gives "searchType[2]-orderType[null]". The
	 * category is not in the key because each view holds only one category.
	 */
	public final String buildRequestKey(int searchType, Integer orderType) {
		return String.format(Locale.getDefault(), "searchType[%d]-orderType[%s]", searchType, orderType);
	}

	public void handleRefresh(final RefreshLayout layout) {
		final CategoryBean reqCategory = category;
		final int searchType = getCurSearchType();
		final Integer orderType = getCurOrderType();

		Logger.log(logTag, "handleRefresh <START> reqCategory:%s, searchType[%d], orderType[%s]",
				reqCategory.categoryName, searchType, orderType);
		// Pull-to-refresh neither consults nor sets requestInProgress, so it can overlap a
		// load-more or filter request.
		repository.loadProductsByCategory(reqCategory, searchType, orderType, true, false,
				new FnRunnable<ProductPresenter.ProductLoadResult>() {
					// 下拉刷新
					@Override
					public void call(ProductPresenter.ProductLoadResult result) {
						// Called for every result, stale or failed, so the refresh indicator
						// always stops.
						layout.finishRefresh();

						ErrorInfo resultCode = result.getError();
						boolean isSuccess = resultCode == ErrorCodes.SUCCESS;

						boolean isBinging = searchType == getCurSearchType()
								&& Objects.equals(orderType, getCurOrderType());
						Logger.log(logTag, "handlePullRefresh <END> searchType[%d], orderType[%s] isBinging[%s]",
								searchType, orderType, isBinging);
						if (isBinging && isSuccess) {
							List<Object> data = result.getProducts();
							// An empty success still replaces the list with just the load-more
							// marker, but keeps any error view that is showing.
							if (!ListUtil.isEmpty(data)) {
								binding.errorView.hide();
							}

							data = UiUtil.addLoadMoreBean(data, loadMoreBean);
							adapter.setData(data);

							binding.recyclerView.smoothScrollToPosition(0);
						}
					}
				});
	}
}
