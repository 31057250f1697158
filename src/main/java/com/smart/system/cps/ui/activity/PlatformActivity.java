package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.home.MainFragmentV2;
import com.smart.system.cps.ui.home.ProductListView;
import com.smart.system.cps.ui.home.ProductViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import account.ModelRegistry;
import app.activity.adapter.NoOpItemClickListener;
import app.cps.databinding.PlatformActivityBinding;
import app.cps.sdk.core.util.ListUtil;

/**
 * One platform's products: its categories as tabs over one product list per category, as on the
 * CPS home. Search opens the search page on this platform; pull to refresh reloads the list shown.
 */
public class PlatformActivity extends BaseActivity implements View.OnClickListener {
    public PlatformActivityBinding binding;
    public String from;
    public int platform;
    public final List<ProductListView> productViews = new ArrayList<>();
    public ProductViewPagerAdapter pagerAdapter;

    public final NoOpItemClickListener itemListener = new NoOpItemClickListener() {
        @Override
        public void onItemClick(View view, Object data, int position, boolean isLongClick) {
            MainFragmentV2.handleItemClick(PlatformActivity.this, data, "PlatformPage");
        }
    };

    public static void start(Activity activity, String from, int platform) {
        launch(activity, new Intent(activity, PlatformActivity.class).putExtra("from", from).putExtra("platform", platform));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlatformActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        from = getIntent().getStringExtra("from");
        // The platform is 0 when the extra is missing. It drives the title, the category request
        // and the search page.
        platform = getIntent().getIntExtra("platform", 0);
        binding.actionBarTitle.setText(UiUtil.getPlatformName(platform));
        binding.backButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The lists live in the view pager, one per category, so this recycler view stays hidden.
        binding.recyclerView.setVisibility(View.GONE);
        pagerAdapter = new ProductViewPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh goes only to the list of the tab on screen. With no lists yet
                // (categories not loaded or empty), the refresh is finished at once so the spinner
                // never hangs.
                ProductListView view = ListUtil.getOrNull(productViews, binding.viewPager.getCurrentItem());
                if (view != null) {
                    view.handleRefresh(layout);
                } else {
                    layout.finishRefresh();
                }
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        binding.errorView.showLoading();
        ModelRegistry.getCategoryModel().requestCategories(platform, false, new FnRunnable<List<CategoryBean>>() {
            @Override
            public void call(List<CategoryBean> categories) {
                // Results that arrive after the activity is no longer available are dropped before
                // they touch the views.
                if (!ListUtil.isAvailable(PlatformActivity.this)) {
                    return;
                }
                // A null or empty category list shows the empty state. Tapping it requests the
                // categories again.
                if (ListUtil.isEmpty(categories)) {
                    binding.errorView.showError("暂无商品", R.drawable.smart_cps_img_listempty, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadCategories();
                        }
                    });
                    return;
                }
                binding.errorView.hide();
                fill(categories);
            }
        });
    }

    private void fill(List<CategoryBean> categories) {
        binding.categoryView.bindCategories(binding.viewPager, categories);
        // Cleared first so productViews holds exactly one list per category, in category order.
        // That order matches the tabs bound above and the pager positions.
        productViews.clear();
        for (CategoryBean category : categories) {
            ProductListView view = new ProductListView(this, category);
            view.setOnRvItemEventListener(itemListener);
            productViews.add(view);
        }
        pagerAdapter.setItems(productViews);
        // The first list is marked visible by hand because it is the page shown first. It stays
        // unmarked when there are no categories.
        ProductListView first = ListUtil.getOrNull(productViews, 0);
        if (first != null) {
            first.updateUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.searchButton) {
            PlatformSearchActivity.start(this, "PlatformPage", platform);
        }
    }
}
