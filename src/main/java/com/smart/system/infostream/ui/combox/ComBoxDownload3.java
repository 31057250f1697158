/*
 * Builds a vertical download bar for app-download cards from an inflated binding layout. It holds
 * the app name, an optional icon, publisher and version, permission, privacy and function labels
 * with their dividers, a download button and a dislike control. Two bind paths fill it:
 * onBindViewHolder takes a news item and fillNativeAdData takes a native ad. Both recompute label,
 * divider and top-area visibility from which fields are non-empty, while setDownStatus rewrites
 * only the button text, so progress can be pushed without a rebind. Clicks on the labels and the
 * dislike view go through onClick to the single listener set by setOnComBoxDownloadClickListener.
 */
package com.smart.system.infostream.ui.combox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaComboxDownload3Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.NativeNewsAdViewParams;

/**
 * 应用下载Combox UI
 */
public class ComBoxDownload3 extends AbsComBoxDownload implements View.OnClickListener {
    /**
     * Generated binding holding every child view; it is assigned once in the constructor and read
     * by every other method, so nothing here works before inflation.
     */
    private PrireRaComboxDownload3Binding mBinding;
    /**
     * Receives the four click callbacks; it is null until setOnComBoxDownloadClickListener is
     * called, and onClick drops clicks while it is null.
     */
    private OnComboxDownClickListener mOnClickListener;
    /**
     * Read from the layout attribute in the constructor; when false the icon stays GONE and
     * fillNativeAdData never loads an image into it.
     */
    private boolean mIsIconEnable = true;
    /**
     * Tracks the last state applied by setBtnActionBgEnable. It starts true without the drawable
     * being applied here, so a first call with true changes nothing and the button keeps whatever
     * background its layout gives it.
     */
    private boolean mBtnActionBgEnable = true;
    /**
     * Background put back on the download button when setBtnActionBgEnable switches from false to
     * true.
     */
    private int mBtnActionDrawableResId = R.drawable.smart_info_btn_square_round_corner_blue;

    public ComBoxDownload3(Context context) {
        this(context, null);
    }

