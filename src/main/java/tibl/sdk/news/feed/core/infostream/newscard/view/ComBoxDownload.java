/*
 * Vertical box that inflates the download item layout into itself and exposes its children through
 * getters. These are the download button, app name, ad logo and mis-like view, plus the privacy,
 * permission, function, publisher and version labels. Views are found once in the constructor, so
 * every getter returns the same instance each time. Callers set the text and click handlers.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.f.f.f.f.infostream.R;

public class ComBoxDownload extends LinearLayout {

    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final ImageView mIvAdLogo;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    /**
     * Package-private, so classes in this package can read these directly as well as through the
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
     * Every shorter constructor ends here. The layout is inflated with this view as root, so its
     * children become direct children of this LinearLayout.
     */
    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.smart_info_cpu_item_download, this);

        mBtnDownload = findViewById(R.id.download);
        mTvAppName = findViewById(R.id.app_name);
        mIvAdLogo=findViewById(R.id.ad_logo);
        mDownTvMisLike=findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = findViewById(R.id.tvAppPermission);
        mBtnAppFunction = findViewById(R.id.tvAppFunction);
        mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        mTvAppVersion = findViewById(R.id.tvAppVersion);
    }

    public @NonNull TextView geTvAppName() {
        return mTvAppName;
    }

    public @NonNull TextView getBtnAppFunction() {
        return mBtnAppFunction;
    }

    public @NonNull TextView getBtnAppPermission() {
        return mBtnAppPermission;
    }

    public @NonNull TextView getBtnAppPrivacy() {
        return mBtnAppPrivacy;
    }

    public @NonNull TextView getBtnDownload() {
        return mBtnDownload;
    }

    public @NonNull ImageView getIvAdLogo() {
        return mIvAdLogo;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }

    public @NonNull
    View getTvMisLike(){
        return mDownTvMisLike;
    }
}
