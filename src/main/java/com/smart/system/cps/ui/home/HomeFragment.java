/*
 * Hosts the home screen: a header with a search box, avatar, income figures and service buttons,
 * above a ViewPager of three pages (main widget, live widget, mine page) that three bottom tabs
 * switch between. The view binding is created once and reused, and initViews wires the header,
 * tabs and pager in one pass. User info comes from the ranking model in two ways: an async fetch
 * when the view is created, and a listener registered there and removed in onDestroy. Each
 * non-null result flows into bindUserInfo. onResume asks the model for fresh user info so the
 * listener can update the header.
 */
package com.smart.system.cps.ui.home;

import app.cps.sdk.core.util.Logger;

import account.ModelRegistry;
import account.UserInfoModel;
import app.cps.databinding.HomeFragmentBinding;
import app.lifecycle.WxLoginHelper;
import cps.stats.CpsStats;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.SmartCPSLiveWidget;
import com.smart.system.cps.SmartCPSLiveWidgetParams;
import com.smart.system.cps.SmartCPSMainWidget;
import com.smart.system.cps.SmartCPSMainWidgetParams;
import com.smart.system.cps.bean.UserInfoBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.activity.LinkParseActivity;
import com.smart.system.cps.ui.activity.PlatformSearchActivity;
import com.smart.system.cps.ui.fragment.BaseFragment;
import com.smart.system.cps.ui.mine.MineFragment;
import com.smart.system.cps.ui.widget.TabItemView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragmentBinding binding;
    /**
     * Three slots, one per page; initViews fills them and updateTabSelection indexes them by page
     * position.
     */
    public TabItemView[] tabItems = new TabItemView[3];
    public SmartCPSMainWidget mainWidget;
    public SmartCPSLiveWidget liveWidget;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log(tag,"onCreateView %s",binding);
        // The binding is kept after the view is destroyed, so a recreated view reuses the same
        // root and initViews runs only once per fragment instance.
        if(binding == null){
            binding = HomeFragmentBinding.inflate(inflater, container, false);
            initViews();
        }
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onViewCreated and then releases both SDK widgets; the
        // widgets are null only if the view was never created.
        ModelRegistry.getRankingModel().removeListener(userInfoListener);
        if (mainWidget != null) {
            mainWidget.destroy();
        }
        if (liveWidget != null) {
            liveWidget.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ModelRegistry.getRankingModel().requestUserInfo(false, true, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUserInfo();
        ModelRegistry.getRankingModel().addListener(userInfoListener);
    }

    private void onRecTabClicked(View view) {
        selectPage(0);
    }

    private void onLiveTabClicked(View view) {
        selectPage(1);
    }

    private void onMineTabClicked(View view) {
        selectPage(2);
    }

    /**
     * Jumps without animation; the tab highlight and action bar change through the pager's
     * onPageSelected listener, not here.
     */
    public final void selectPage(int pageIndex) {
        binding.vp.setCurrentItem(pageIndex,false);
        CpsStats.reportHomeTabClick(pageIndex);
    }

    @Override
    public void onClick(View v) {
        // Search opens only when the login callback reports 1 and the fragment is still attached,
        // while the link-parse branch checks only for 1. Avatar and income taps just trigger login
        // with no follow-up.
        if (v == binding.searchBox) {
            WxLoginHelper.ensureLogin(getActivity(), "search", new FnRunnable<Integer>(){
                @Override
                public void call(Integer t) {
                    if (t.intValue() == 1 && getActivity() != null) {
                        PlatformSearchActivity.start(getActivity(), "HomePage", -1);
                    }
                }
            });
        } else if (v == binding.ivWechatAvatar || v == binding.areaIncome) {
            WxLoginHelper.ensureLogin(getActivity(), "homePageAvatar", null);
        } else if (v == binding.btnCustomService) {
            UiUtil.shownWxCustomerServiceDialog(getActivity());
        } else if (v == binding.btnLinkParse){
            CpsStats.reportConvertLinkClick();
            WxLoginHelper.ensureLogin(getActivity(), "clickLinkParse", new FnRunnable<Integer>(){
                @Override
                public void call(Integer t) {
                    if (t.intValue() == 1 ) {
                        LinkParseActivity.start(getActivity(),"home");
                    }
                }
            });
        }
    }

    /**
     * Requires initViews to have filled tabItems; exactly one tab ends up selected, or none if the
     * index is outside 0 to 2.
     */
    public final void updateTabSelection(int selectedIndex) {
        for (int i = 0; i < tabItems.length; i++) {
            tabItems[i].setSelected(i == selectedIndex);
        }
    }

    public final void refreshWxServiceVisibility() {
        if (UiUtil.checkWxCustomServiceEnable( ModelRegistry.getRankingModel().getConfigInfo())) {
            binding.btnCustomService.setVisibility(View.VISIBLE);
        } else {
            binding.btnCustomService.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        int statusBarHeight = ViewUtils.getStatusBarHeight(getContext());
        // 状态栏高度
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.actionBar.getLayoutParams();
        // Header height plus status bar height, for example 56px + 24px gives 80px; the status bar
        // height then becomes the top padding.
        params.height = getResources().getDimensionPixelSize(R.dimen.smart_cps_home_header_height) + statusBarHeight;
        binding.actionBar.setLayoutParams(params);
        binding.actionBar.setPadding(binding.actionBar.getPaddingLeft(), statusBarHeight, binding.actionBar.getPaddingRight(), 0);

        binding.searchBox.setOnClickListener(this);
        binding.ivWechatAvatar.setOnClickListener(this);
        binding.areaIncome.setOnClickListener(this);
        binding.btnCustomService.setOnClickListener(this);
        binding.btnLinkParse.setOnClickListener(this);

        // 设置搜索框的默认背景
        ViewUtils.setGradientDrawable(binding.searchBox, Integer.MAX_VALUE, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF);

        // region tab item view
        binding.tabItemView0.setIconAndName(R.drawable.smart_cps_tab_rec_selector, "首页");
        binding.tabItemView1.setIconAndName(R.drawable.smart_cps_tab_live_selector, "直播间");
        binding.tabItemView2.setIconAndName(R.drawable.smart_cps_tab_mine_selector, "我的");

        // Tab 0 is highlighted by hand because setCurrentItem(0) below runs before the page
        // listener is attached, so onPageSelected does not run for the first page.
        binding.tabItemView0.setSelected(true);
        tabItems[0] = binding.tabItemView0;
        tabItems[1] = binding.tabItemView1;
        tabItems[2] = binding.tabItemView2;

        tabItems[0].setOnClickListener(v -> onRecTabClicked(v));
        tabItems[1].setOnClickListener(v -> onLiveTabClicked(v));
        tabItems[2].setOnClickListener(v -> onMineTabClicked(v));
        // endregion
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both widgets get a top content margin equal to the header height plus the status bar
        // height, the same total the action bar is given above.
        mainWidget  = SmartCPS.createMainWidget(getContext(), SmartCPSMainWidgetParams.obtain().showSearchBox(false).contentTopMargin((getContext().getResources().getDimensionPixelSize(R.dimen.smart_cps_home_header_height) + statusBarHeight)));
        fragments.add(mainWidget.getFragment());
        liveWidget = SmartCPS.createLiveWidget(getActivity(), SmartCPSLiveWidgetParams.obtain().contentTopMargin((statusBarHeight+getContext().getResources().getDimensionPixelSize(R.dimen.smart_cps_home_header_height))));
        fragments.add(liveWidget.getFragment());
        fragments.add(MineFragment.newInstance());

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getContext(), getChildFragmentManager(), fragments);
        // A limit of 3 keeps every page alive off screen, so switching tabs does not recreate the
        // widgets' views.
        binding.vp.setOffscreenPageLimit(fragments.size());
        binding.vp.setAdapter(pagerAdapter);
        binding.vp.setCurrentItem(0);
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Logger.log(tag, "onPageScrollStateChanged %d", state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Logger.log(tag, "onPageSelected position:%d", position);

                updateTabSelection(position);
                // The header shows over the main and live pages and is hidden on page 2, the mine
                // page.
                binding.actionBar.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Fetches user info asynchronously; a null result leaves the header as it was.
     */
    public final void loadUserInfo() {
        ModelRegistry.getRankingModel().getUserInfoAsync(false, new FnRunnable<UserInfoBean>() {
            @Override
            public void call(UserInfoBean t) {
                if (t != null) {
                    bindUserInfo(t);
                }
            }
        });
    }

    /**
     * Receives updates from the ranking model, such as after the refresh requested in onResume;
     * null info is ignored.
     */
    public UserInfoModel.UserInfoListener userInfoListener = new UserInfoModel.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfoBean info) {
            if (info != null) {
                bindUserInfo(info);
            }
        }
    };

    public final void bindUserInfo(UserInfoBean info) {
        // Async callbacks can arrive after the fragment detaches; without an activity, Glide and
        // the views are left untouched.
        if (getActivity() == null) {
            return;
        }
        // Both incomes are formatted to two decimal places by UiUtil.toYuanFormat.
        binding.tvTotalIncome.setText(UiUtil.toYuanFormat(info.getTotalIncome(), 2));
        binding.tvTodayIncome.setText(UiUtil.toYuanFormat(info.getTodayIncome(), 2));
        // The default avatar covers loading, load failure and a null head URL.
        Glide.with(getActivity()).load(info.getHead()).apply(new RequestOptions()
                .placeholder(R.drawable.smart_cps_default_touxiang)
                .error(R.drawable.smart_cps_default_touxiang)
                .fallback(R.drawable.smart_cps_default_touxiang)
        ).into(binding.ivWechatAvatar);

        refreshWxServiceVisibility();

        // A null resource id means this level has no badge, so the image is cleared and hidden.
        Integer drawable = UiUtil.getMemberLevelDrawResId(info.getMemberLevel());
        if (drawable != null) {
            binding.memberLevel.setImageResource(drawable);
            binding.memberLevel.setVisibility(View.VISIBLE);
        } else {
            binding.memberLevel.setImageDrawable(null);
            binding.memberLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Serves the prebuilt fragment list by position; FragmentPagerAdapter calls getItem only when
     * the fragment manager holds no fragment for that position yet.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments;

        public MainPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
