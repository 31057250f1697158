/*
 * A vertical LinearLayout that inflates the download-info layout and caches its name, logo,
 * download, privacy, permission, function, publisher, version and dislike views for callers to
 * fill. Every constructor chains to the four-argument one, which inflates the layout before any
 * lookup.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.e.e.e.e.infostream.R;

public class ComBoxDownload extends LinearLayout {
    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final ImageView mIvAdLogo;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    /**
     * Package-visible, and also exposed through the getters below.
     */
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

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
    public View getTvMisLike() {
        return mDownTvMisLike;
    }

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor exists from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the root attaches the children, so the findViewById calls below
        // search them. Each cast throws ClassCastException if the id refers to a different view
        // type.
        LinearLayout.inflate(context, R.layout.smart_info_cpu_item_download, this);

        mBtnDownload = (TextView) this.findViewById(R.id.download);
        mTvAppName = (TextView) this.findViewById(R.id.app_name);
        mIvAdLogo = (ImageView) this.findViewById(R.id.ad_logo);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = (TextView) this.findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = (TextView) this.findViewById(R.id.tvAppPermission);
        mBtnAppFunction = (TextView) this.findViewById(R.id.tvAppFunction);
        mTvAppPublisher = (TextView) this.findViewById(R.id.tvAppPublisher);
        mTvAppVersion = (TextView) this.findViewById(R.id.tvAppVersion);
    }
}
