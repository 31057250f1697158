/*
 * Deprecated vertical download card for app ads. It shows app name, version and publisher, a
 * download button whose text follows the download state, and optional permission, privacy and
 * function links. Data arrives either from an AdSdkNativeAd through fillNativeAdData or from an
 * IBaseNews item through onBindViewHolder, and both apply the same link and divider visibility
 * rules. Clicks on the three links and the dislike button go through this view's onClick to one
 * OnComboxDownClickListener. That listener is read at click time, so it can be set after
 * construction.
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

import com.smart.system.infostream.databinding.PrireRaComboxDownloadBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

@Deprecated
public class ComBoxDownload extends AbsComBoxDownload implements View.OnClickListener {
    private PrireRaComboxDownloadBinding mBinding;
    private OnComboxDownClickListener mOnClickListener;

    public ComBoxDownload(Context context) {
        this(context, null);
    }

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        mBinding = PrireRaComboxDownloadBinding.inflate(LayoutInflater.from(context), this);
        // The three link clicks are wired by default. Passing false later detaches this view as
        // their listener, so those clicks stop reaching mOnClickListener.
        setImplement3ElementsClickListener(true);
        // The dislike button is always routed here and is not affected by
        // setImplement3ElementsClickListener.
        mBinding.downTvMisLike.setOnClickListener(this);
    }

    /**
     * Static helper where true gives VISIBLE and false gives GONE, so hidden views take no space.
     */
    public static void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void fillNativeAdData(@NonNull AdSdkNativeAd data) {
        // The button text goes through setDownStatus, the same path that later status updates use,
        // so the first fill and progress updates render alike.
        setDownStatus(data.getAppDownStatus(), data.getAppDownProgress());
        mBinding.appName.setText(data.getAppNameOrBrandName());
        mBinding.tvAppVersion.setText(data.getAppVersion());
        mBinding.tvAppPublisher.setText(data.getAppPublisher());
        // Publisher emptiness only decides the bottom area. Its text is set even when empty, which
        // clears stale text.
        final boolean hasAppPublisher = !TextUtils.isEmpty(data.getAppPublisher());
        final boolean hasAppPermission = !TextUtils.isEmpty(data.getAppPermissionUrl());
        final boolean hasAppPrivacy = !TextUtils.isEmpty(data.getAppPrivacyUrl());
        final boolean hasAppFunction = !TextUtils.isEmpty(data.getAppFunctionUrl());
        mBinding.tvAppPermission.setVisibility(hasAppPermission ? VISIBLE : GONE);
        mBinding.tvAppPrivacy.setVisibility(hasAppPrivacy ? VISIBLE : GONE);
        mBinding.tvAppFunction.setVisibility(hasAppFunction ? VISIBLE : GONE);

        // The permission divider shows only when another link follows permission. Permission with
        // privacy gives a divider, and permission alone gives none.
        setVisible(mBinding.tvAppPermissionDivider, hasAppPermission && (hasAppPrivacy || hasAppFunction));
        // The function divider needs function plus at least one other link. With only permission
        // and function, both dividers show; with only privacy and function, just this one shows.
        setVisible(mBinding.tvAppFunctionDivider, hasAppFunction && (hasAppPrivacy || hasAppPermission));
        // The whole bottom area collapses when there is no publisher and no link at all, for
        // example when only name and version are present.
        setVisible(mBinding.bottomArea,
                hasAppPublisher
                        || hasAppPermission
                        || hasAppPrivacy
                        || hasAppFunction);
    }

    @NonNull
    public TextView geTvAppName() {
        return mBinding.appName;
    }

    @NonNull
    public TextView getAppFunction() {
        return mBinding.tvAppFunction;
    }

    @NonNull
    public TextView getAppVersion() {
        return mBinding.tvAppVersion;
    }

    @NonNull
    public TextView getBtnAppPermission() {
        return mBinding.tvAppPermission;
    }

    @NonNull
    public TextView getBtnAppPrivacy() {
        return mBinding.tvAppPrivacy;
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBinding.download;
    }

    /**
     * Same visibility rules as fillNativeAdData. An empty app name falls back to a fixed label,
     * and an empty publisher clears the previous text, which matters when
     * the view is recycled.
     */
    @Override
    public void onBindViewHolder(IBaseNews itemData, int pos) {
        // This writes the button text directly rather than through setDownStatus, but the label
        // comes from the same AppDownStatus.getBtnText call.
        mBinding.download.setText(AppDownStatus.getBtnText(itemData.getAppDownStatus(), itemData.getAppDownProgress()));
        if (!TextUtils.isEmpty(itemData.getAppName())) {
            mBinding.appName.setText(itemData.getAppName());
        } else {
            mBinding.appName.setText("精选推荐");
        }
        final boolean hasAppPublisher = !TextUtils.isEmpty(itemData.getAppPublisher());
        mBinding.tvAppPublisher.setText(itemData.getAppPublisher());
        mBinding.tvAppVersion.setText(itemData.getAppVersion());
        final boolean hasAppPermission = !TextUtils.isEmpty(itemData.getAppPermissionUrl());
        final boolean hasAppPrivacy = !TextUtils.isEmpty(itemData.getAppPrivacyUrl());
        final boolean hasAppFunction = !TextUtils.isEmpty(itemData.getAppFunctionUrl());
        mBinding.tvAppPermission.setVisibility(hasAppPermission ? VISIBLE : GONE);
        mBinding.tvAppPrivacy.setVisibility(hasAppPrivacy ? VISIBLE : GONE);
        mBinding.tvAppFunction.setVisibility(hasAppFunction ? VISIBLE : GONE);

        setVisible(mBinding.tvAppPermissionDivider, hasAppPermission && (hasAppPrivacy || hasAppFunction));
        setVisible(mBinding.tvAppFunctionDivider, hasAppFunction && (hasAppPrivacy || hasAppPermission));
        setVisible(mBinding.bottomArea,
                hasAppPublisher
                        || hasAppPermission
                        || hasAppPrivacy
                        || hasAppFunction);
    }

    @Override
    public void onClick(View view) {
        // Copied to a local so the null check and the call use the same listener.
        OnComboxDownClickListener listener = mOnClickListener;
        if (listener != null) {
            // Views are matched by identity, and a click from any other view is ignored.
            if (view == mBinding.tvAppPermission) {
                listener.onClickDownloadAppPermissions();
            } else if (view == mBinding.tvAppPrivacy) {
                listener.onClickDownloadAppPrivacy();
            } else if (view == mBinding.tvAppFunction) {
                listener.onClickDownloadAppFunction();
            } else if (view == mBinding.downTvMisLike) {
                listener.onClickDownloadAppMisLike();
            }
        }
    }

    public View getBtnMisLike() {
        return mBinding.downTvMisLike;
    }

    public TextView getTvAppPublisher() {
        return mBinding.tvAppPublisher;
    }

    @Override
    public void refreshNewsCardParams(NewsCardParams params) {
        if (params != null) {
            // Both values are read and discarded, so this view takes no styling from
            // NewsCardParams.
            params.getPropertyTextColor();
            params.getPropertyTextSize();
        }
    }

    @Override
    public void setDownStatus(AppDownStatus status, int progress) {
        // Only the button text changes. Each status and progress pair is turned into a label by
        // AppDownStatus.getBtnText.
        mBinding.download.setText(AppDownStatus.getBtnText(status, progress));
    }

    public void setImplement3ElementsClickListener(boolean isImplement) {
        if (isImplement) {
            mBinding.tvAppPermission.setOnClickListener(this);
            mBinding.tvAppPrivacy.setOnClickListener(this);
            mBinding.tvAppFunction.setOnClickListener(this);

        } else {
            mBinding.tvAppPermission.setOnClickListener(null);
            mBinding.tvAppPrivacy.setOnClickListener(null);
            mBinding.tvAppFunction.setOnClickListener(null);
        }
    }

    @Override
    public void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener) {
        mOnClickListener = listener;
    }
}
