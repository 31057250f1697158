/*
 * A vertical LinearLayout that inflates a download-card layout into itself and holds references to
 * its child views, found by id, for callers to fill with text and wire up with listeners. Each of
 * the three shorter constructors passes to the next, ending in the four-argument one, so any way
 * of building the view inflates the same layout. The getters only hand back references resolved
 * once at construction and do no work of their own.
 */
package ticl.lib.core.sdk.base.app.infostream.newscard.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.lib.core.sdk.base.infostream.R;

public class ComBoxDownload2 extends LinearLayout {

    private final TextView mTvAppName;

    private final TextView mBtnDownload;

    @NonNull
    public TextView geTvAppName(){
        return mTvAppName;
    }

    @NonNull
    public TextView getBtnAppFunction() {
        return mBtnAppFunction;
    }

    private final TextView mBtnAppFunction;

    @NonNull
    public TextView getBtnAppPermission() {
        return mBtnAppPermission;
    }

    private final TextView mBtnAppPermission;

    @NonNull
    public TextView getBtnAppPrivacy() {
        return mBtnAppPrivacy;
    }

    private final TextView mBtnAppPrivacy;

    @NonNull
    public TextView getBtnDownload(){
        return mBtnDownload;
    }

    private final View mDownTvMisLike;

    /**
     * Unlike the other view fields this one is not final, though in this class only the
     * constructor assigns it.
     */
    private View mCreativeView;

    public ComBoxDownload2(Context context) {
        this(context, null);
    }

    @NonNull
    public View getBtnMisLike() {
        return mDownTvMisLike;
    }

    public View getCreativeView() {
        return mCreativeView;
    }

    /**
     * Package-private, so other classes in this package can read it directly as well as through
     * the getter.
     */
    final TextView mTvAppPublisher;

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

    final TextView mTvAppVersion;

    public TextView getTvAppVersion() {
        return mTvAppVersion;
    }

    public ComBoxDownload2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below search that tree and must run after this line.
        inflate(context, R.layout.smart_info_combox_download2, this);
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

}
