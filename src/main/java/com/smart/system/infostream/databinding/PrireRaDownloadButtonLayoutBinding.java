/*
 * Binds a layout whose root is a LinearLayout and exposes a ProgressBar, a DownloadButton, an
 * ImageView and a FrameLayout as final fields. Both inflate overloads create the layout without
 * attaching it, optionally add it to a parent, and then pass the new root to bind. bind finds the
 * four children by ID. The one-argument overload inflates with no parent and leaves the view
 * detached.
 */
package com.smart.system.infostream.databinding;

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

import com.smart.system.infostream.R;
import com.smart.system.infostream.download.DownloadButton;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // parent without adding the view; when attachment is asked for, it happens on the next lines.
    View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing ID and skips the
    // constructor call. For example, if only download_icon_iv is absent, id ends as
    // R.id.download_icon_iv and that name appears in the exception.
    missingId: {
      id = R.id.app_progress_bar;
      ProgressBar appProgressBar = rootView.findViewById(id);
      if (appProgressBar == null) {
        break missingId;
      }

      id = R.id.download_button;
      DownloadButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_icon_iv;
      ImageView downloadIconIv = rootView.findViewById(id);
      if (downloadIconIv == null) {
        break missingId;
      }

      id = R.id.download_icon_layout;
      FrameLayout downloadIconLayout = rootView.findViewById(id);
      if (downloadIconLayout == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // fails with a ClassCastException rather than the missing-view message.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
