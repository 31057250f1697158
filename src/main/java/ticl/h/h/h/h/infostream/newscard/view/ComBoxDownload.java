/*
 * Vertical LinearLayout that inflates smart_info_cpu_item_download into itself and exposes each
 * child view through a getter. These include the download button, app name, ad logo, a dismiss
 * view, the privacy, permission and function buttons, and the publisher and version texts. It only
 * looks the views up; filling them and handling their clicks is left to callers.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.sdk.smart.info.news.infostream.R;

public class ComBoxDownload extends LinearLayout {
    private final TextView mBtnDownload;
    final TextView mTvAppVersion;
    final TextView mTvAppPublisher;
    private final TextView mTvAppName;
    private final ImageView mIvAdLogo;

    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;

    /**
     * Every constructor chains down to the four-argument one, which does the inflation, so all
     * creation paths end up with the same views.
     */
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
    public View getTvMisLike() { return mDownTvMisLike;}

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor requires API level 21 or newer.
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below search them; the final fields are set only here.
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
