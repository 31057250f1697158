/*
 * Builds the home screen from two widgets: a news stream widget added to the page body, and a
 * weather widget inserted at the top of a scrollable header, with a top bar that shows either the
 * location name or a compact temperature and icon. The header's collapse state is kept in
 * todayAutoVoice. It starts as "weather was already auto-broadcast today", is flipped by header
 * scroll events, and decides both the top bar's contents and whether the news widget reads text
 * aloud. Parameters travel through KeyValueCache: FragmentHolder stores them under a generated id,
 * newInstance passes only that id as an argument, and onCreate looks them up before onCreateView
 * builds the views.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.SettingActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoFragmentHomeBinding;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoWeaherGuideViewBinding;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ViewInsertHelper;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.SearchClickListener;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.KeyValueCache;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.IPrireRaWidget;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaTabStyle;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.weather.WeatherDescriptionUtils;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.WeatherWidget;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentV2 extends Fragment implements View.OnClickListener {
    private static final String TAG = "HomeFragmentV2";

    /**
     * Looked up in onCreate by the "widgetParamsId" argument; onCreateView dereferences it through
     * initInfoWidget and initHeaderView, so the cache entry must exist before the view is created.
     */
    private HomeFragmentParams params;
    /**
     * Created only on the first onCreateView; later calls return the same root, so widgets and
     * listeners are set up once per fragment instance.
     */
    private InfoFragmentHomeBinding binding;
    private WeatherWidget weatherWidget;

    private WeatherBean weatherBean;// 最新天气数据
    private InfoWeaherGuideViewBinding guideBinding;// 天气引导view
    private View.OnLayoutChangeListener layoutListener; // 监听布局变化事件
    /**
     * Main-looper handler that weather callbacks post their view work to; onDestroy drops every
     * pending message on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<Callback2> callbacks = new ArrayList<>();

    /**
     * Also set to true when the header is scrolled fully closed and back to false when it opens;
     * the weather callback and onResume read the current value.
     */
    private boolean todayAutoVoice = false; // 头部是否收起，初始为今日是否已自动播报
    private IPrireRaWidget infoWidget;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogger.debug(TAG, "onCreateView: ");

        if (binding == null) {
            binding = InfoFragmentHomeBinding.inflate(inflater, container, false);
            binding.setClickListener(this);
            // The news widget is built before the header, so infoWidget already exists when
            // updateActionBarWeather calls it, while its pull-refresh callback must null-check
            // weatherWidget, which is created afterwards.
            initInfoWidget(getActivity());
            {
                initHeaderView(getActivity(), params);
            }
            initSearchBox(binding.getRoot().findViewById(R.id.searchBox));
        }

        return binding.getRoot();
    }

    private void initHeaderView(Context context, HomeFragmentParams params) {
        final int statusBarHeight = ViewUtils3.getStatusBarHeight(getContext());
        // With fitsStatusBar, the top frame is pushed down by the status bar height so it starts
        // below the bar.
        if (params.isFitsStatusBar()) {
            ((ViewGroup.MarginLayoutParams) binding.topFrame.getLayoutParams()).topMargin = statusBarHeight;
        }

        // 天气语音每日默认开启一次
        final long curTime = TimeUtils.currentTimeMillis();
        // Today's date as a formatted string, compared by equality with the stored one, so
        // "already played" means the same calendar day in this format.
        final String todayStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(curTime));
        //当前时间判断一天只播一次
        final String theDayLastAutoVoice = PreferenceStore.getString("weather_last_auto_voice_time", null);
        boolean isTodayAutoVoice = todayStr.equals(theDayLastAutoVoice);
        boolean isWeatherAutoBroadcast = false;
        // Auto broadcast is chosen only when the params allow it, the user switch is on
        // (defaulting to AppConfig), and no broadcast was recorded for today; e.g. a stored date
        // equal to today gives isTodayAutoVoice true and no broadcast.
        if (params.isAllowAutoPlayVoice()) {
            final boolean autoBroadcastOn = PreferenceStore.getBoolean("weather_auto_broadcast_switch", AppConfig.getInstance().isWeatherAutoBroadcast());
            if (autoBroadcastOn && !isTodayAutoVoice) {
                isWeatherAutoBroadcast = true;
            }
        }
        AppLogger.debugf(TAG, "initHeaderView isTodayAutoVoice:%s, isWeatherAutoBroadcast[%s]", isTodayAutoVoice, isWeatherAutoBroadcast);
        this.todayAutoVoice = isTodayAutoVoice;
        if (isWeatherAutoBroadcast) {
            // Recording today's date makes a second open on the same day find a match and skip the
            // broadcast.
            PreferenceStore.putString("weather_last_auto_voice_time", todayStr);
        }

        // The widget receives the auto-broadcast decision; onChanged only stores the bean and
        // posts the view work to the main handler.
        weatherWidget = WeatherSdk.newWeatherWidget(context, isWeatherAutoBroadcast, new WeatherWidget.WeatherCallback() {
            @Override
            public void onChanged(@NonNull WeatherBean weatherBean) {
                HomeFragmentV2.this.weatherBean = weatherBean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.debug(TAG, "initHeaderView.onChanged 添加天气View ");
                        final View weatherView = weatherWidget.getView();
                        // Inserts the weather view at index 0 of the content frame; the collapse
                        // scroll below is only done when insertView reports the view was added.
                        boolean isAdd = ViewInsertHelper.insertView(binding.contentFrame, weatherView, 0);

                        // Reads the field at run time, so the top bar follows any scroll-driven
                        // change made since setup.
                        updateActionBarWeather(weatherBean, todayAutoVoice);

                        if (isAdd) {
                            // This is the value captured when the header was set up, not the
                            // field, so on a day already broadcast the header starts collapsed
                            // when the weather view first appears.
                            if (isTodayAutoVoice) {
                                // An UNSPECIFIED spec of size (1 << 30) - 1 lets the
                                // not-yet-laid-out view report its natural height, and the header
                                // is scrolled by exactly that height to hide it.
                                int measureMode = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.UNSPECIFIED);
                                weatherView.measure(measureMode, measureMode);
                                AppLogger.debugf(TAG, "initHeaderView measure1 weatherView %d", weatherView.getMeasuredHeight());
                                binding.headerScrollView.scrollHeaderTo(weatherView.getMeasuredHeight());
                            }
                        }
                    }
                });
                boolean isTodayAutoVoice = todayAutoVoice;
            }
        });

        View weatherView = weatherWidget.getView();
        // When the widget already holds weather data, the view is inserted now rather than waiting
        // for onChanged, with the same collapse rule.
        if (weatherWidget.hasWeatherData()) {
            boolean isAdd = ViewInsertHelper.insertView(binding.contentFrame, weatherView, 0);
            if (isAdd) {
                if (isTodayAutoVoice) {
                    int measureMode = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.UNSPECIFIED);
                    weatherView.measure(measureMode, measureMode);
                    AppLogger.debugf(TAG, "initHeaderView measure2 weatherView %d", weatherView.getMeasuredHeight());
                    binding.headerScrollView.scrollHeaderTo(weatherView.getMeasuredHeight());
                }
            }
        }

        weatherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeatherPage(v);
            }
        });

        // Copied to a final local so the lambda keeps the setup-time decision.
        final boolean autoBroadcast = isWeatherAutoBroadcast;
        binding.headerScrollView.setOnHeaderScrollChangedListener((progress, total) ->
                HomeFragmentV2.this.onHeaderScrollChanged(autoBroadcast, progress, total));

        binding.stickyLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int newHeight = bottom - top;
                final int oldHeight = oldBottom - oldTop;
                AppLogger.debugf(TAG, "headViewSpace.onLayoutChange newHeight[%d], oldHeight[%d]", newHeight, oldHeight);
                if (newHeight != oldHeight) {
                    final ViewGroup.LayoutParams layoutParams = binding.firstImageView.getLayoutParams();
                    // Keeps the background image as tall as status bar plus top frame plus sticky
                    // layout, e.g. 60 + 120 + 48 = 228 px; the status bar height is added whether
                    // or not fitsStatusBar moved the top frame.
                    layoutParams.height = statusBarHeight + binding.topFrame.getMeasuredHeight() + newHeight;
                    binding.firstImageView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * The top bar's search box and its button open the search page.
     */
    private void initSearchBox(SearchBoxView searchBox) {
        // One listener serves both the box and its button.
        SearchClickListener listener = new SearchClickListener(getActivity(), searchBox, null);
        searchBox.setOnClickListener(listener);
        searchBox.getSearchBtn().setOnClickListener(listener);
    }

    /**
     * Opening the weather page cancels a pending guide and stores "weather_entry_guide_done" as
     * true.
     */
    private void openWeatherPage(View view) {
        WeatherSdk.startActivity(getActivity(), "homePageWeatherArea");
        handler.removeCallbacks(guideRunnable);
        PreferenceStore.putBoolean("weather_entry_guide_done", true);
    }

    /**
     * progress == total means fully collapsed; work runs only when the state changes, so repeated
     * events in the same state do nothing. Collapsing turns weather auto voice off; opening
     * restores it to the setup decision, so it stays off on a day already broadcast. Example:
     * progress 300 of total 300 collapses; 120 of 300 opens.
     */
    private void onHeaderScrollChanged(boolean isWeatherAutoBroadcast, int progress, int total) {
        AppLogger.debugf(TAG, "onHeaderScrollChanged progress:%d, total:%d", progress, total);
        if (progress == total) {
            if (!todayAutoVoice) {
                todayAutoVoice = true;
                updateActionBarWeather(weatherWidget.getWeatherBean(), todayAutoVoice);

                weatherWidget.setAutoVoiceEnable(false);
            }
        } else {
            if (todayAutoVoice) {
                todayAutoVoice = false;
                weatherWidget.setAutoVoiceEnable(isWeatherAutoBroadcast);
                updateActionBarWeather(weatherWidget.getWeatherBean(), todayAutoVoice);
            }
        }
    }

    /**
     * Only the cache key goes into the arguments; the params object itself stays in KeyValueCache.
     */
    public static HomeFragmentV2 newInstance(String widgetParamsId) {
        HomeFragmentV2 fragment = new HomeFragmentV2();
        Bundle args = new Bundle();
        args.putString("widgetParamsId", widgetParamsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug(TAG, "onCreate: ");

        Bundle bundle = getArguments();
        if (bundle != null) {
            String widgetParamsId = bundle.getString("widgetParamsId");
            // The cached value must be a HomeFragmentParams or the cast throws.
            params = (HomeFragmentParams) KeyValueCache.getInstance().get(widgetParamsId);
        }
        AppLogger.debugf(TAG, "onCreate mFragmentParams:%s", params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "onResume: ");
        // infoWidget is assigned in onCreateView, which runs before onResume.
        infoWidget.resume();

        // While collapsed, the news auto-read preference is re-read on every resume, so a change
        // made elsewhere takes effect on return.
        if (todayAutoVoice) {
            boolean isNewsAutoBroadcast = PreferenceStore.getBoolean("news_auto_broadcast_switch", AppConfig.getInstance().isNewsAutoBroadcast());
            AppLogger.debugf(TAG, "onResume isNewsAutoBroadcast:%s", isNewsAutoBroadcast);
            infoWidget.setAutoReadTextEnable(isNewsAutoBroadcast);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug(TAG, "onPause: ");
        infoWidget.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.debug(TAG, "onStop: ");
        infoWidget.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug(TAG, "onDestroy: ");
        weatherWidget.destroy();

        if (infoWidget != null) {
            infoWidget.destroy();
        }
        // Dropping pending posts stops queued weather updates from touching views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a single-channel news widget from params' posId, adds it full-size to linearLayout,
     * and only then calls create().
     */
    public void initInfoWidget(Context context) {
        final PrireRaStream prireRaStream = PrireRaStream.getInstance();
        infoWidget = prireRaStream.createInfoWidget(getActivity(), PrireRaWidgetParams.obtain()
                .setDarkStyle(false)
                .setPosId(params.getPosId())
                .setSupportAdPadding(false)
                .setImageCornerRadius(4)
                .setListPageVoiceEnabled(true)
                .setMaxChannels(1)
                .setCancelScrollStateSettlingWhenTouchDown(true)
                .setTabStyle(PrireRaTabStyle.obtain()
                        .setTabBackgroundDrawable(new ColorDrawable(Color.WHITE))
                        .setTabTxtColor(Color.WHITE)
                        .setTabTxtSelectColor(Color.WHITE)
                        .setTabTxtBold(false)
                        .setTabTxtSelectBold(true)
                        .setTabGravity(Gravity.TOP)
                        .setTabFixed(false)
                        .setIndicatorEnable(true)
                        .setTabTxtSelectScale(1f)
                        .setTabTxtSize(TypedValue.COMPLEX_UNIT_SP, 19.2f)
                        .setSupportBtnSetting(false)
                ).setPrireRaEventCallback(new PrireRaEventCallback() {
                    @Override
                    public void onChannelSetChanged(ViewPager viewPager, List<String> channels, FnRunnable<Integer> onSetItemCallback) {
                        AppLogger.debugf(TAG, "onChannelSetChanged %s", channels);
                    }

                    @Override
                    public void onPullRefresh(String type) {
                        super.onPullRefresh(type);
                        // A pull refresh of type "top_refresh" also refreshes the weather.
                        if ("top_refresh".equals(type)) {
                            if (weatherWidget != null) {
                                weatherWidget.refresh();
                            }
                        }
                    }
                }));

        View infoWidgetView = infoWidget.getView();
        // This local holds layout params and hides the params field inside this method.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.linearLayout.addView(infoWidgetView, params);
        infoWidget.create();
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        // Clicks arriving after the fragment has left its activity are ignored.
        if (activity == null) {
            return;
        }

        // The settings icon opens settings; the bottom frame and the weather icon open the weather
        // page with source "homePageLocation".
        if (view == binding.imageView) {
            SettingActivity.start(getActivity());
        } else if (view == binding.bottomFrame || view == binding.fourthImageView) {
            WeatherSdk.startActivity(getActivity(), "homePageLocation");
        }
    }

    /**
     * When run, it shows the weather guide; openWeatherPage and updateActionBarWeather remove it
     * if it is still pending.
     */
    private Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.debug(TAG, "开始添加 引导view");
            showWeatherGuideView();
        }
    };

    /**
     * 展示天气引导view
     */
    private void showWeatherGuideView() {
        // A non-null guideBinding means the guide is already shown, so at most one overlay exists
        // at a time.
        if (weatherWidget != null && guideBinding == null) {
            AppLogger.debug(TAG, "showWeatherGuideView");
            guideBinding = InfoWeaherGuideViewBinding.inflate(getLayoutInflater());
            View weatherView = weatherWidget.getView();
            final View rootView = guideBinding.getRoot();
            // The overlay takes the weather view's current measured height; the listener below
            // keeps the two heights equal afterwards.
            binding.contentFrame.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weatherView.getMeasuredHeight()));

            // Kept in a field so hideWeatherGuideView can remove this exact listener.
            weatherView.addOnLayoutChangeListener(layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    final int newHeight = bottom - top;
                    final int oldHeight = oldBottom - oldTop;
                    AppLogger.debugf(TAG, "showWeatherGuideViewIfNeed.onLayoutChange newHeight[%d], oldHeight[%d]", newHeight, oldHeight);
                    if (newHeight != oldHeight) {
                        final ViewGroup.LayoutParams viewLayoutParams = rootView.getLayoutParams();
                        viewLayoutParams.height = newHeight;
                        rootView.setLayoutParams(viewLayoutParams);
                    }
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the overlay acts as a tap on the weather view, which opens the
                    // weather page, then removes the overlay.
                    weatherView.performClick();
                    hideWeatherGuideView();
                }
            });
        }
    }


    private void hideWeatherGuideView() {
        if (guideBinding != null && weatherWidget != null) {
            AppLogger.debug(TAG, "hideWeatherGuideView");
            final View weatherView = weatherWidget.getView();
            final FrameLayout view = guideBinding.getRoot();
            weatherView.removeOnLayoutChangeListener(layoutListener);
            ViewUtils3.removeFromParent(view);
            // Clearing guideBinding lets showWeatherGuideView add the overlay again later.
            guideBinding = null;
        }
    }

    /**
     * Does nothing for a null bean. Collapsed mode shows the temperature range and weather icon,
     * applies the news auto-read preference and cancels the guide; open mode shows the location
     * name, shows the location marker only for a located bean, and turns news reading off.
     */
    private void updateActionBarWeather(WeatherBean weatherBean, boolean isTodayAutoVoice) {
        if (weatherBean != null) {
            AppLogger.debugf(TAG, "updateActionBarWeatherWidget headerCollapseMode:%s", isTodayAutoVoice);
            if (isTodayAutoVoice) {
                binding.marqueeTextView.setText(WeatherDescriptionUtils.getTemperatureRange(weatherBean));
                binding.thirdImageView.setVisibility(View.GONE);

                binding.secondImageView.setVisibility(View.VISIBLE);
                Integer weatherIconResId = WeatherDescriptionUtils.getWeatherIconRes(weatherBean);

                binding.fourthImageView.setVisibility(View.VISIBLE);
                binding.fourthImageView.setImageResource(weatherIconResId);

                binding.marqueeTextView.requestLayout();

                boolean isNewsAutoBroadcast = PreferenceStore.getBoolean("news_auto_broadcast_switch", AppConfig.getInstance().isNewsAutoBroadcast());
                infoWidget.setAutoReadTextEnable(isNewsAutoBroadcast);

                handler.removeCallbacks(guideRunnable);
                hideWeatherGuideView();
            } else {
                binding.marqueeTextView.setText(WeatherDescriptionUtils.getLocationName(weatherBean));
                final LocationBean locationBean = weatherBean.getLocationBean();
                binding.thirdImageView.setVisibility(locationBean != null && locationBean.isLocated() ? View.VISIBLE : View.GONE);

                binding.secondImageView.setVisibility(View.GONE);
                binding.fourthImageView.setVisibility(View.GONE);
                infoWidget.setAutoReadTextEnable(false);
            }
        }
    }

    public static class HomeFragmentParams {
        /**
         * Defaults: status bar not reserved, auto voice allowed, posId null until set.
         */
        private boolean fitsStatusBar = false;
        private String posId;
        private Callback2 callback;
        private boolean allowAutoPlayVoice = true;

        public static HomeFragmentParams obtain() {
            return new HomeFragmentParams();
        }

        public String getPosId() {
            return posId;
        }

        public boolean isAllowAutoPlayVoice() {
            return allowAutoPlayVoice;
        }

        public boolean isFitsStatusBar() {
            return fitsStatusBar;
        }

        public HomeFragmentParams setAllowAutoPlayVoice(boolean allowAutoPlayVoice) {
            this.allowAutoPlayVoice = allowAutoPlayVoice;
            return this;
        }

        public HomeFragmentParams setFitsStatusBar(boolean fitsStatusBar) {
            this.fitsStatusBar = fitsStatusBar;
            return this;
        }

        public HomeFragmentParams setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "fitsStatusBar=" + fitsStatusBar +
                    ", posId='" + posId + '\'' +
                    ", callback=" + callback +
                    ", allowAutoPlayVoice=" + allowAutoPlayVoice +
                    '}';
        }
    }

    public interface Callback2 {
    }

    /**
     * Pairs a fragment with its params entry in KeyValueCache.
     */
    public static class FragmentHolder {
        private final String id;
        private HomeFragmentV2 fragment;

        public FragmentHolder(HomeFragmentParams params) {
            // The key is a generated view id followed by the current millis, e.g. "12" followed by
            // the millis digits.
            id = String.valueOf(View.generateViewId()) + System.currentTimeMillis();
            KeyValueCache.getInstance().put(id, params);
            this.fragment = HomeFragmentV2.newInstance(id);
        }

        /**
         * Removes the params entry; the fragment's onCreate must already have run, or its lookup
         * finds nothing.
         */
        public void release() {
            KeyValueCache.getInstance().remove(id);
        }

        public Fragment getFragment() {
            return fragment;
        }

        /**
         * Returns true only when the fragment's news widget consumed the back press.
         */
        public boolean onBackPressed(boolean isKeyBackDown) {
            HomeFragmentV2 f = fragment;
            if (f != null) {
                return f.handleBackPressed(isKeyBackDown);
            }
            return false;
        }
    }

    public boolean handleBackPressed(boolean isKeyBackDown) {
        // False when the news widget has not been created yet.
        return infoWidget != null && infoWidget.onBackPressed(isKeyBackDown);
    }
}
