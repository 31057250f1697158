/*
 * Wraps an inflated row holding a left icon area and a DownloadButton inside this FrameLayout,
 * vertically centred. The left area holds an icon image and a progress bar; showDownloadIcon and
 * showProgressBar make one of them visible and hide the other. hideDownloadLeftPart hides the
 * whole area, and either show method makes it visible again. The setText, setTextColor and
 * setTextSize methods forward to the button, and the one-argument setText forms always animate.
 */
package tibl.e.e.e.e.infostream.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.app.sdk.core.lib.infostream.R;

public class DownloadLayout extends FrameLayout {

    private static final String LOG_TAG = "DownloadLayout";

    /**
     * These four views are looked up once in the constructor; if the layout lacks one of the ids,
     * the field stays null and later calls that use it throw.
     */
    private DownloadButton mDownloadButton;
    private ProgressBar mAppProgressBar;
    private ImageView mDownloadIcon;
    private FrameLayout mDownloadIconLayout;


    public DownloadLayout(@NonNull Context context) {
        this(context, null);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The layout is inflated with no parent, so its root's XML layout params are dropped and
        // replaced below. The cast needs the layout's root to be a LinearLayout, or construction
        // throws ClassCastException.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = inflate.findViewById(R.id.download_icon_layout);
        mDownloadIcon = inflate.findViewById(R.id.download_icon_iv);
        mAppProgressBar = inflate.findViewById(R.id.app_progress_bar);
        mDownloadButton = inflate.findViewById(R.id.download_button);

        // Wrap-content params with CENTER_VERTICAL keep the row at its natural size, centred
        // vertically when this frame is taller.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(inflate, params);
    }

    /**
     * Only the container is hidden; the icon and progress bar keep their own visibility, so a
     * later show call restores one of them.
     */
    public void hideDownloadLeftPart() {
        mDownloadIconLayout.setVisibility(View.GONE);
    }

    /**
     * The one-argument overloads pass true, so the text change is always animated.
     */
    public void setText(int resid) {
        mDownloadButton.setText(resid, true);
    }

    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setText(String text, boolean isNeedAnim) {
        mDownloadButton.setText(text, isNeedAnim);
    }

    public void setText(int resid, boolean isNeedAnim) {
        mDownloadButton.setText(resid, isNeedAnim);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }

    /**
     * The container is set visible as well, which undoes an earlier hideDownloadLeftPart.
     */
    public void showDownloadIcon() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.GONE);
    }

    /**
     * Adds nothing to the base class, because the child views are already built in the
     * constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


}
