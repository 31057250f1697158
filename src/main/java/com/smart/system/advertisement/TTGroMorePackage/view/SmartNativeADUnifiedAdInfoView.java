/*
 * Shows one native ad's title, description, icon, call-to-action label and source mark in an
 * overlay panel, then slides and fades that panel in once the view is attached. setAdInfo fills
 * the child views and records whether the ad has a video. Only after that do onAttachedToWindow's
 * calls to resetUi and playAnimation run, and onDetachedFromWindow pauses any running animators.
 * The source mark is chosen by scanning the ad's URLs for known host fragments. When the ad needs
 * an app download and carries compliance data, an extra row shows developer and version and opens
 * three in-app browser pages.
 */
package com.smart.system.advertisement.TTGroMorePackage.view;

import com.smart.system.commonlib.ListUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bumptech.glide.Glide;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.R;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;

import java.util.ArrayList;
import java.util.List;

import log.AdLog;

public class SmartNativeADUnifiedAdInfoView extends RelativeLayout {

    private ImageView brandImage;
    private TextView downloadButton;
    private TextView titleText;
    private TextView descText;
    private ImageView adLogoImage;
    private TextView authorNameText;
    private TextView versionText;
    private TextView functionUrlText;
    private TextView permissionsText;
    private TextView privacyText;
    private RelativeLayout adInfoLayout;
    private LinearLayout appInfoLayout;
    private FrameLayout adLogoContainer;
    /**
     * Built lazily at the end of the first completed slide-in and reused afterwards; it recolors
     * downloadButton's background.
     */
    private ValueAnimator backgroundAnimator;
    /**
     * Built once by the first playAnimation call and restarted on every later attach.
     */
    private AnimatorSet animatorSet;
    /**
     * Null until setAdInfo runs, which onAttachedToWindow uses to skip animating a view with no ad
     * bound; true when the ad has a video view, which delays the slide-in.
     */
    private Boolean isVideo = null;
    /**
     * Created on the first setAdInfo call that has an icon URL, bound to brandImage, and reused on
     * later calls together with bitmapCallback.
     */
    private AQuery aQuery;
    private BitmapAjaxCallback bitmapCallback;

    public SmartNativeADUnifiedAdInfoView(Context context) {
        super(context);
        initView(context);
    }

    public SmartNativeADUnifiedAdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartNativeADUnifiedAdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns a new list on each call holding the brand icon, description, title and
     * call-to-action button, in that order.
     */
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        views.add(brandImage);
        views.add(descText);
        views.add(titleText);
        views.add(downloadButton);
        return views;
    }

    /**
     * The call-to-action button is the only member here, and it also appears in getClickableViews.
     */
    public List<View> getCreativeViews() {
        List<View> views = new ArrayList<>();
        views.add(downloadButton);
        return views;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.e("NativeADUnifiedAdInfoView", "onAttachedToWindow....");
        // Attaching before any ad is bound plays nothing; an attach that follows setAdInfo does.
        if (isVideo == null) {
            return;
        }
        // resetUi must run first because it moves the panel up by its own height, which is the
        // offset the slide-in animates back from.
        resetUi();
        playAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing rather than cancelling keeps the built animators; the next attach calls resetUi
        // and then start() on them again.
        pauseAnimators();
    }

    public void playAnimation() {
        AdLog.e("NativeADUnifiedAdInfoView", "playAnim...." + "thisview" + getTranslationX() + "....." + getWidth() + "...." + getHeight());
        // The set is built only once, so the translationY start and end values are read from the
        // panel at that moment and reused by every later run. Example: after resetUi on a
        // 200-pixel panel, translationY is -200, so the animation runs from -200 to -(-200) - 200
        // = 0 and ends in place, while alpha rises from 0 to 1 over the same 400 ms.
        if (animatorSet == null) {
            AdLog.e("NativeADUnifiedAdInfoView", "resetUI...." + adInfoLayout.getTranslationY() + "....." + (-adInfoLayout.getTranslationY() - adInfoLayout.getHeight()) + "...." + adInfoLayout.getHeight());
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(adInfoLayout, "alpha", 0f, 1f).setDuration(400);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(adInfoLayout, "translationY", adInfoLayout.getTranslationY(), -adInfoLayout.getTranslationY() - adInfoLayout.getHeight()).setDuration(400);
            animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The panel is made visible only here, after the slide-in ends; resetUi hides
                    // it again before each run.
                    adInfoLayout.setVisibility(VISIBLE);
                    // Created on the first completed slide-in; it waits 1000 ms and then, over 300
                    // ms, shifts the button background from a translucent white to solid blue.
                    // ArgbEvaluator blends each color channel separately instead of interpolating
                    // the packed int.
                    if (backgroundAnimator == null) {
                        backgroundAnimator = ObjectAnimator.ofInt(downloadButton, "backgroundColor", Color.parseColor("#19ffffff"), Color.parseColor("#3185FC")).setDuration(300);
                        backgroundAnimator.setEvaluator(new ArgbEvaluator());
                        backgroundAnimator.setStartDelay(1000);
                    }
                    backgroundAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Linear timing applies to both child animators because the set's interpolator
            // overrides theirs.
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(anim1)
                    .with(anim2);
        }
        // The delay is set on every call, so a view rebound from video to non-video content
        // switches between 3000 ms and no delay without rebuilding the set.
        if (isVideo != null && isVideo == true) {
            animatorSet.setStartDelay(3000);
        } else {
            animatorSet.setStartDelay(0);
        }
        animatorSet.start();
    }

    public void resetUi() {
        AdLog.e("NativeADUnifiedAdInfoView", "resetUI...." + "thisview" + getTranslationX() + "....." + getWidth() + "...." + getHeight());
        AdLog.e("NativeADUnifiedAdInfoView", "resetUI...." + titleText.getTranslationX() + ".........." + titleText.getWidth() + ".." + titleText.getHeight());
        AdLog.e("NativeADUnifiedAdInfoView", "resetUI...." + descText.getTranslationX() + ".........." + descText.getWidth() + "..." + descText.getHeight());
        // Shifts the panel up by its current height to create the start position that
        // playAnimation reads; a panel that has not been laid out has height 0, so it does not
        // shift.
        adInfoLayout.setTranslationY(-adInfoLayout.getHeight());
        adInfoLayout.setVisibility(GONE);
    }

    public void setAdInfo(AdBaseData adBaseData) {

        // With no icon URL the brand image is hidden, and aQuery and its callback are not created.
        if (!TextUtils.isEmpty(adBaseData.getIconUrl())) {
            brandImage.setVisibility(VISIBLE);
            if (aQuery == null) {
                aQuery = new AQuery(brandImage);
            }
            if (bitmapCallback == null) {
                // The callback sets only a non-null bitmap, so a failed load leaves whatever image
                // the brand view already shows.
                bitmapCallback = new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        super.callback(url, iv, bm, status);
                        if (bm != null) {
                            brandImage.setImageBitmap(bm);
                        }
                    }
                };
            }
            AdLog.e("NativeADUnifiedAdInfoView", "setAdInfo.." + adBaseData.getIconUrl());
            aQuery.image(adBaseData.getIconUrl(), false, true, 0, 0, bitmapCallback);
        } else {
            brandImage.setVisibility(GONE);
        }
        AdLog.e("NativeADUnifiedAdInfoView", "setAdInfo.." + adBaseData.getTitle());
        AdLog.e("NativeADUnifiedAdInfoView", "setAdInfo.." + adBaseData.getDesc());
        AdLog.e("NativeADUnifiedAdInfoView", "setAdInfo.." + adBaseData.getComplianceInfo());
        titleText.setText(adBaseData.getTitle());
        titleText.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        descText.setText(adBaseData.getDesc());
        // The labels read Download now, Open app and View details; any action type other than the
        // two named ones gets the last.
        if (adBaseData.getActionType() == AdBaseData.DOWNLOAD_APP) {
            downloadButton.setText("立即下载");
        } else if (adBaseData.getActionType() == AdBaseData.OPEN_APP) {
            downloadButton.setText("进入应用");
        } else {
            downloadButton.setText("查看详情");
        }

        // The platform code comes from URL matching, and getPlatformMarkRes turns it into a
        // drawable id.
        int adPlatformType = getAdPlatformType(adBaseData);
        Integer adPlatformIconId = getPlatformMarkRes(adPlatformType);
        String adLogoUrl = adBaseData.getAdLogoUrl();
        Bitmap bmpLogo = adBaseData.getAdLog();
        View logoView = adBaseData.getAdLogoView();
        AdLog.logFormat("NativeADUnifiedAdInfoView", "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s",
                adLogoUrl, bmpLogo, adPlatformIconId);
        if (adPlatformIconId != null) {
            adLogoContainer.setVisibility(View.VISIBLE);
            adLogoImage.setImageResource(adPlatformIconId);
        } else if (bmpLogo != null) {
            adLogoContainer.setVisibility(View.VISIBLE);
            adLogoImage.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            adLogoContainer.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(adLogoImage);
        } else if (logoView != null) {
            adLogoContainer.setVisibility(View.VISIBLE);
            adLogoImage.setVisibility(GONE);
            adLogoContainer.addView(logoView);
        } else {
            adLogoContainer.setVisibility(View.VISIBLE);
            adLogoImage.setImageResource(R.drawable.ad_logo);
        }


        // Any non-null video view marks the ad as video, which playAnimation turns into a 3000 ms
        // delay before the panel appears.
        isVideo = adBaseData.getVideoView() != null ? true : false;
        AdLog.e("NativeADUnifiedAdInfoView", "setAdInfo.." + "isVideo" + isVideo);
        setDownloadAppInfo(adBaseData);
    }

    /**
     * Called by every constructor; it inflates the layout into this view and caches the child
     * views that the other methods update.
     */
    private void initView(Context context) {
        inflate(context, R.layout.smart_ad_native_full_screen_ad_info, this);
        brandImage = findViewById(R.id.img_brand);
        downloadButton = findViewById(R.id.img_logo_download);
        titleText = findViewById(R.id.text_title);
        descText = findViewById(R.id.text_desc);
        adLogoImage = findViewById(R.id.ad_logo_text);
        adLogoContainer = findViewById(R.id.adLogoCntr);
        authorNameText = findViewById(R.id.author_name);
        versionText = findViewById(R.id.version_name);
        functionUrlText = findViewById(R.id.function_url);
        permissionsText = findViewById(R.id.permissions_agreement);
        privacyText = findViewById(R.id.privacy_content);
        adInfoLayout = findViewById(R.id.ad_info);
        appInfoLayout = findViewById(R.id.app_info);
    }

    private void setDownloadAppInfo(AdBaseData ad) {
        // Both checks matter because the click handlers below read getComplianceInfo() again when
        // tapped. The two labels are prefixed with Developer: and Version:.
        if (ad.isNeedDownloadApp() && ad.getComplianceInfo() != null) {
            appInfoLayout.setVisibility(VISIBLE);
            authorNameText.setText("开发者：" + ad.getComplianceInfo().getDeveloperName());
            versionText.setText("版本号：" + ad.getComplianceInfo().getAppVersion());
            // Each listener captures this ad, so the links open the pages of the most recently
            // bound download ad.
            functionUrlText.setOnClickListener(v -> openFunctionDesc(ad, v));
            permissionsText.setOnClickListener(v -> openPermissionList(ad, v));
            privacyText.setOnClickListener(v -> openPrivacyPolicy(ad, v));
        } else {
            appInfoLayout.setVisibility(GONE);
        }
    }

    private void openFunctionDesc(AdBaseData ad, View v) {
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException when the link is tapped. This page opens the function description URL
        // under the title Product features.
        Activity ctx = (Activity) getContext();
        BrowserActivityParams param = BrowserActivityParams.create();
        param.setUrl(ad.getComplianceInfo().getFunctionDescUrl());
        param.setTitle("产品功能");
        BrowserActivity.start(ctx, param);
    }

    private void openPermissionList(AdBaseData ad, View v) {
        // Same Activity requirement; this page opens the permission URL under the title Permission
        // list.
        Activity ctx = (Activity) getContext();
        BrowserActivityParams param = BrowserActivityParams.create();
        param.setUrl(ad.getComplianceInfo().getPermissionUrl());
        param.setTitle("权限列表");
        BrowserActivity.start(ctx, param);
    }

    private void openPrivacyPolicy(AdBaseData ad, View v) {
        // Same Activity requirement; this page opens the privacy URL under the title Privacy
        // policy.
        Activity ctx = (Activity) getContext();
        BrowserActivityParams param = BrowserActivityParams.create();
        param.setUrl(ad.getComplianceInfo().getPrivacyUr());
        param.setTitle("隐私政策");
        BrowserActivity.start(ctx, param);
    }

    private void pauseAnimators() {
        //android版本小于4.4不支持暂停动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // isStarted is already true during a start delay, so an animator still waiting out its
            // 3000 ms or 1000 ms delay is paused as well.
            if (animatorSet != null && animatorSet.isStarted()) {
                animatorSet.pause();
            }
            if (backgroundAnimator != null && backgroundAnimator.isStarted()) {
                backgroundAnimator.pause();
            }
        }
    }

    // 1表示快手，2表示百青藤，3表示穿山甲，4表示广点通，5表示vivo，6表示oppo
    private int getAdPlatformType(AdBaseData data) {
        // Collects candidate URLs in priority order: the image URLs first, then ad logo, source
        // logo, icon and the three compliance URLs.
        List<String> urls = new ArrayList<>();
        int infoType = data.getAdStyleType();
        String imageUrl = data.getAdImageUrl();
        List<String> coverImgs = data.getMultiPicUrls();
        // Style type 1 puts the multi-picture URLs ahead of the single image URL; every other
        // style puts the single image first.
        if (infoType == 1) {
            if (!ListUtils.isEmpty(coverImgs)) {
                urls.addAll(coverImgs);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                urls.add(imageUrl);
            }
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                urls.add(imageUrl);
            }
            if (!ListUtils.isEmpty(coverImgs)) {
                urls.addAll(coverImgs);
            }
        }
        String adLogoUrl = data.getAdLogoUrl();
        String sourceLogoUrl = data.getSourcelogoUrl();
        String iconUrl = data.getIconUrl();
        JJComplianceInfo complianceInfo = data.getComplianceInfo();
        String funcUrl = "";
        String permissionUrl = "";
        String privacyUrl = "";
        // Without compliance info these three stay empty and are skipped by the checks below.
        if (complianceInfo != null) {
            funcUrl = data.getComplianceInfo().getFunctionDescUrl();
            permissionUrl = data.getComplianceInfo().getPermissionUrl();
            privacyUrl = data.getComplianceInfo().getPrivacyUr();
        }
        if (!TextUtils.isEmpty(adLogoUrl)) {
            urls.add(adLogoUrl);
        }
        if (!TextUtils.isEmpty(sourceLogoUrl)) {
            urls.add(sourceLogoUrl);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            urls.add(iconUrl);
        }
        if (!TextUtils.isEmpty(funcUrl)) {
            urls.add(funcUrl);
        }
        if (!TextUtils.isEmpty(permissionUrl)) {
            urls.add(permissionUrl);
        }
        if (!TextUtils.isEmpty(privacyUrl)) {
            urls.add(privacyUrl);
        }
        // The first URL that matches any rule decides the result, and within one URL the rules are
        // tried top to bottom. Example: with a main image on a host ending .toutiao.com and a logo
        // on .ugdtimg.com, the image comes first in the list, so the method returns 3 without
        // looking at the logo.
        for (int m = 0; m < urls.size(); m++) {
            String url = urls.get(m);
            // Null entries, which the multi-picture list may contain, are skipped.
            if (url != null) {
                if (url.contains(".baidustatic.com/") ||
                        url.contains(".baidu.com/")
                        || url.contains("cdn.bcebos.com/")) {
                    return 2;
                } else if (url.contains(".ugdtimg.com/")
                        || url.contains("appinfo.gdt.qq.com/")) {
                    return 4;
                } else if (url.contains("-toutiao.com/") ||
                        url.contains(".toutiao.com/")) {
                    return 3;
                } else if (url.contains(".adkwai.com/")
                        || url.contains(".adukwai.com/")
                        || url.contains("ads_channel=mrk_ks") && url.contains(".pinduoduo.com/")) {
                    return 1;
                } else if (url.contains("adnetstatic.vivo")
                        || url.contains(".vivo.com.cn/")) {
                    return 5;
                } else if (url.contains(".heytapimage.com/")
                        || url.contains(".heytapimage.")) {
                    return 6;
                }
            }
        }
        // -1 means no collected URL matched any rule.
        return -1;
    }

    /**
     * Never returns null. Codes 1 to 6 each get their own mark, and any other value, including -1,
     * gets the generic smart_ad_mark_uni.
     */
    public Integer getPlatformMarkRes(int adPlatformType) {
        if (adPlatformType == 1) {
            return R.drawable.smart_ad_mark_kuaishou;
        } else if (adPlatformType == 2) {
            return R.drawable.smart_ad_mark_baiqingteng;
        } else if (adPlatformType == 3) {
            return R.drawable.smart_ad_mark_chuanshanjia;
        } else if (adPlatformType == 4) {
            return R.drawable.smart_ad_mark_gdt;
        } else if (adPlatformType == 5) {
            return R.drawable.smart_ad_mark_vivo;
        } else if (adPlatformType == 6) {
            return R.drawable.smart_ad_mark_oppo;
        } else {
            return R.drawable.smart_ad_mark_uni;
        }
    }
}
