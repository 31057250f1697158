/*
 * Binds a download button layout with a LinearLayout root, holding a progress bar, the download
 * button and an icon inside its own frame. The inflate overloads funnel into bind. bind looks up
 * four ids in sequence and builds the binding only when none is missing. Otherwise it throws,
 * naming the first missing field.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.download.DownloadButton;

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
  public static PrireRaDownloadButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to size the root's layout params; whether the root joins the parent
    // is decided by attachToParent below.
    View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // Order matters for the error text: appProgressBar is checked first, so it is reported even if
    // later views are missing too.
    missingId: {
      missingId = "appProgressBar";
      ProgressBar appProgressBar = rootView.findViewById(R.id.app_progress_bar);
      if (appProgressBar == null) {
        break missingId;
      }

      missingId = "downloadButton";
      DownloadButton downloadButton = rootView.findViewById(R.id.download_button);
      if (downloadButton == null) {
        break missingId;
      }

      missingId = "downloadIconIv";
      ImageView downloadIconIv = rootView.findViewById(R.id.download_icon_iv);
      if (downloadIconIv == null) {
        break missingId;
      }

      missingId = "downloadIconLayout";
      FrameLayout downloadIconLayout = rootView.findViewById(R.id.download_icon_layout);
      if (downloadIconLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts whose root has that type.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
