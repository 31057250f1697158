/*
 * Vertical container that inflates a download-info layout into itself and exposes its child views
 * through getters. Callers use these views to fill in the app name, publisher, version, privacy,
 * permission and function links, the download button, the logo and the dislike control. It holds
 * only these view references and no other state.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;

public class ComBoxDownload extends LinearLayout {
    private final ImageView mIvAdLogo;
    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;


    private final TextView mBtnAppFunction;

    /**
     * Package-private, unlike the other fields, so code in this package can reach them without the
     * getters.
     */
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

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
     * The other constructors all chain here. The four-argument LinearLayout constructor it calls
     * is only available from API 21.
     */
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views as children, which is what lets
        // the findViewById calls below find them.
        ComBoxDownload.inflate(context, R.layout.smart_info_cpu_item_download, this);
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


    @NonNull
    public TextView geTvAppName() {
        return this.mTvAppName;
    }

    @NonNull
    public TextView getBtnAppFunction() {
        return this.mBtnAppFunction;
    }

    @NonNull
    public TextView getBtnAppPermission() {
        return this.mBtnAppPermission;
    }

    @NonNull
    public TextView getBtnAppPrivacy() {
        return this.mBtnAppPrivacy;
    }

    @NonNull
    public TextView getBtnDownload() {
        return this.mBtnDownload;
    }

    @NonNull
    public ImageView getIvAdLogo() {
        return this.mIvAdLogo;
    }

    public TextView getTvAppPublisher() {
        return this.mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return this.mTvAppVersion;
    }

    @NonNull
    public View getTvMisLike() {
        return this.mDownTvMisLike;
    }

}
