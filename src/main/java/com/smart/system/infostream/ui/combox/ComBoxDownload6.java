/*
 * Shows an app's download details (version, publisher, and permission, privacy and function links)
 * in a vertically stacked view, and forwards taps on the three links to a single click listener.
 * The views can be filled from an ad object through fillNativeAdData or from a news item through
 * onBindViewHolder. Both paths use the same rules: a link is shown only when its URL is non-empty,
 * dividers appear only between visible links, and the bottom area collapses when it has nothing to
 * show. The listener is stored in mOnClickListener and read each time a link is tapped.
 */
package com.smart.system.infostream.ui.combox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.infostream.databinding.PrireRaComboxDownload6Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

public class ComBoxDownload6 extends AbsComBoxDownload implements View.OnClickListener {
    private PrireRaComboxDownload6Binding mBinding;

    public ComBoxDownload6(Context context) {
        this(context, null);
    }

    public ComBoxDownload6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload6(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The three shorter constructors all end here, passing null attributes and 0 style values
     * where the caller gave none.
     */
    public ComBoxDownload6(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The orientation is set before inflation so the inflated children stack top to bottom.
        setOrientation(VERTICAL);

        // The layout is inflated straight into this view. mBinding is assigned only here, so every
        // later method can read the child views through it without a null check.
        mBinding = PrireRaComboxDownload6Binding.inflate(LayoutInflater.from(context), this);

        // All three link views share this class as their click handler, and onClick tells them
        // apart.
        mBinding.btnPerms.setOnClickListener(this);
        mBinding.tvAppPrivacy.setOnClickListener(this);
        mBinding.tvAppFunction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is read into a local once per tap. If no listener has been set, the tap
        // does nothing.
        OnComboxDownClickListener listener = mOnClickListener;
        if (listener != null) {
            PrireRaComboxDownload6Binding binding = mBinding;
            // The tapped view is matched by identity against the bound views, so only these three
            // views trigger a callback.
            if (v == binding.btnPerms) {
                listener.onClickDownloadAppPermissions();
            } else if (v == binding.tvAppPrivacy) {
                listener.onClickDownloadAppPrivacy();
            } else if (v == binding.tvAppFunction) {
                listener.onClickDownloadAppFunction();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void fillNativeAdData(AdSdkNativeAd nativeAd) {
        // The download status and progress are pushed first, then the text fields are filled from
        // the same ad object.
        setDownStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        mBinding.tvAppVersion.setText(nativeAd.getAppVersion());
        mBinding.tvAppPublisher.setText(nativeAd.getAppPublisher());

        // TextUtils.isEmpty treats both null and "" as empty, so a missing value and a blank one
        // hide the related view in the same way.
        final boolean appPublisherVisible = !TextUtils.isEmpty(nativeAd.getAppPublisher());
        final boolean appPermissionsVisible = !TextUtils.isEmpty(nativeAd.getAppPermissionUrl());
        final boolean appPrivacyVisible = !TextUtils.isEmpty(nativeAd.getAppPrivacyUrl());
        final boolean appFunctionVisible = !TextUtils.isEmpty(nativeAd.getAppFunctionUrl());
        // GONE, not INVISIBLE, is used so a hidden link takes no space and the visible ones close
        // up.
        mBinding.btnPerms.setVisibility(appPermissionsVisible ? View.VISIBLE : View.GONE);
        mBinding.tvAppPrivacy.setVisibility(appPrivacyVisible ? View.VISIBLE : View.GONE);
        mBinding.tvAppFunction.setVisibility(appFunctionVisible ? View.VISIBLE : View.GONE);
        // Example: with permissions and function shown and privacy hidden, both dividers are
        // visible. With only privacy and function shown, the permission divider is GONE and the
        // function divider is visible. With only permissions shown, both dividers are GONE.
        setVisible(mBinding.tvAppPermissionDivider, appPermissionsVisible && (appPrivacyVisible || appFunctionVisible));
        setVisible(mBinding.tvAppFunctionDivider, appFunctionVisible && (appPrivacyVisible || appPermissionsVisible));
        // The whole bottom area is hidden only when the publisher and all three URLs are empty.
        setVisible(mBinding.bottomArea, appPublisherVisible || appPermissionsVisible || appPrivacyVisible || appFunctionVisible);
    }

    /**
     * Maps a boolean to VISIBLE or GONE. The view must be non-null.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshNewsCardParams(NewsCardParams params) {
        if (params != null) {
            final Integer textColor = params.getPropertyTextColor();
            final int textSize = params.getPropertyTextSize();
        }
    }

    /**
     * Uses the same visibility and divider rules as fillNativeAdData, but reads the values from a
     * news item.
     */
    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        final String appName = news.getAppName();

        final String appPublisher = news.getAppPublisher();
        final boolean appPublisherVisible = !TextUtils.isEmpty(appPublisher);
        mBinding.tvAppPublisher.setText(appPublisher);
        mBinding.tvAppVersion.setText(news.getAppVersion());

        final boolean appPermissionsVisible = !TextUtils.isEmpty(news.getAppPermissionUrl());
        final boolean appPrivacyVisible = !TextUtils.isEmpty(news.getAppPrivacyUrl());
        final boolean appFunctionVisible = !TextUtils.isEmpty(news.getAppFunctionUrl());
        mBinding.btnPerms.setVisibility(appPermissionsVisible ? View.VISIBLE : View.GONE);
        mBinding.tvAppPrivacy.setVisibility(appPrivacyVisible ? View.VISIBLE : View.GONE);
        mBinding.tvAppFunction.setVisibility(appFunctionVisible ? View.VISIBLE : View.GONE);
        setVisible(mBinding.tvAppPermissionDivider, appPermissionsVisible && (appPrivacyVisible || appFunctionVisible));
        setVisible(mBinding.tvAppFunctionDivider, appFunctionVisible && (appPrivacyVisible || appPermissionsVisible));
        setVisible(mBinding.bottomArea, appPublisherVisible || appPermissionsVisible || appPrivacyVisible || appFunctionVisible);
    }

    @Override
    public void setDownStatus(AppDownStatus downStatus, int progress) {

    }

    @NonNull
    public TextView getBtnAppPermission() {
        return mBinding.btnPerms;
    }

    @NonNull
    public TextView getBtnAppPrivacy() {
        return mBinding.tvAppPrivacy;
    }

    public TextView getTvAppPublisher() {
        return mBinding.tvAppPublisher;
    }

    @NonNull
    public TextView getAppFunction(){
        return mBinding.tvAppFunction;
    }

    @NonNull
    public TextView getAppVersion(){
        return mBinding.tvAppVersion;
    }

    /**
     * Stays null until setOnComBoxDownloadClickListener is called. While it is null, onClick
     * ignores taps.
     */
    private OnComboxDownClickListener mOnClickListener;

    @Override
    public void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener) {
        // Replaces any earlier listener. Passing null stops taps from being forwarded.
        mOnClickListener = listener;
    }
}
