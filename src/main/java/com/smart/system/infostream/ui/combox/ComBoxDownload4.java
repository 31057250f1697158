/*
 * Shows a compact vertical download bar with only an app name, a download button and a dislike
 * control, inflated from its binding layout. onBindViewHolder and fillNativeAdData set the name
 * and button text, setDownStatus updates the button alone, and refreshNewsCardParams can resize
 * both texts. The dislike view is the only one that reports clicks, through onClick to the
 * listener set by setOnComBoxDownloadClickListener.
 */
package com.smart.system.infostream.ui.combox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.infostream.databinding.PrireRaComboxDownload4Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * 应用下载Combox UI
 */
public class ComBoxDownload4 extends AbsComBoxDownload implements View.OnClickListener {
    /**
     * Assigned once in the constructor; every other method reads its children.
     */
    private PrireRaComboxDownload4Binding mBinding;
    /**
     * Null until set, and onClick ignores clicks while it is null.
     */
    private OnComboxDownClickListener mOnClickListener;

    public ComBoxDownload4(Context context) {
        this(context, null);
    }

    public ComBoxDownload4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload4(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(LinearLayout.VERTICAL);

        // inflate view using databinding
        LayoutInflater inflater = LayoutInflater.from(context);
        // Must run before the dislike listener is attached, since that line reads mBinding.
        mBinding = PrireRaComboxDownload4Binding.inflate(inflater, this);

        mBinding.downTvMisLike.setOnClickListener(this);
    }

    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @NonNull
    public TextView geTvAppName() {
        return mBinding.appName;
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBinding.download;
    }

    public View getBtnMisLike() {
        return mBinding.downTvMisLike;
    }

    /**
     * Updates only the button text, so download progress can be shown without a full rebind.
     */
    @Override
    public void setDownStatus(AppDownStatus appDownStatus, int progress) {
        mBinding.download.setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }

    @Override
    public void onBindViewHolder(IBaseNews newsItem, int position) {
        mBinding.download.setText(AppDownStatus.getBtnText(newsItem.getAppDownStatus(), newsItem.getAppDownProgress()));

        // A null or empty app name shows a fixed label instead of leaving the previous item's
        // name.
        if (!TextUtils.isEmpty(newsItem.getAppName())) {
            mBinding.appName.setText(newsItem.getAppName());
        } else {
            mBinding.appName.setText("精选推荐");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void fillNativeAdData(AdSdkNativeAd newsItem) {
        setDownStatus(newsItem.getAppDownStatus(), newsItem.getAppDownProgress());
        // No fallback here: the ad's name or brand text is shown as returned.
        mBinding.appName.setText(newsItem.getAppNameOrBrandName());
    }

    @Override
    public void refreshNewsCardParams(NewsCardParams newsCardParams) {
        if (newsCardParams != null) {
            int textColor = newsCardParams.getPropertyTextColor();
            int textSize = newsCardParams.getPropertyTextSize();

            // Size is applied in pixels and only when positive. A size of 0 keeps the layout's
            // text sizes, while 36 sets both the name and the button to 36 px.
            if(textSize > 0) {
                mBinding.appName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mBinding.download.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    public void setComboxDownButtonActionBgEnable(boolean enable) {

    }

    @Override
    public void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Only the dislike view is wired to this listener, and it is matched by identity.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            if (v == mBinding.downTvMisLike) {
                mOnClickListener.onClickDownloadAppMisLike();
            }
        }
    }
}
