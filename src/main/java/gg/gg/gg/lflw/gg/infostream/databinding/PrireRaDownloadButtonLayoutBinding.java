/*
 * Gives typed access to the views of smart_info_download_button_layout: a progress bar, a
 * DownloadButton, and an icon image inside a frame. Either inflate method feeds bind, which looks
 * up the four views by ID, fails fast on the first missing one and keeps a LinearLayout as the
 * root. The binding only stores references and sets no state on the views.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.download.DownloadButton;

/**
 * The fields are public and final and are filled once by bind. getRoot returns the LinearLayout
 * that the layout's top view was cast to.
 */
public final class PrireRaDownloadButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar appProgressBar;

    @NonNull
    public final DownloadButton downloadButton;

    @NonNull
    public final ImageView downloadIconIv;

    @NonNull
    public final FrameLayout downloadIconLayout;

    private PrireRaDownloadButtonLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar appProgressBar, @NonNull DownloadButton downloadButton,
            @NonNull ImageView downloadIconIv, @NonNull FrameLayout downloadIconLayout) {
        this.rootView = rootView;
        this.appProgressBar = appProgressBar;
        this.downloadButton = downloadButton;
        this.downloadIconIv = downloadIconIv;
        this.downloadIconLayout = downloadIconLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container: the root is given no layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that a given parent only supplies layout params.
        // Attaching happens in the addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
        @NonNull String missingId;
        // findViewById searches rootView and its descendants. A missing view stops bind with a
        // NullPointerException naming the field, for example "appProgressBar".
        ProgressBar appProgressBar = rootView.findViewById(R.id.app_progress_bar);
        if (appProgressBar == null) {
            missingId = "appProgressBar";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The lookup's type is inferred from the variable, so a view with this ID that is not a
        // DownloadButton fails with ClassCastException rather than the missing-view message.
        DownloadButton downloadButton = rootView.findViewById(R.id.download_button);
        if (downloadButton == null) {
            missingId = "downloadButton";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView downloadIconIv = rootView.findViewById(R.id.download_icon_iv);
        if (downloadIconIv == null) {
            missingId = "downloadIconIv";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout downloadIconLayout = rootView.findViewById(R.id.download_icon_layout);
        if (downloadIconLayout == null) {
            missingId = "downloadIconLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting the root requires the layout's top view to be a LinearLayout.
        return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
                downloadButton, downloadIconIv, downloadIconLayout);
    }
}
