/*
 * A vertical LinearLayout that inflates the download card layout into itself and hands its child
 * views to callers through getters, so outside code fills in the text and attaches listeners. The
 * three shorter constructors each pass on null attributes or zero style values until the
 * four-argument one runs, so inflation and every view lookup happen in one place.
 */
package tibl.smart.info.sdk.core.infostream.newscard.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.smart.info.sdk.core.infostream.R;

public class ComBoxDownload2 extends LinearLayout {
    private final TextView mBtnDownload;
    private final TextView mTvAppName;

    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    private final View mDownTvMisLike;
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

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Orientation is set before inflating so the inflated children stack top to bottom inside
        // this layout.
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's children directly to this view, which the
        // findViewById calls below depend on.
        LinearLayout.inflate(context, R.layout.smart_info_combox_download2, this);

        mBtnDownload = findViewById(R.id.download);
        mTvAppName = findViewById(R.id.app_name);
        // Unlike the other view fields this one is not final, though only the constructor assigns
        // it here.
        mCreativeView = findViewById(R.id.creativeView);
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
