/*
 * Hosts the home page: a sticky search header, a list of activity groups and a pager of
 * per-category product lists. loadBaseData first shows cached HomeData from HomePresenter when
 * there is some, then replaces it with the remote result through fillView, which builds one
 * ProductListView per category. Pull-to-refresh and WeChat login both go through handleRefresh,
 * which reloads only the list on the current pager page. Listeners on the ranking model and
 * WxLoginHelper are added in onViewCreated and removed in onDestroy. handleItemClick is static, so
 * other pages can route clicks the same way.
 */
package com.smart.system.cps.ui.home;

import app.cps.databinding.FragmentMainV2Binding;
import account.ModelRegistry;
import account.UserInfoModel;
import cps.stats.CpsStats;
import app.lifecycle.WxLoginHelper;
import app.activity.adapter.ActivitiesAdapter;
import app.activity.adapter.NoOpItemClickListener;
import app.home.ui.HomeData;
import app.home.ui.HomePresenter;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPSMainWidgetParams;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.UserInfoBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.activity.CustomActActivity;
import com.smart.system.cps.ui.activity.PlatformActivity;
import com.smart.system.cps.ui.activity.PlatformBrowserActivity;
import com.smart.system.cps.ui.activity.PlatformSearchActivity;
import com.smart.system.cps.ui.activity.ProductDetailActivity;
import com.smart.system.cps.ui.activity.TransitionActActivity;
import com.smart.system.cps.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainFragmentV2 extends BaseFragment
		implements View.OnClickListener {
	/**
	 * Supplies the cached and remote home data, the activity groups, and the per-category info
	 * objects that loadBaseData touches on failure.
	 */
	public HomePresenter presenter = new HomePresenter();
	/**
	 * Stays true until the first onPause, so only the first onResume reports the exposure as
	 * "startSDK" and every later resume reports "other".
	 */
	public boolean firstLoad = true;
	/**
	 * Last background state applied to the sticky header, which lets updateHeaderBackground skip
	 * repeated colour changes while scrolling.
	 */
	public boolean headerTinted = false;

	// binding
	public FragmentMainV2Binding binding;

	// 参数
	public SmartCPSMainWidgetParams params = SmartCPSMainWidgetParams.obtain();

	/**
	 * Rebuilt by fillView with one view per category in category order, so an index here matches
	 * the pager page index that handleRefresh reads.
	 */
	public List<ProductListView> productViews = new ArrayList<>();

	/**
	 * Replaced on each onViewCreated; the previous instance is removed from WxLoginHelper first,
	 * so one login callback per fragment stays registered.
	 */
	public WxLoginHelper.WxLoginListener pageListener;
	/**
	 * Re-evaluates the customer-service button whenever the ranking model reports user info, since
	 * the button's visibility depends on that model's config.
	 */
	public UserInfoModel.UserInfoListener loginListener = new UserInfoModel.UserInfoListener() {
		@Override
		public void onUserInfoChanged(@Nullable UserInfoBean info) {
			updateSearchBoxVisibility();
		}
	};

	/**
	 * Shared by the activity list and every product list, so all clicks reach handleItemClick with
	 * "HomePage" as the source page.
	 */
	public NoOpItemClickListener itemEventListener = new NoOpItemClickListener() {
		@Override
		public void onItemClick(View view, Object data, int position, boolean isLongClick) {
			handleItemClick(getActivity(), data, "HomePage");
		}
	};
	public ActivitiesAdapter activityAdapter;
	public ProductViewPagerAdapter productPagerAdapter;

	public MainFragmentV2() {
		new HashMap<>();
	}

	/**
	 * Passes only a key; the params object is looked up in ObjectHolder under that key in onCreate.
	 */
	public static MainFragmentV2 newInstance(String widgetParamsId) {
		MainFragmentV2 fragment = new MainFragmentV2();
		Bundle args = new Bundle();
		args.putString("widgetParamsId", widgetParamsId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			String widgetKey = bundle.getString("widgetParamsId");
			// A non-null entry must be a SmartCPSMainWidgetParams, or the cast below throws
			// ClassCastException.
			Object widgetParam = ObjectHolder.getInstance().get(widgetKey);
			// If the repo has no entry for the key, the default from obtain() is kept.
			// Without arguments the default from obtain() is kept.
			if (widgetParam != null) {
				params = (SmartCPSMainWidgetParams) widgetParam;
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Logger.log(tag, "onCreateView %s", binding);
		// The binding outlives the view: when the view is recreated, the same inflated tree is
		// returned and initViews is not run again, so the listeners and adapters set there are
		// kept.
		if (binding == null) {
			binding = FragmentMainV2Binding.inflate(inflater, container, false);
			initViews();
		}
		return binding.getRoot();
	}


	@Override
	public void onDestroy() {
		// Listeners are removed here and not in onDestroyView because they were added once per
		// view creation. A second onViewCreated replaces the earlier ones.
		super.onDestroy();
		ModelRegistry.getRankingModel().removeListener(loginListener);
		WxLoginHelper.getInstance().removeListener(pageListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		firstLoad = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests fresh user info on every resume; a changed result reaches loginListener and may
		// toggle the customer-service button.
		ModelRegistry.getRankingModel().requestUserInfo(false, true, null);

		// Exposure is reported only while this fragment is the visible tab; tab switches made
		// while resumed are reported by setUserVisibleHint instead.
		if (getUserVisibleHint()) {
			if (firstLoad) {
				CpsStats.reportHomePageExposure("startSDK");
			} else {
				CpsStats.reportHomePageExposure("other");
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// localFirst is true, so cached data, if any, fills the page before the network result
		// arrives.
		loadBaseData(true);

		ModelRegistry.getRankingModel().addListener(loginListener);

		if (pageListener != null) {
			WxLoginHelper.getInstance().removeListener(pageListener);
		}
		pageListener = new WxLoginHelper.WxLoginListener() {
			@Override
			public void onLoggedIn() {
				refreshAllProductWhenWxLogin();
			}
		};
		WxLoginHelper.getInstance().addListener(pageListener);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// resumed comes from BaseFragment; without the check, a visibility change before resume
		// would be counted as well as the report that onResume makes.
		if (resumed && isVisibleToUser) {
			CpsStats.reportHomePageExposure("tabChange");
		}
	}

	@Override
	public void onClick(View v) {
		// The error view gets this fragment as its click listener only in the load-failed case. A
		// tap there retries without the cache (localFirst false), so the loading state is shown
		// again.
		if (v == binding.errorView) {
			loadBaseData(false);
		} else if (v == binding.searchBox) {
			PlatformSearchActivity.start(getActivity(), "HomePage", -1);
		} else if (v == binding.btnCustomService) {
			UiUtil.shownWxCustomerServiceDialog(getActivity());
		}
	}

	public final void loadBaseData(boolean localFirst) {
		Logger.log(tag, "loadBaseData <START> localFirst[%s]", localFirst);

		HomeData localData = null;
		if (localFirst) {
			localData = presenter.buildHomeData();
		}

		// With cached data the page is filled at once and loading is never shown; without it, the
		// error view shows loading until the callback runs.
		if (localData != null) {
			Logger.log(tag, "loadBaseData 存在本地数据");
			fillView(localData, true);
		} else {
			binding.errorView.showLoading();
		}

		// Effectively-final copy, so the callback can tell whether the page is already showing
		// cached data.
		HomeData finalLocalData = localData;
		presenter.loadHomeData(true, new FnRunnable<HomeData>() {
			@Override
			public void call(HomeData homeData) {
				// Remote data is unusable when either categories or products are empty; partial
				// data is never shown.
				if (ListUtil.isEmpty(homeData.getCategories()) ||
						ListUtil.isEmpty(homeData.getProducts())) {
					Logger.log(tag, "loadBaseData <END> 数据不合法");

					// Without a cache the user sees a failure view that retries through onClick.
					// With a cache the cached page stays, and only the failure counter of the
					// first category's info (index 0) is incremented.
					if (finalLocalData == null) {
						binding.errorView.showLoadFailed(MainFragmentV2.this);
					} else {
						CategoryBean firstItem = ListUtil.getOrNull(finalLocalData.categories, 0);
						presenter.getCategoryInfo(firstItem.getCategoryId(), 0, null).failCount++;
					}

					return;
				}
				Logger.log(tag, "loadBaseData <END> 数据OK");

				fillView(homeData, false);

				// Only the no-cache path showed the loading view, so only that path needs to hide
				// it.
				if (finalLocalData == null) {
					binding.errorView.hide();
				}
			}
		});
	}

	public final void initViews() {
		if (params.showSearchBox()) {
			// 初始化头部gradient
			ViewUtils.setGradientDrawable(binding.searchBox, Integer.MAX_VALUE,
					UiUtil.getColor(R.color.smart_cps_bg_color),
					-1, -1);

			binding.searchBox.setOnClickListener(this);
			binding.btnCustomService.setOnClickListener(this);
			binding.vgSearchBox.setVisibility(View.VISIBLE);
			updateSearchBoxVisibility();
		} else {
			binding.vgSearchBox.setVisibility(View.GONE);
		}

		// A positive contentTopMargin becomes the root's top padding; zero or a negative value
		// leaves the layout's own padding.
		if (params.contentTopMargin() > 0) {
			binding.getRoot().setPadding(0, params.contentTopMargin(), 0, 0);
		}

		binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Pull-to-refresh also reloads the activity groups (reloadAct true).
				handleRefresh(refreshLayout, true);
			}
		});

		activityAdapter = new ActivitiesAdapter(getContext());
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL,
				false);
		binding.rvActivity.setLayoutManager(layoutManager);
		binding.rvActivity.setAdapter(activityAdapter);

		productPagerAdapter = new ProductViewPagerAdapter();
		binding.viewPager.setAdapter(productPagerAdapter);

		binding.nestedScrollView.setOnHeaderScrollChangedListener((scrollY, headerHeight) -> onHeaderScrolled(scrollY, headerHeight));

		activityAdapter.setOnItemClickListener(itemEventListener);
	}

	public final void updateSearchBoxVisibility() {
		if (params.showSearchBox()) {
			// Visibility follows the config held by the ranking model, which is why this is
			// re-checked on each user-info change and not only at setup.
			boolean visible = UiUtil.checkWxCustomServiceEnable(ModelRegistry.getRankingModel().getConfigInfo());
			if (visible) {
				binding.btnCustomService.setVisibility(View.VISIBLE);
			} else {
				binding.btnCustomService.setVisibility(View.GONE);
			}
		}
	}

	public final void refreshAllProductWhenWxLogin() {
		Logger.log(tag, "refreshAllProductWhenWxLogin");
		// Drops the presenter's cached home data, then refreshes the current product page without
		// reloading activity groups.
		presenter.clearCache();
		handleRefresh(binding.refreshLayout, false);
	}

	private void onHeaderScrolled(int scrollY, int headerHeight) {
		// Example: with a 300px header, scrollY 299 keeps the header transparent and scrollY 300
		// turns it white.
		updateHeaderBackground(scrollY >= headerHeight);
	}

	public final void updateHeaderBackground(boolean showBackground) {
		if (headerTinted != showBackground) {
			headerTinted = showBackground;

			if (showBackground) {
				binding.stickyHeader.setBackgroundColor(Color.WHITE);
			} else {
				binding.stickyHeader.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	public final void fillView(HomeData homeData, boolean fromLocal) {
		Logger.log(tag, "fillView [%s], %s", fromLocal, homeData.getCategories());

		// Ties the category tabs to the pager, so selecting a tab changes the page.
		binding.categoryView.bindCategories(binding.viewPager, homeData.getCategories());

		// Old list views are discarded and new ones get fresh presenters, so per-list state such
		// as filters and pending-request markers starts over.
		productViews.clear();
		for (int i = 0, len = ListUtil.size(homeData.getCategories()); i < len; i++) {
			CategoryBean categoryBean = homeData.getCategories().get(i);
			ProductListView productListView = new ProductListView(getContext(), categoryBean);
			productListView.setOnRvItemEventListener(itemEventListener);
			productViews.add(productListView);
		}

		// Only the first category receives the home products and is marked visible. Other pages
		// start with an empty adapter, which refreshIfNeeded treats as due for a load.
		ProductListView currentView = ListUtil.getOrNull(productViews, 0);
		if (currentView != null) {
			currentView.setUserVisible(true);
			currentView.setData(homeData.getProducts());
		}
		productPagerAdapter.setItems(productViews);

		List<ActivityGroupBean> groupBeans = homeData.getActivityGroups();
		// An empty or missing group list leaves the adapter's previous groups in place.
		if (!ListUtil.isEmpty(groupBeans)) {
			UiUtil.removeNotSupportedActivityInfo(groupBeans);

			Logger.log(tag, "fillView [%s], %s", fromLocal, groupBeans);

			activityAdapter.setData(groupBeans);
		}
	}

	public final void handleRefresh(RefreshLayout refreshLayout, boolean reloadAct) {
		// Only the list on the current pager page is refreshed; when productViews has no entry for
		// that page, only the activity reload can run.
		ProductListView productListView = ListUtil.getOrNull(productViews, binding.viewPager.getCurrentItem());
		if (productListView != null) {
			productListView.handleRefresh(refreshLayout);
		}

		if (reloadAct) {
			presenter.loadActivityGroups(true, new FnRunnable<List<ActivityGroupBean>>() {
				@Override
				public void call(List<ActivityGroupBean> result) {
					// A null result keeps the current activity groups; unsupported entries are
					// stripped before display.
					if (result != null) {
						UiUtil.removeNotSupportedActivityInfo(result);
						activityAdapter.setData(result);
					}
				}
			});
		}
	}

	public static void handleItemClick(Activity activity, Object item, String fromPage) {
		if (item instanceof ActivityInfoBean) {
			final ActivityInfoBean bean = (ActivityInfoBean) item;
			// Types 1 and 4 wait for WeChat login to return 1. Type 4 also re-checks the login
			// state, then opens product detail with the activity id and entry code 1. Types 2, 3
			// and 5 open their pages directly, and any other type shows a long toast.
			if (bean.getType() == 1) {
				WxLoginHelper.ensureLogin(activity, "clickTransitionAct", new FnRunnable<Integer>() {
					@Override
					public void call(Integer result) {
						if (result == 1) {
							TransitionActActivity.start(activity, bean, fromPage);
						}
					}
				});
			} else if (bean.getType() == 3) {
				// 跳APP内部H5
				PlatformBrowserActivity.start(activity, bean.getH5Url(), bean.getTitle(), bean.getPlatform());
			} else if (bean.getType() == 4) {
				WxLoginHelper.ensureLogin(activity, "clickProductAct", new FnRunnable<Integer>() {
					@Override
					public void call(Integer result) {
						if (result == 1 && ListUtil.isLoggedIn(activity)) {
							ProductBean productBean = UiUtil.newProductBean(bean.getProductId(), bean.getPlatform(), bean.getProductExt());
							int actId = bean.getActivityId();
							ProductDetailActivity.start(activity, productBean, actId, fromPage, 1);
						}
					}
				});
			} else if (bean.getType() == 2) {
				CustomActActivity.start(activity, bean, fromPage);
			} else if(bean.getType() == 5){
				PlatformActivity.start(activity, bean.getActDisplayPos(), bean.getPlatform());
			} else {
				ToastUtil.showToast("当前版本较低，请去应用商店升级到APP最新版本", Toast.LENGTH_LONG);
			}

			// Reported for every ActivityInfoBean as soon as it is tapped, before any login
			// finishes and also for unsupported types.
			CpsStats.reportActivityClick(bean);
		} else if (item instanceof ProductBean) {
			WxLoginHelper.ensureLogin(activity, "clickProduct", new FnRunnable<Integer>() {
				@Override
				public void call(Integer result) {
					// Product clicks are reported only after login succeeds and the detail page
					// opens, unlike activity clicks above.
					if (result == 1 && ListUtil.isLoggedIn(activity)) {
						ProductBean productBean = (ProductBean) item;
						ProductDetailActivity.start(activity, productBean, null, fromPage, 2);
						CpsStats.reportProductClick(productBean, fromPage, null);
					}
				}
			});
		}
	}
}
