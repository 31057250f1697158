/*
 * Compact download card with an app name, an optional icon loaded from a URL, a download button
 * and a dislike button, without the publisher and link rows of ComBoxDownload. XML attributes
 * decide at inflation whether the icon is ever shown and whether the download button starts with
 * its drawn background. Later, NewsCardParams or NativeNewsAdViewParams can switch that background
 * through setBtnActionBgEnable. Only the dislike click is forwarded to the listener.
 */
package com.smart.system.infostream.ui.combox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaComboxDownload2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.NativeNewsAdViewParams;

public class ComBoxDownload2 extends AbsComBoxDownload implements View.OnClickListener {
    /**
     * Set once from XML. When false, fills never touch the icon, so it stays GONE.
     */
    private boolean mIsIconEnable = true;
    private PrireRaComboxDownload2Binding mBinding;
    private OnComboxDownClickListener mOnClickListener;
    /**
     * Tracks the download button's background state. Starting true means a constructor call with
     * true changes nothing and the inflated background stays.
     */
    private boolean mBtnActionBgEnable = true;
    private int mBtnActionDrawableResId = R.drawable.smart_info_btn_square_round_corner_blue;

    public ComBoxDownload2(Context context) {
        this(context, null);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        mBinding = PrireRaComboxDownload2Binding.inflate(LayoutInflater.from(context), this);
        mBinding.downTvMisLike.setOnClickListener(this);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBoxDownload);
        mIsIconEnable = attr.getBoolean(R.styleable.PrireRaComBoxDownload_smart_info_icon_enable, true);
        boolean isBtnActionBgEnable = attr.getBoolean(R.styleable.PrireRaComBoxDownload_smart_info_btn_action_bg_enable, true);
        mBinding.icon.setVisibility(mIsIconEnable ? VISIBLE : GONE);

        // Applied through setBtnActionBgEnable, so a false attribute clears the background at
        // construction.
        setBtnActionBgEnable(isBtnActionBgEnable);

        // Returns the TypedArray to the pool. Any exception here is swallowed so construction
        // still completes.
        try {
            attr.recycle();
        } catch (Exception e) {
        }
    }

    private void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void fillNativeAdData(@NonNull AdSdkNativeAd data) {
        setDownStatus(data.getAppDownStatus(), data.getAppDownProgress());
        mBinding.appName.setText(data.getAppNameOrBrandName());

        if (mIsIconEnable) {
            // An empty URL hides the icon instead of leaving the previous ad's image on a recycled
            // view.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                mBinding.icon.setVisibility(VISIBLE);
                ImageLoadUtil.with(getContext()).load(data.getIconUrl()).into(mBinding.icon);
            } else {
                mBinding.icon.setVisibility(GONE);
            }
        }
    }

    @NonNull
    public TextView geTvAppName() {
        return mBinding.appName;
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBinding.download;
    }

    @Override
    public void onBindViewHolder(IBaseNews itemData, int pos) {
        // Unlike fillNativeAdData, this bind path never touches the icon, so the icon keeps
        // whatever the last fill left.
        mBinding.download.setText(AppDownStatus.getBtnText(itemData.getAppDownStatus(), itemData.getAppDownProgress()));
        if (!TextUtils.isEmpty(itemData.getAppName())) {
            mBinding.appName.setText(itemData.getAppName());
        } else {
            mBinding.appName.setText("精选推荐");
        }
        // The result is discarded, so the publisher has no effect on this view.
        TextUtils.isEmpty(itemData.getAppPublisher());
    }

    @Override
    public void onClick(View view) {
        OnComboxDownClickListener listener = mOnClickListener;
        if (listener != null) {
            // Only the dislike button is routed here, because this class sets no click listener on
            // the download button.
            if (view == mBinding.downTvMisLike) {
                listener.onClickDownloadAppMisLike();
            }
        }
    }

    public View getBtnMisLike() {
        return mBinding.downTvMisLike;
    }

    @Override
    public void refreshNewsCardParams(NewsCardParams params) {
        if (params != null) {
            params.getPropertyTextColor();
            params.getPropertyTextSize();

            // A null flag leaves the background as it is, and the text colour and size above are
            // read but not applied.
            if (params.getComboxDownloadBtnActionBgEnable() != null) {
                setBtnActionBgEnable(params.getComboxDownloadBtnActionBgEnable());
            }
        }
    }

    public void setBtnActionBgEnable(boolean enable) {
        if (mBtnActionBgEnable != enable) {
            mBtnActionBgEnable = enable;

            if (mBtnActionBgEnable) {
                mBinding.download.setBackgroundResource(mBtnActionDrawableResId);
            } else {
                mBinding.download.setBackground(null);
            }
        }
    }


    @Override
    public void setDownStatus(AppDownStatus status, int progress) {
        mBinding.download.setText(AppDownStatus.getBtnText(status, progress));
    }

    @Override
    public void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Same background switch as the NewsCardParams overload, driven by the ad params instead. Null
     * params or a null flag change nothing.
     */
    public void refreshNewsCardParams(@Nullable NativeNewsAdViewParams params) {
        if (params != null && (params.getComboxDownButtonActionBgEnabled() != null)) {
            setBtnActionBgEnable(params.getComboxDownButtonActionBgEnabled());
        }
    }
}
