/*
 * Builds a vertical bottom bar for an app-download card by inflating smart_info_combox_download2
 * into itself and caching its child views in the constructor. Callers fill in and wire up the card
 * through the getters, which hand back those same cached views; the class sets no text or
 * listeners itself. Every shorter constructor delegates, with null attributes and zero styles, to
 * the four-argument one, so the inflation and lookups happen once per instance.
 */
package tibl.sdk.feed.news.base.core.infostream.newscard.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.base.infostream.R;

/**
 * 底部工具栏：下载应用信息
 */
public class ComBoxDownload2 extends LinearLayout {
    private final TextView mTvAppName;
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

    private final View mDownTvMisLike;//Dislike 按钮

    private final TextView mBtnDownload;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;

    private View mCreativeView;

    public ComBoxDownload2(Context context) {
        this(context, null);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Orientation is set before inflation so the inflated children stack vertically inside this
     * layout. The TextView casts assume the layout gives those ids TextView-compatible views; any
     * other view type fails here with ClassCastException when the bar is built.
     */
    public ComBoxDownload2(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.smart_info_combox_download2, this);
        mBtnDownload = (TextView) findViewById(R.id.download);
        mTvAppName = (TextView) findViewById(R.id.app_name);
        mCreativeView = findViewById(R.id.creativeView);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = (TextView) findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = (TextView) findViewById(R.id.tvAppPermission);
        mBtnAppFunction = (TextView) findViewById(R.id.tvAppFunction);
        mTvAppPublisher = (TextView) findViewById(R.id.tvAppPublisher);
        mTvAppVersion = (TextView) findViewById(R.id.tvAppVersion);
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
