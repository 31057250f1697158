/*
 * Vertical container for the download-style box. In its constructor it inflates its own layout
 * into itself and caches the app name, download button, ad logo, dislike view, the privacy,
 * permission and function links, and the publisher and version texts. Holders fill and wire these
 * views through the getters, and the views exist as soon as construction ends.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;

/**
 *   通用的 Download 拥有的TextView
 */
public class ComBoxDownload extends LinearLayout {


    private final ImageView mIvAdLogo;
    /**
     * The version and publisher fields are package-private, so code in this package can reach them
     * without the getters.
     */
    final TextView mTvAppVersion;
    final TextView mTvAppPublisher;
    private final TextView mBtnAppFunction;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppPrivacy;
    private final View mDownTvMisLike;
    private final TextView mTvAppName;
    private final TextView mBtnDownload;


    public ComBoxDownload(Context context) {
        this(context, null);
    }

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * Every shorter constructor ends here with zeros for the missing style arguments. This
     * four-argument LinearLayout constructor needs API 21 or later.
     */
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);


        int infoCpuItemDownload = R.layout.smart_info_cpu_item_download;
        // Attaches the layout's views as children of this box, so the findViewById calls below
        // search them.
        inflate(context, infoCpuItemDownload, this);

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

    public void refreshNewsCardParams(PrireRaPage lifeCycleFragment) {
        if (lifeCycleFragment != null) {
            lifeCycleFragment.getPropertyTextColor();
            lifeCycleFragment.getPropertyTextSize();
        }
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBtnDownload;
    }


    @NonNull
    public TextView geTvAppName() {
        return mTvAppName;
    }

    @NonNull
    public ImageView getIvAdLogo() {
        return mIvAdLogo;
    }


    @NonNull
    public View getTvMisLike() {
        return mDownTvMisLike;
    }

    @NonNull
    public TextView getBtnAppPrivacy() {
        return mBtnAppPrivacy;
    }

    @NonNull
    public TextView getBtnAppPermission() {
        return mBtnAppPermission;
    }

    @NonNull
    public TextView getBtnAppFunction() {
        return mBtnAppFunction;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }
}
