/*
 * Bottom download block for an ad card, built as a vertical LinearLayout that inflates
 * smart_info_cpu_item_download into itself in the constructor. It caches the child views by id,
 * and callers fill them with app name, logo, publisher, version and privacy, permission and
 * function links, and attach listeners, through the getters. All constructors chain to the
 * four-argument one, which calls the LinearLayout constructor that needs API level 21 or higher.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;

/**
 * 资讯汇底部下载广告
 */
public class ComBoxDownload extends LinearLayout {

    /**
     * Package-visible, unlike the other fields, so classes in this package can read them directly.
     */
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;
    private final View mDownTvMisLike;
    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final ImageView mIvAdLogo;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;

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
     * Orientation is set before inflation, so the inflated children stack vertically.
     */
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);

        // Passing this as the root attaches the layout's views to this view, so the findViewById
        // calls below find them.
        inflate(context, R.layout.smart_info_cpu_item_download, this);

        mBtnDownload = (TextView) findViewById(R.id.download);
        mTvAppName = (TextView) this.findViewById(R.id.app_name);
        mIvAdLogo = (ImageView) this.findViewById(R.id.ad_logo);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = (TextView) this.findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = (TextView) this.findViewById(R.id.tvAppPermission);
        mBtnAppFunction = (TextView) this.findViewById(R.id.tvAppFunction);
        mTvAppPublisher = (TextView) this.findViewById(R.id.tvAppPublisher);
        mTvAppVersion = (TextView) this.findViewById(R.id.tvAppVersion);

    }

    @NonNull
    public TextView getBtnDownload() {
        return mBtnDownload;
    }

    /**
     * The name is spelled this way; callers must use geTvAppName.
     */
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

    /**
     * Unlike the getters above, these two carry no NonNull annotation.
     */
    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }
}
