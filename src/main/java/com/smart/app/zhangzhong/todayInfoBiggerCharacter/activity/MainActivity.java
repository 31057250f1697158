package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SerCfgManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoActivityMainBinding;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors.MinorsModeManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.splash.SplashAdState;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.splash.SplashAdWrapper;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.FragmentHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.HomeFragmentV2;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.MainFragmentParams;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ReadTextManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.FloatBallsUiHelper;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.privacy.PrivacyDialogs;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetManager;
import com.smart.system.pureinfo.PureInfoFragment;

/**
 * The launcher. On a first start (no stored "user_auth") it shows the privacy consent; agreeing
 * stores user_auth=true and runs MyApplication.initAfterConsent(), refusing opens the simple experience mode
 * (the plain news list) for this run, after the closing dialog asks once more. With consent it
 * shows the home page: HomeFragmentV2 (weather header and news), or in minors mode the news page
 * MainFragment. A cold start shows the splash ad over it unless the intent's "showSplashAd" is
 * false; a return from the background after HOT_START_TIMEOUT shows it too ("hotStart").
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /** The feed position of the home page's news stream. */
    public static final String HOME_POS_ID = "5b5e0708cf100029634e390924c47315";
    public static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";
    /** Time in the background after which a return counts as a hot start, as ActivityLifecycleManager counts it. */
    public static final long HOT_START_TIMEOUT = 30000;

    private InfoActivityMainBinding binding;
    /**
     * At most one of homeHolder and mainHolder is set, and only by showMain after consent. Both
     * stay null while the consent dialog or simple mode is showing.
     */
    private HomeFragmentV2.FragmentHolder homeHolder;
    private FragmentHolder mainHolder;
    private SplashAdWrapper splashAdWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragments are recreated from our own holders, never restored from saved state.
        super.onCreate(null);
        binding = InfoActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean authorized = SharedPrefs.getBoolean("user_auth", false);
        AppLogger.debug(TAG, "onCreate authorized:" + authorized);
        if (authorized) {
            // RestartActivity passes showSplashAd=false, so a restart after a font-size change
            // skips the ad.
            showMain(getIntent().getBooleanExtra("showSplashAd", true));
        } else {
            showAuthDialog();
        }
    }

    private void showAuthDialog() {
        // A first refusal shows the closing text. Refusing again opens simple mode, while agreeing
        // takes the normal consent path.
        showAuthDialog(PrivacyDialogs.buildAgreementText(this),
                () -> showAuthDialog(PrivacyDialogs.buildClosingText(this), this::showSimpleMode));
    }

    private void showAuthDialog(CharSequence message, Runnable onDecline) {
        PrivacyDialogs.showAuthDialog(this, "不同意", "同意", message, false,
                new PrivacyDialogs.AuthDialogListener() {
                    @Override
                    public void onConfirm() {
                        // commit writes synchronously, so consent is on disk before
                        // initAfterConsent starts the SDKs.
                        SharedPrefs.commitBoolean("user_auth", true);
                        // A new user (an upgraded one agreed before): the version it started with, which the activation uploads read.
                        SharedPrefs.putLong("new_user_version_code", DeviceInfoUtils.getVersionCode(MainActivity.this));
                        MyApplication.getInstance().initAfterConsent();
                        // No splash ad right after the consent dialog.
                        showMain(false);
                    }

                    @Override
                    public void onCancel() {
                        onDecline.run();
                    }
                });
    }

    /**
     * 简单体验模式：不做授权后的初始化，只展示纯资讯列表。
     */
    private void showSimpleMode() {
        AppLogger.debug(TAG, "showSimpleMode");
        // Sets neither holder, so onRestart shows no hot-start ad and back uses the default
        // behaviour.
        replaceFragment(PureInfoFragment.newInstance());
    }

    private void showMain(boolean showSplashAd) {
        Fragment fragment;
        // In minors mode the plain news page replaces the home page, which drops the weather
        // header, voice autoplay and the home page's own back handling.
        if (MinorsModeManager.getInstance().isMinorsMode()) {
            mainHolder = new FragmentHolder(MainFragmentParams.obtain().setPosId(HOME_POS_ID));
            fragment = mainHolder.getFragment();
        } else {
            homeHolder = new HomeFragmentV2.FragmentHolder(HomeFragmentV2.HomeFragmentParams.obtain()
                    .setPosId(HOME_POS_ID)
                    .setFitsStatusBar(true)
                    .setAllowAutoPlayVoice(true));
            fragment = homeHolder.getFragment();
        }
        replaceFragment(fragment);
        FloatBallsUiHelper.getInstance().attachToActivity(this, binding.getRoot());
        // The server config (once it has come) says whether the minors-mode prompt shows.
        SerCfgManager.getInstance().fetchCfg(new SerCfgManager.CfgRequestCallback() {
            @Override
            public void onResult(CfgGetResponse res, int status) {
                // The callback can arrive after the activity has begun closing. isFinishing keeps
                // the dialog off a closing window.
                if (!isFinishing() && SerCfgManager.getInstance().isMinorsModeAutoShow()) {
                    MinorsModeManager.getInstance().showDialogIfNeed(MainActivity.this, null, binding.getRoot());
                }
            }
        });

        if (showSplashAd) {
            showSplashAd("coldStart");
        }
    }

    private void showSplashAd(String scene) {
        // Each show creates a new wrapper, and only the latest one is dismissed in onDestroy.
        splashAdWrapper = new SplashAdWrapper();
        splashAdWrapper.showAd(this, binding.getRoot(), scene, SPLASH_AD_ID,
                finished -> AppLogger.debug(TAG, "splash finished " + finished));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only shown after consent, when a holder exists. The consent dialog and simple mode never
        // get a hot-start ad.
        if ((homeHolder != null || mainHolder != null) && SplashAdState.isInBackgroundFor(HOT_START_TIMEOUT)) {
            showSplashAd("hotStart");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReadTextManager.getInstance().attachToActivity(this, binding.getRoot(), 998);
        FloatBallsUiHelper.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatBallsUiHelper.getInstance().onActivityPause(this);
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The home page gets the back press first. Only if it returns false does the exit path
        // continue.
        if (homeHolder != null && homeHolder.onBackPressed(true)) {
            return;
        }
        // Leaving the home screen: the desktop news widget's prompt, when due, comes first; its cancel leaves.
        if (homeHolder != null && NewsWidgetManager.getInstance().showNewsWidgetAlert(this, "exitApp", this::finish)) {
            return;
        }
        // Minors mode and simple mode take the default back.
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
            // The minors-mode holder only unregisters its listener. It has no release step like
            // the home holder.
            mainHolder.unregisterListener();
        }
        FloatBallsUiHelper.getInstance().detachFromActivity(this);
    }
}
