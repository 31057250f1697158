package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.base.core.module.lib.infostream.R;

public  class ComBoxDownload extends LinearLayout {

    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;

    final TextView mTvAppVersion;

    final TextView mTvAppPublisher;
    private final View mDownTvMisLike;

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }

    @NonNull
    public TextView geTvAppName() {
        return mTvAppName;
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBtnDownload;
    }

    @NonNull
    public ImageView getIvAdLogo() {
        return mIvAdLogo;
    }

    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final ImageView mIvAdLogo;

    public ComBoxDownload(Context context) {
        // Passing null attributes and zero style values means only the layout's own settings
        // apply.
        this(context, null);
    }

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor exists only from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the inflated views as children, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.smart_info_cpu_item_download, this);
        this.mBtnDownload = findViewById(R.id.download);
        this.mTvAppName = findViewById(R.id.app_name);
        this.mIvAdLogo = findViewById(R.id.ad_logo);
        this.mDownTvMisLike = findViewById(R.id.downTvMisLike);
        this.mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        this.mBtnAppPermission = findViewById(R.id.tvAppPermission);
        this.mBtnAppFunction = findViewById(R.id.tvAppFunction);
        this.mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        this.mTvAppVersion = findViewById(R.id.tvAppVersion);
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
    public View getTvMisLike() {
        return mDownTvMisLike;
    }
}
