/*
 * A vertical LinearLayout that inflates the smart_info_combox_download2 layout into itself and
 * looks up its app name, download button, mislike view, app detail links, publisher view and
 * version view once, at construction. Callers bind text and click listeners through the getters;
 * this class sets no content and no listeners itself.
 */
package tibl.sdk.lib.core.feed.module.infostream.newscard.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.lib.core.feed.infostream.R;

public class ComBoxDownload2 extends LinearLayout {
    private final TextView mTvAppName;
    private final TextView mBtnDownload;

    private View mCreativeView;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    final TextView mTvAppPublisher;
    final TextView mTvAppVersion;

    public ComBoxDownload2(Context context) {
        // Every constructor funnels into the four-argument one, passing a null attribute set and
        // zero style values for whatever was not given.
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

    public View getCreativeView() {
        return mCreativeView;
    }

    public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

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
        // The four-argument LinearLayout constructor exists only from API level 21, so this class
        // needs at least that level.
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(VERTICAL);

        // Inflating with this as root attaches the layout's views as children of this view, so
        // every findViewById lookup below must come after this call.
        inflate(context, R.layout.smart_info_combox_download2, this);

        mBtnDownload  = findViewById(R.id.download);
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
