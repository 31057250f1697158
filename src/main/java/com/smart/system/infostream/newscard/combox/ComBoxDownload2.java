/*
 * A vertical LinearLayout that inflates a download-card layout into itself and hands its child
 * views to callers through getters. Callers then fill in the app name, version and publisher, and
 * wire up the download, privacy, permission, function and dislike views. Every lookup happens
 * once, in the four-argument constructor, which each shorter constructor reaches by chaining. The
 * getters only return what was found there.
 */
package com.smart.system.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;

public class ComBoxDownload2 extends LinearLayout{
    @NonNull
    private final TextView mBtnAppFunction;
    @NonNull
    private final TextView mBtnAppPermission;
    @NonNull
    private final TextView mBtnAppPrivacy;

    @NonNull
    private final TextView mTvAppName;
    @NonNull
    private final TextView mBtnDownload;

    private View mCreativeView;

    @NonNull
    private final View mDownTvMisLike;
    /**
     * These two are package-visible and unannotated; outside code reads them through
     * getTvAppVersion and getTvAppPublisher.
     */
    final TextView mTvAppVersion;
    final TextView mTvAppPublisher;

    public ComBoxDownload2(Context context) {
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
    public View getBtnMisLike() {
        return mDownTvMisLike;
    }

    public View getCreativeView() {
        return mCreativeView;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }

    public ComBoxDownload2(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload2(Context context,  AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Orientation is set before inflating so the layout's top-level children stack vertically.
     * inflate attaches the layout to this view, which is why findViewById on this view finds the
     * children immediately afterwards.
     */
    public ComBoxDownload2(Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        LinearLayout.inflate(context, R.layout.smart_info_combox_download2, this);
        mBtnDownload = findViewById(R.id.download);
        mTvAppName = findViewById(R.id.app_name);
        mCreativeView = findViewById(R.id.creativeView);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = findViewById(R.id.tvAppPermission);
        mBtnAppFunction = findViewById(R.id.tvAppFunction);
        mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        mTvAppVersion = findViewById(R.id.tvAppVersion);
    }
}
