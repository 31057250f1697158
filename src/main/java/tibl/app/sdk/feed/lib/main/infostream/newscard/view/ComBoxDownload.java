/*
 * A vertical LinearLayout that inflates a download-row layout into itself and keeps references to
 * its app name, download button, ad logo, mislike view, privacy, permission and function buttons,
 * and publisher and version texts. Callers fill and wire these views through the getters; the
 * class sets no text or listeners itself.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.smart.system.info.feed.infostream.R;

public class ComBoxDownload extends LinearLayout {

    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

    private final TextView mBtnDownload, mTvAppName;
    private final ImageView mIvAdLogo;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;

    /**
     * The shorter constructors all chain down to the four-argument one, where the final view
     * fields are assigned.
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
        // The four-argument LinearLayout constructor exists only from API level 21, and every
        // constructor here ends up calling it.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below can find them.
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
