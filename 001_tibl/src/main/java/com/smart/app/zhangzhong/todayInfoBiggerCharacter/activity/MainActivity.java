package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoActivityMainBinding;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors.MinorsModeManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.splash.SplashAdWrapper;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.FragmentHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.HomeFragmentV2;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.MainFragmentParams;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.privacy.PrivacyDialogs;
import com.smart.system.pureinfo.PureInfoFragment;

/**
 * The launcher. On a first start (no stored "user_auth") it shows the privacy consent; agreeing
 * stores user_auth=true and runs MyApplication.init2(), refusing opens the simple experience mode
 * (the plain news list) for this run. With consent it shows the home page: HomeFragmentV2 (weather
 * header and news), or in minors mode the news page MainFragment. A cold start shows the splash
 * ad over it unless the intent's "showSplashAd" is false.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /** The feed position of the home page's news stream. */
    public static final String HOME_POS_ID = "5b5e0708cf100029634e390924c47315";
    public static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";

    private InfoActivityMainBinding binding;
    private HomeFragmentV2.FragmentHolder homeHolder;
    private FragmentHolder mainHolder;
    private SplashAdWrapper splashAdWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragments are recreated from our own holders, never restored from saved state.
        super.onCreate(null);
        binding = InfoActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean authorized = SharedPrefs.getBoolean2("user_auth", false);
        AppLogger.debug(TAG, "onCreate authorized:" + authorized);
        if (authorized) {
            showMain(getIntent().getBooleanExtra("showSplashAd", true));
        } else {
            showAuthDialog();
        }
    }

    private void showAuthDialog() {
        PrivacyDialogs.showAuthDialog(this, "不同意", "同意",
                PrivacyDialogs.buildAgreementText(this), false,
                new PrivacyDialogs.AuthDialogListener() {
                    @Override
                    public void onConfirm() {
                        SharedPrefs.putBoolean2("user_auth", true);
                        MyApplication.getInstance().init2();
                        showMain(false);
                    }

                    @Override
                    public void onCancel() {
                        showSimpleMode();
                    }
                });
    }

    /**
     * 简单体验模式：不做授权后的初始化，只展示纯资讯列表。
     */
    private void showSimpleMode() {
        AppLogger.debug(TAG, "showSimpleMode");
        replaceFragment(PureInfoFragment.newInstance());
    }

    private void showMain(boolean showSplashAd) {
        Fragment fragment;
        if (MinorsModeManager.getInstance().isMinorsMode()) {
            mainHolder = new FragmentHolder(MainFragmentParams.obtain().setPosId(HOME_POS_ID));
            fragment = mainHolder.getFragment();
        } else {
            homeHolder = new HomeFragmentV2.FragmentHolder(HomeFragmentV2.HomeFragmentParams.obtain()
                    .setPosId2(HOME_POS_ID)
                    .setFitsStatusBar(true)
                    .setAllowAutoPlayVoice(true));
            fragment = homeHolder.getFragment();
        }
        replaceFragment(fragment);

        if (showSplashAd) {
            splashAdWrapper = new SplashAdWrapper();
            splashAdWrapper.showAd(this, binding.getRoot(), "coldStart", SPLASH_AD_ID,
                    scene -> AppLogger.debug(TAG, "splash finished " + scene));
        }
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (homeHolder != null && homeHolder.onBackPressed(true)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAdWrapper != null) {
            splashAdWrapper.dismiss();
        }
        if (homeHolder != null) {
            homeHolder.release();
        }
        if (mainHolder != null) {
            mainHolder.unregisterListener();
        }
    }
}
