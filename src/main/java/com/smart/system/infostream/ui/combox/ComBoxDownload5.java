/*
 * Renders a vertical app-download bar from its binding layout. It holds the app name, an optional
 * icon, publisher and version, permission, privacy and function labels with dividers, a download
 * button and a dislike control. News items bind through onBindViewHolder and native ads through
 * fillNativeAdData; both derive label, divider and top-area visibility from which publisher and
 * URL fields are non-empty. setDownStatus refreshes only the button text, and setBtnActionBgEnable
 * toggles the button background. Label and dislike clicks pass through onClick to the one listener
 * stored by setOnComBoxDownloadClickListener.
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

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaComboxDownload5Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * 应用下载Combox UI
 */
public class ComBoxDownload5 extends AbsComBoxDownload implements View.OnClickListener {
    /**
     * Created once in the constructor; all accessors and bind methods read its children, so none
     * may run before inflation.
     */
    private PrireRaComboxDownload5Binding mBinding;
    /**
     * Single receiver for label and dislike clicks; clicks are dropped while it is null.
     */
    private OnComboxDownClickListener mOnClickListener;
    /**
     * Set from the styled attribute; false keeps the icon GONE and skips image loading in
     * fillNativeAdData.
     */
    private boolean mIsIconEnable = true;
    /**
     * Last background state applied. Because it starts true without the drawable being applied,
     * calling setBtnActionBgEnable(true) on a fresh view does nothing and the layout's own
     * background stays.
     */
    private boolean mBtnActionBgEnable = true;
    /**
     * Drawable put back on the download button when its background is re-enabled.
     */
    private int mBtnActionDrawableResId = R.drawable.smart_info_btn_square_round_corner_blue;

    public ComBoxDownload5(Context context) {
        this(context, null);
    }

    public ComBoxDownload5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload5(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(LinearLayout.VERTICAL);

        // inflate view using databinding
        LayoutInflater inflater = LayoutInflater.from(context);
        // Has to happen before the listener and visibility calls below, which all go through
        // mBinding.
        mBinding = PrireRaComboxDownload5Binding.inflate(inflater, this);

        // The three link labels start out clickable.
        setImplement3ElementsClickListener(true);

        mBinding.downTvMisLike.setOnClickListener(this);

        // load attrs
        TypedArray ta = context.obtainStyledAttributes(attrs, com.smart.system.infostream.R.styleable.PrireRaComBoxDownload);
        // True when the attribute is not given.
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
     * Only the button text changes; use this for progress updates between full binds.
     */
    @Override
    public void setDownStatus(AppDownStatus appDownStatus, int progress) {
        mBinding.download.setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }

    @Override
    public void onBindViewHolder(IBaseNews newsItem, int position) {
        mBinding.download.setText(AppDownStatus.getBtnText(newsItem.getAppDownStatus(), newsItem.getAppDownProgress()));

        // A null or empty name falls back to a fixed label, while an empty publisher simply clears
        // the old text.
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

        // Visibility is recomputed on every bind, so recycled views do not keep labels from the
        // previous item.
        mBinding.tvAppPermission.setVisibility(isPermissionValid ? VISIBLE : GONE);
        mBinding.tvAppPrivacy.setVisibility(isPrivacyValid ? VISIBLE : GONE);
        mBinding.tvAppFunction.setVisibility(isFunctionValid ? VISIBLE : GONE);

        // A divider needs its own label plus at least one other. With permission and function URLs
        // present and privacy empty, both dividers show; with only a privacy URL, neither shows.
        setVisible(mBinding.tvAppPermissionDivider, isPermissionValid && (isPrivacyValid || isFunctionValid));
        setVisible(mBinding.tvAppFunctionDivider, isFunctionValid && (isPrivacyValid || isPermissionValid));

        // The version field does not count, so a card with only a version string hides the whole
        // top area.
        boolean isTopAreaValid = isPublisherValid || isPermissionValid || isPrivacyValid || isFunctionValid;
        setVisible(mBinding.comboxDownTopArea, isTopAreaValid);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void fillNativeAdData(AdSdkNativeAd newsItem) {
        setDownStatus(newsItem.getAppDownStatus(), newsItem.getAppDownProgress());
        // The name is shown exactly as the ad returns it, without the fallback label used in
        // onBindViewHolder.
        mBinding.appName.setText(newsItem.getAppNameOrBrandName());

        // 图标URL
        if (mIsIconEnable) {
            // Reached only when icons are enabled; an empty URL hides the icon so an earlier image
            // is not left showing.
            if (!TextUtils.isEmpty(newsItem.getIconUrl())) {
                mBinding.icon.setVisibility(View.VISIBLE);
                ImageLoadUtil.with(getContext()).load(newsItem.getIconUrl()).into(mBinding.icon);
            } else {
                mBinding.icon.setVisibility(View.GONE);
            }
        }

        mBinding.tvAppVersion.setText(newsItem.getAppVersion());
        mBinding.tvAppPublisher.setText(newsItem.getAppPublisher());

        // The visibility rules match onBindViewHolder, computed here from the ad's fields.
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
     * Only a change of state does anything: true sets the stored drawable and false removes the
     * background.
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
     * false detaches the three labels' listeners, while the dislike view keeps its own.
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
     * Views are matched by identity; unknown views and clicks arriving with no listener set are
     * ignored.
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
     * Lists the four callback names that onClick invokes, though onClick calls them on the
     * OnComboxDownClickListener field.
     */
    public interface OnClickListener {
        void onClickDownloadAppFunction();

        void onClickDownloadAppMisLike();

        void onClickDownloadAppPermissions();

        void onClickDownloadAppPrivacy();
    }
}
