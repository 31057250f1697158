/*
 * A vertical LinearLayout that inflates the download-style card footer into itself and hands its
 * child views to callers. The shorter constructors chain to the four-argument one. That
 * constructor looks up every child once, so each getter returns the view found at construction
 * time. The class sets no text, listeners or visibility itself. Callers fill in the app name,
 * publisher and version, and wire up the download, privacy, permission, function and mislike
 * buttons and the creative view, through the getters.
 */
package tibl.e.e.e.e.infostream.newscard.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.app.sdk.core.lib.infostream.R;

public class ComBoxDownload2 extends LinearLayout {
    private final    TextView     mBtnDownload;
    private final    TextView     mTvAppName;
    private          View         mCreativeView;
    private final    View         mDownTvMisLike;
    private final    TextView mBtnAppPrivacy;
    private final    TextView mBtnAppPermission;
    private final    TextView mBtnAppFunction;
    final        TextView mTvAppPublisher;
    final        TextView mTvAppVersion;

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

    public ComBoxDownload2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Orientation is set before inflation so the inflated children stack top to bottom.
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's views as children of this layout. That is
        // why the findViewById calls on this, right below, find them at once.
        LinearLayout.inflate(context, R.layout.smart_info_combox_download2, this);
        mBtnDownload = findViewById(R.id.download);
        mTvAppName = findViewById(R.id.app_name);
        mCreativeView = findViewById(R.id.creativeView);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        this.mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        this.mBtnAppPermission = findViewById(R.id.tvAppPermission);
        this.mBtnAppFunction = findViewById(R.id.tvAppFunction);
        this.mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        this.mTvAppVersion = findViewById(R.id.tvAppVersion);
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
}
