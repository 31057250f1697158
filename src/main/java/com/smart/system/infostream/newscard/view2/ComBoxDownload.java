/*
 * Compound view for an app download ad block. It inflates smart_info_cpu_item_download into itself
 * as a vertical LinearLayout and exposes its child views through getters. Callers use these to
 * fill the name, version, publisher and logo and to wire the download, permission, privacy,
 * function and dislike controls. It holds no state beyond the view references, which are found
 * once in the constructor.
 */
package com.smart.system.infostream.newscard.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;

public class ComBoxDownload extends LinearLayout {
    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction; // 功能介绍
    private final TextView mBtnAppPrivacy; // 隐私政策
    private final View mDownTvMisLike;

    /**
     * Package-private, so classes in this package can read these directly as well as through the
     * getters.
     */
    final TextView mTvAppVersion;// 版本号
    final TextView mTvAppPublisher; // 开发者

    public ComBoxDownload(Context context) {
        this(context, null);
    }

    @NonNull
    public TextView geTvAppName() {
        return mTvAppName;
    }

    @NonNull
    public TextView getBtnAppFunction() {
        return mBtnAppFunction;
    }

    @NonNull
    public TextView getBtnAppPermission() {
        return mBtnAppPermission;
    }

    @NonNull
    public TextView getBtnAppPrivacy() {
        return mBtnAppPrivacy;
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBtnDownload;
    }

    @NonNull
    private final ImageView mIvAdLogo;

    @NonNull
    public ImageView getIvAdLogo() {
        return mIvAdLogo;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }


    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @NonNull
    public View getTvMisLike() {
        return mDownTvMisLike;
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains to this four-argument one. The SuppressLint silences lint's check
     * that the findViewById results match the field types.
     */
    @SuppressLint("WrongViewCast")
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's children straight to this view, so the
        // lookups below search them.
        inflate(context, R.layout.smart_info_cpu_item_download, this);
        mBtnDownload = findViewById(R.id.download);

        mTvAppName = findViewById(R.id.app_name);
        mIvAdLogo = findViewById(R.id.ad_logo);

        mDownTvMisLike = findViewById(R.id.downTvMisLike);

        mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = findViewById(R.id.tvAppPermission);
        mBtnAppFunction = findViewById(R.id.tvAppFunction);
        mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        mTvAppVersion = findViewById(R.id.tvAppVersion);
    }
}
