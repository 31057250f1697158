/*
 * Vertical LinearLayout that inflates a download-style layout into itself, finds its child views
 * once and hands each out through a getter. It sets no text or listeners itself and keeps no other
 * state.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;

public class ComBoxDownload extends LinearLayout {
    /**
     * These two fields are package-visible, unlike the other view fields.
     */
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;
    private final TextView mTvAppName;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    private final TextView mBtnAppPrivacy;
    private final View mDownTvMisLike;//不感兴趣
    private final TextView mBtnDownload;//下载
    private final ImageView mIvAdLogo;

    public ComBoxDownload(Context context) {
        // The shorter constructors all lead to the four-argument one, with null attributes and
        // zero style values.
        this(context, null);
    }

    public ComBoxDownload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor exists from API level 21, so this class needs
        // at least that level.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children under it, which is
        // why the findViewById calls below can find them.
        inflate(context, R.layout.smart_info_cpu_item_download, this);
        // The lookups run once, after inflation; an id missing from smart_info_cpu_item_download
        // leaves its field null.
        mBtnDownload = findViewById(R.id.download);//下载
        mTvAppName = findViewById(R.id.app_name);
        mIvAdLogo = findViewById(R.id.ad_logo);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);//隐私协议
        mBtnAppPermission = findViewById(R.id.tvAppPermission);//权限列表
        mBtnAppFunction = findViewById(R.id.tvAppFunction);//功能列表
        mTvAppPublisher = findViewById(R.id.tvAppPublisher);//开发者
        mTvAppVersion = findViewById(R.id.tvAppVersion);//版本号
    }

    @NonNull
    public TextView getBtnDownload() {
        return mBtnDownload;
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
    public ImageView getIvAdLogo() {
        return mIvAdLogo;
    }

    @NonNull
    public View getTvMisLike() {
        return mDownTvMisLike;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }
}
