/*
 * Bundles the views of the smart_info_download_button_layout layout, whose root must be a
 * LinearLayout. Both inflate overloads funnel into bind after inflation, which resolves the
 * progress bar, the DownloadButton, the icon ImageView and its FrameLayout container by id. The
 * private constructor runs only once all four are found, so every public field is non-null. The
 * first missing child in lookup order is reported through a NullPointerException.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.download.DownloadButton;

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
    // Returns the LinearLayout handed to bind.
    return rootView;
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that attaching is decided solely by attachToParent in the
    // next step.
    View root = inflater.inflate(R$layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // Name of the required view currently being looked up; reported if it is missing.
    String missingId;
    // Order is appProgressBar, downloadButton, downloadIconIv, downloadIconLayout. A break leaves
    // the name of the view that failed in missingId, for the throw below.
    missingId: {
      missingId = "appProgressBar";
      ProgressBar appProgressBar = rootView.findViewById(R$id.app_progress_bar);
      if (appProgressBar == null) {
        break missingId;
      }

      missingId = "downloadButton";
      DownloadButton downloadButton = rootView.findViewById(R$id.download_button);
      if (downloadButton == null) {
        break missingId;
      }

      missingId = "downloadIconIv";
      ImageView downloadIconIv = rootView.findViewById(R$id.download_icon_iv);
      if (downloadIconIv == null) {
        break missingId;
      }

      missingId = "downloadIconLayout";
      FrameLayout downloadIconLayout = rootView.findViewById(R$id.download_icon_layout);
      if (downloadIconLayout == null) {
        break missingId;
      }

      // Casting the root comes after every lookup, so a non-LinearLayout root raises
      // ClassCastException only when all children exist.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
