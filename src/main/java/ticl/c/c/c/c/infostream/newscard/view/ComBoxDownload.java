/*
 * Vertical LinearLayout that inflates smart_info_cpu_item_download into itself and caches its
 * download button, app name, ad logo, dislike, privacy, permission, function, publisher and
 * version views. Callers fill these views in through the getters.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;

public class ComBoxDownload extends LinearLayout {
    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final ImageView mIvAdLogo;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    /**
     * Package-private, so same-package code can reach these directly; the public getters below
     * return the same views.
     */
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

    /**
     * The getter name is spelled as written, and callers must use that spelling.
     */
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
    public ImageView getIvAdLogo() {
        return mIvAdLogo;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }

    @NonNull
    public View getTvMisLike() {
        return mDownTvMisLike;
    }

    /**
     * Each shorter constructor delegates down to the four-argument one, passing null attributes
     * and 0 for the style defaults.
     */
    public ComBoxDownload(Context context) {
        this(context, (AttributeSet) null);
    }

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor requires API level 21 or higher.
     */
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 1 is the value of LinearLayout.VERTICAL.
        this.setOrientation(1);
        // With this as the root, the layout's children attach directly to this view, and the
        // lookups below search those children.
        inflate(context, R.layout.smart_info_cpu_item_download, this);
        mBtnDownload = (TextView) this.findViewById(R.id.download);
        mTvAppName = (TextView) this.findViewById(R.id.app_name);
        mIvAdLogo = (ImageView) this.findViewById(R.id.ad_logo);
        this.mDownTvMisLike = this.findViewById(R.id.downTvMisLike);
        this.mBtnAppPrivacy = (TextView) this.findViewById(R.id.tvAppPrivacy);
        this.mBtnAppPermission = (TextView) this.findViewById(R.id.tvAppPermission);
        this.mBtnAppFunction = (TextView) this.findViewById(R.id.tvAppFunction);
        this.mTvAppPublisher = (TextView) this.findViewById(R.id.tvAppPublisher);
        this.mTvAppVersion = (TextView) this.findViewById(R.id.tvAppVersion);
    }
}
