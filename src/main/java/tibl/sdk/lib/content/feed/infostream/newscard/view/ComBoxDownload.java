/*
 * Vertical download box inflated from smart_info_cpu_item_download. Its child views are looked up
 * once in the constructor and exposed through getters, so callers fill in app name, version,
 * publisher and logo and attach listeners to the download, privacy, permission, function and
 * mislike views. It keeps no state or behavior of its own.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.lib.content.feed.infostream.R;

public class ComBoxDownload extends LinearLayout {
    private final TextView mBtnDownload;
    private final TextView mTvAppName;

    /**
     * Package-private, unlike the other fields, so classes in this package can read these two
     * directly as well as through their getters.
     */
    final TextView mTvAppVersion;
    final TextView mTvAppPublisher;
    @NonNull
    private final ImageView mIvAdLogo;
    private final View mDownTvMisLike;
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
     * All shorter constructors pass through here with null attributes and zero styles where not
     * given; this LinearLayout constructor requires API 21.
     */
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        // Inflating into this view adds the layout as its child, so the findViewById calls below
        // search that layout.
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
}