    public ComBoxDownload3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload3(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all funnel here, passing null or 0 for the arguments they lack.
     */
    public ComBoxDownload3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(LinearLayout.VERTICAL);

        // inflate view using databinding
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation must come first, because the listener wiring and icon visibility below
        // dereference mBinding.
        mBinding = PrireRaComboxDownload3Binding.inflate(inflater, this);

        // The permission, privacy and function labels start out clickable; callers can pass false
        // later to detach them.
        setImplement3ElementsClickListener(true);

        mBinding.downTvMisLike.setOnClickListener(this);

        // load attrs
        TypedArray ta = context.obtainStyledAttributes(attrs, com.smart.system.infostream.R.styleable.PrireRaComBoxDownload);
        // Defaults to true when the attribute is not given.
        mIsIconEnable = ta.getBoolean(R.styleable.PrireRaComBoxDownload_smart_info_icon_enable, true);
        mBinding.icon.setVisibility(mIsIconEnable ? View.VISIBLE : View.GONE);

        try {
            ta.recycle();
        } catch (Exception e) {

        }
    }

    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @NonNull
    public TextView geTvAppName() {
        return mBinding.appName;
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
    public TextView getAppFunction() {
        return mBinding.tvAppFunction;
    }

    @NonNull
    public TextView getAppVersion() {
        return mBinding.tvAppVersion;
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBinding.download;
    }

    public View getBtnMisLike() {
        return mBinding.downTvMisLike;
    }

    public TextView getTvAppPublisher() {
        return mBinding.tvAppPublisher;
    }

    /**
     * Touches only the button text, so it is the cheap path for progress updates between full
     * binds.
     */
    @Override
    public void setDownStatus(AppDownStatus appDownStatus, int progress) {
        mBinding.download.setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }

    /**
     * position is not read; everything comes from newsItem, and the icon is left as the
     * constructor or an earlier fillNativeAdData call set it.
     */
    @Override
    public void onBindViewHolder(IBaseNews newsItem, int position) {
        // A null or empty app name falls back to a fixed label. An empty publisher clears the
        // previous text.
        mBinding.download.setText(AppDownStatus.getBtnText(newsItem.getAppDownStatus(), newsItem.getAppDownProgress()));

        if (!TextUtils.isEmpty(newsItem.getAppName())) {
            mBinding.appName.setText(newsItem.getAppName());
        } else {
            mBinding.appName.setText("精选推荐");
        }

        boolean isPublisherValid = !TextUtils.isEmpty(newsItem.getAppPublisher());
        mBinding.tvAppPublisher.setText(newsItem.getAppPublisher());

        mBinding.tvAppVersion.setText(newsItem.getAppVersion());

        boolean isPermissionValid = !TextUtils.isEmpty(newsItem.getAppPermissionUrl());
        boolean isPrivacyValid = !TextUtils.isEmpty(newsItem.getAppPrivacyUrl());
        boolean isFunctionValid = !TextUtils.isEmpty(newsItem.getAppFunctionUrl());

        // Each link label shows only when its URL is non-empty, so a recycled view never keeps a
        // label from the previous item.
        mBinding.tvAppPermission.setVisibility(isPermissionValid ? VISIBLE : GONE);
        mBinding.tvAppPrivacy.setVisibility(isPrivacyValid ? VISIBLE : GONE);
        mBinding.tvAppFunction.setVisibility(isFunctionValid ? VISIBLE : GONE);

        // A divider shows only when its own label and at least one other label are visible. With
        // permission and privacy URLs but no function URL, the permission divider shows and the
        // function divider hides; with only a function URL, both hide.
        setVisible(mBinding.tvAppPermissionDivider, isPermissionValid && (isPrivacyValid || isFunctionValid));
        setVisible(mBinding.tvAppFunctionDivider, isFunctionValid && (isPrivacyValid || isPermissionValid));

        // The version is not part of this check: with the publisher and all three URLs empty, the
        // whole top area is GONE even if a version string exists.
        boolean isTopAreaValid = isPublisherValid || isPermissionValid || isPrivacyValid || isFunctionValid;
        setVisible(mBinding.comboxDownTopArea, isTopAreaValid);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void fillNativeAdData(AdSdkNativeAd newsItem) {
        setDownStatus(newsItem.getAppDownStatus(), newsItem.getAppDownProgress());
        // Unlike onBindViewHolder there is no fallback label; whatever getAppNameOrBrandName
        // returns is shown.
        mBinding.appName.setText(newsItem.getAppNameOrBrandName());

        // 图标URL
        if (mIsIconEnable) {
            // Reached only when icons are enabled, so otherwise the icon keeps the GONE set in the
            // constructor; an empty URL hides the icon rather than leaving the previous image.
            if (!TextUtils.isEmpty(newsItem.getIconUrl())) {
                mBinding.icon.setVisibility(View.VISIBLE);
                ImageLoadUtil.with(getContext()).load(newsItem.getIconUrl()).into(mBinding.icon);
            } else {
                mBinding.icon.setVisibility(View.GONE);
            }
        }


        mBinding.tvAppVersion.setText(newsItem.getAppVersion());
        mBinding.tvAppPublisher.setText(newsItem.getAppPublisher());

        // Same visibility rules as onBindViewHolder, computed from the ad's fields.
        boolean isPublisherValid = !TextUtils.isEmpty(newsItem.getAppPublisher());
        boolean isPermissionValid = !TextUtils.isEmpty(newsItem.getAppPermissionUrl());
        boolean isPrivacyValid = !TextUtils.isEmpty(newsItem.getAppPrivacyUrl());
        boolean isFunctionValid = !TextUtils.isEmpty(newsItem.getAppFunctionUrl());

        mBinding.tvAppPermission.setVisibility(isPermissionValid ? VISIBLE : GONE);
        mBinding.tvAppPrivacy.setVisibility(isPrivacyValid ? VISIBLE : GONE);
        mBinding.tvAppFunction.setVisibility(isFunctionValid ? VISIBLE : GONE);

        setVisible(mBinding.tvAppPermissionDivider, isPermissionValid && (isPrivacyValid || isFunctionValid));
        setVisible(mBinding.tvAppFunctionDivider, isFunctionValid && (isPrivacyValid || isPermissionValid));

        boolean isTopAreaValid = isPublisherValid || isPermissionValid || isPrivacyValid || isFunctionValid;
        setVisible(mBinding.comboxDownTopArea, isTopAreaValid);
    }

    @Override
    public void refreshNewsCardParams(NewsCardParams newsCardParams) {
        if (newsCardParams != null) {
            int textColor = newsCardParams.getPropertyTextColor();
            int textSize = newsCardParams.getPropertyTextSize();
        }
    }

    /**
     * Only the button-background option is applied, and only when the params carry a non-null
     * value; a null params object or a null flag leaves the current state.
     */
    public void refreshNewsCardParams(@Nullable NativeNewsAdViewParams nativeNewsAdViewParams) {
        if (nativeNewsAdViewParams != null) {
            if (nativeNewsAdViewParams.getComboxDownButtonActionBgEnabled() != null) {
                setBtnActionBgEnable(nativeNewsAdViewParams.getComboxDownButtonActionBgEnabled());
            }
        }
    }

    /**
     * Acts only on a change of state: enabling sets the stored drawable, and disabling removes the
     * background entirely.
     */
    public void setBtnActionBgEnable(boolean enable){
        if(mBtnActionBgEnable != enable) {
            mBtnActionBgEnable = enable;

            if(enable){
                mBinding.download.setBackgroundResource(mBtnActionDrawableResId);
            } else {
                mBinding.download.setBackground(null);
            }

        }
    }

    /**
     * Passing false removes the three label listeners, so those labels stop reaching onClick while
     * the dislike view stays wired.
     */
    public void setImplement3ElementsClickListener(boolean implement) {
        if (implement) {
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

    /**
     * Matches the clicked view by identity against the bound children; any other view, or any
     * click while no listener is set, is ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            if (v == mBinding.tvAppPermission) {
                mOnClickListener.onClickDownloadAppPermissions();
            } else if (v == mBinding.tvAppPrivacy) {
                mOnClickListener.onClickDownloadAppPrivacy();
            } else if (v == mBinding.tvAppFunction) {
                mOnClickListener.onClickDownloadAppFunction();
            } else if (v == mBinding.downTvMisLike) {
                mOnClickListener.onClickDownloadAppMisLike();
            }
        }
    }

    /**
     * Declares the same four callback names that onClick dispatches, though onClick calls them on
     * the OnComboxDownClickListener held in mOnClickListener.
     */
    public interface OnClickListener {
        void onClickDownloadAppFunction();

        void onClickDownloadAppMisLike();

        void onClickDownloadAppPermissions();

        void onClickDownloadAppPrivacy();
    }
}
