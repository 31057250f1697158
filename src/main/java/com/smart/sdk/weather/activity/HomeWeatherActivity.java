package com.smart.sdk.weather.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.sdk.weather.WeatherIconUtil;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.databinding.WeatherActivityHomeWeatherBinding;
import com.smart.sdk.weather.ui.HomeWeatherActivityPresenter;
import com.smart.sdk.weather.ui.MyAdapter;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.uikit.widget.CommonErrorView;

import java.util.List;

/**
 * Full weather page: the current weather, 15 days, 24 hours and ad places as cards, for the
 * current location. It loads on open (from cache when fresh) and again on pull to refresh; while
 * there is nothing to show, the error view offers a retry.
 */
public class HomeWeatherActivity extends AppCompatActivity {
    public WeatherActivityHomeWeatherBinding binding;
    public HomeWeatherActivityPresenter presenter;
    public MyAdapter adapter;
    public String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WeatherActivityHomeWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        from = getIntent().getStringExtra("from");
        presenter = new HomeWeatherActivityPresenter(this);
        adapter = new MyAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.iconView.setOnClickListener(v -> finish());
        binding.refreshLayout.setOnRefreshListener(layout -> load(true));
        load(false);
    }

    private void load(final boolean userFlush) {
        if (adapter.getItemCount() == 0) {
            binding.errorPage.showLoadingPage();
        }
        presenter.refreshIfNeed(this, userFlush, new FnRunnable<CustomMap>() {
            @Override
            public void call(CustomMap result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                binding.refreshLayout.finishRefresh();
                Object rvData = result == null ? null : result.getValue("rvData");
                if (rvData instanceof List && !((List<?>) rvData).isEmpty()) {
                    binding.errorPage.hideSelf();
                    adapter.setData((List<?>) rvData);
                    showTitle((WeatherBean) result.getValue("weather"));
                } else if (adapter.getItemCount() == 0) {
                    binding.errorPage.showLoadErrorPage("加载失败，点击重试", CommonErrorView.DRAW_RES_LOAD_FAIL, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load(true);
                        }
                    });
                }
            }
        });
    }

    private void showTitle(@Nullable WeatherBean weather) {
        binding.titleText.setText(WeatherIconUtil.getLocationName(weather));
        LocationBean location = weather == null ? null : weather.getLocationBean();
        if (location == null) {
            return;
        }
        binding.subtitleText.setText(location.getLocation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
        presenter.release();
    }
}
