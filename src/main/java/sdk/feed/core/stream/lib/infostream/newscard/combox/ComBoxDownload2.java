/*
 * A vertical LinearLayout that inflates a fixed download-card layout into itself and looks up its
 * child views once, in the constructor. Callers then use the getters to fill in app name,
 * publisher, version and the privacy, permission and function links, and to attach click handling
 * to the download and dislike views. The class holds no data and has no behaviour beyond exposing
 * the inflated views.
 */
package sdk.feed.core.stream.lib.infostream.newscard.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sdk.feed.core.stream.lib.infostream.R;

public class ComBoxDownload2 extends LinearLayout {
    private final TextView mBtnAppFunction;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnDownload;
    private View mCreativeView;

    private final View mDownTvMisLike;
    private final TextView mTvAppName;
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

    /**
     * Each shorter constructor passes defaults down the chain, so every creation path ends in the
     * four-argument constructor and inflates the same layout.
     */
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
     * The four-argument LinearLayout constructor exists only from API level 21, so this view needs
     * at least that level.
     */
    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's children directly to this view. All
        // findViewById calls below must come after this line or they return null.
        LinearLayout.inflate(context, R.layout.smart_info_combox_download2, this);
        mBtnDownload = findViewById(R.id.download);
        mTvAppName = findViewById(R.id.app_name);
        mCreativeView = findViewById(R.id.creativeView);
        mDownTvMisLike = findViewById(R.id.downTvMisLike);
        mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
        mBtnAppPermission = findViewById(R.id.tvAppPermission);
        mBtnAppFunction = findViewById(R.id.tvAppFunction);
        mTvAppPublisher = findViewById(R.id.tvAppPublisher);
        mTvAppVersion = findViewById(R.id.tvAppVersion);
    }

    /**
     * Each getter returns the same instance found at construction, so settings applied through it
     * persist on the displayed view.
     */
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
