/*
 * Binds the download button layout under a LinearLayout root: a progress bar, the download button,
 * and an icon image inside its own frame. inflate builds the layout and forwards its root to bind.
 * bind resolves the four children by ID and stops with a NullPointerException naming the first one
 * it cannot find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.download.DownloadButton;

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
    // Shortcut for a detached root: there is no parent, so the root gets no parent layout
    // parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so when it is true parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Children are checked in a fixed order. For example, a layout lacking both the icon image and
    // its frame reports only "downloadIconIv", because the search stops there.
    missingId: {
      missingId = "appProgressBar";
      ProgressBar appProgressBar = (ProgressBar) rootView.findViewById(R.id.app_progress_bar);
      if (appProgressBar == null) {
        break missingId;
      }

      missingId = "downloadButton";
      DownloadButton downloadButton = (DownloadButton) rootView.findViewById(R.id.download_button);
      if (downloadButton == null) {
        break missingId;
      }

      missingId = "downloadIconIv";
      ImageView downloadIconIv = (ImageView) rootView.findViewById(R.id.download_icon_iv);
      if (downloadIconIv == null) {
        break missingId;
      }

      missingId = "downloadIconLayout";
      FrameLayout downloadIconLayout = (FrameLayout) rootView.findViewById(R.id.download_icon_layout);
      if (downloadIconLayout == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast; other root types throw ClassCastException here,
      // after every child lookup has already passed.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
