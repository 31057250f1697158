package com.smart.sdk.zhitouadvertise.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.smart.sdk.zhitouadvertise.AdConfig;
import com.smart.sdk.zhitouadvertise.PrireRaDetailActivity;
import com.smart.sdk.zhitouadvertise.SplashAd2;
import com.smart.sdk.zhitouadvertise.ad.AdDataBean;
import com.smart.sdk.zhitouadvertise.ad.AdDataManager;
import com.smart.sdk.zhitouadvertise.imageload.AdMediaCache;
import com.smart.sdk.zhitouadvertise.launch.AppLauncher;

/**
 * A loaded zhitou splash ad: its image fills the container it is shown in. A tap opens the ad's
 * app when its action wants the app and the app is installed, else its web page.
 */
public class SplashAd implements SplashAd2 {
    private final Context context;
    private final AdDataBean ad;
    private final AdConfig config;
    @Nullable
    private SplashAdListener listener;
    @Nullable
    private ImageView imageView;

    public SplashAd(Context context, AdDataBean ad, AdConfig config) {
        this.context = context;
        this.ad = ad;
        this.config = config;
    }

    public AdDataBean getAdData() {
        return ad;
    }

    @Override
    public void setAdListener(SplashAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        // Built with the container's context, so it takes the container's theme.
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Whatever the container held before is replaced by the ad image alone.
        container.removeAllViews();
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = iv;
        AdMediaCache.getInstance(context).loadBitmap(iv, ad.getImageUrl(), true, config.getWidth(), config.getHeight(), false);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v);
            }
        });
        // Each showSplashView call counts one exposure, so calling it again counts again.
        AdDataManager.getInstance(context).addExposure(ad);
        if (listener != null) {
            listener.onAdShow(iv, ad.getActionType());
        }
    }

    private void open(View v) {
        // The listener hears the click before any app or page is opened.
        if (listener != null) {
            listener.onAdClicked(v, ad.getActionType());
        }
        int action = ad.getActionType();
        // Only actions 2 and 3 try the app. Every other action goes straight to the web page.
        boolean wantsApp = action == 2 || action == 3;
        if (wantsApp && AppLauncher.isAppInstalled(context, ad)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(ad.getPackageName());
            // An app without a launcher activity gives null, and the web page is used instead.
            if (launch != null) {
                start(launch);
                return;
            }
        }
        // With no url, a click does nothing beyond the listener call.
        if (!TextUtils.isEmpty(ad.getWebViewUrl())) {
            start(new Intent(context, PrireRaDetailActivity.class).putExtra("intent_adwebview_url", ad.getWebViewUrl()));
        }
    }

    private void start(Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Drops the view and the listener. */
    public void release() {
        // Clearing the click listener and drawable lets the view and bitmap go. A second call
        // finds nothing left to clear.
        if (imageView != null) {
            imageView.setOnClickListener(null);
            imageView.setImageDrawable(null);
            imageView = null;
        }
        listener = null;
    }
}
