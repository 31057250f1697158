/*
 * Gives typed access to the progress bar, DownloadButton, icon image and icon frame of the
 * smart_info_download_button_layout layout. Inflation creates the tree, and bind resolves each
 * child by id, throwing on the first one that is absent. An instance therefore exists only with
 * all four views in place and a LinearLayout as its root.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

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

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.sdk.smart.news.feed.infostream.download.DownloadButton;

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

  /**
   * Private, so instances come only from bind, which has already null-checked each argument.
   */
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
    // Builds the tree without a parent, so the caller must attach getRoot() itself before the view
    // appears on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's top view, which bind needs as its root. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingName;
    // For example, when app_progress_bar is present but download_button is not, missingName holds
    // "downloadButton" at the break and the icon views are not searched for.
    missingId: {
      missingName = "appProgressBar";
      ProgressBar appProgressBar = (ProgressBar) rootView.findViewById(R.id.app_progress_bar);
      if (appProgressBar == null) {
        break missingId;
      }

      missingName = "downloadButton";
      DownloadButton downloadButton = (DownloadButton) rootView.findViewById(R.id.download_button);
      if (downloadButton == null) {
        break missingId;
      }

      missingName = "downloadIconIv";
      ImageView downloadIconIv = (ImageView) rootView.findViewById(R.id.download_icon_iv);
      if (downloadIconIv == null) {
        break missingId;
      }

      missingName = "downloadIconLayout";
      FrameLayout downloadIconLayout = (FrameLayout) rootView.findViewById(R.id.download_icon_layout);
      if (downloadIconLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all the lookups.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
