/*
 * Binds a layout of a progress bar, a DownloadButton and an ImageView inside a FrameLayout, rooted
 * at a LinearLayout. The inflate overloads create the layout detached, attach it to a parent only
 * on request, and pass the root to bind, which resolves the four views by ID. The first ID not
 * found stops binding with an exception that names its field.
 */
package ticl.c.c.c.c.infostream.databinding;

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

import ticl.lib.smart.system.sdk.infostream.R;
import ticl.lib.smart.system.sdk.infostream.download.DownloadButton;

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
    // Same as passing a null parent and false, giving a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only contributes layout
    // parameters and the explicit addView below does the insertion.
    View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // Search order matches the fields: app_progress_bar, download_button, download_icon_iv,
      // download_icon_layout. A miss on download_button, for instance, yields a message ending in
      // downloadButton and skips the last two.
      id = R.id.app_progress_bar;
      ProgressBar appProgressBar = rootView.findViewById(id);
      if (appProgressBar == null) {
        missingId = "appProgressBar";
        break missingId;
      }

      id = R.id.download_button;
      DownloadButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        missingId = "downloadButton";
        break missingId;
      }

      id = R.id.download_icon_iv;
      ImageView downloadIconIv = rootView.findViewById(id);
      if (downloadIconIv == null) {
        missingId = "downloadIconIv";
        break missingId;
      }

      id = R.id.download_icon_layout;
      FrameLayout downloadIconLayout = rootView.findViewById(id);
      if (downloadIconLayout == null) {
        missingId = "downloadIconLayout";
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type throws ClassCastException at
      // this cast.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
