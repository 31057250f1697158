/*
 * Binds a download button layout with a LinearLayout root that holds a progress bar, a
 * DownloadButton, and an icon image inside its own frame. The inflate methods build the layout,
 * attach it to a parent only on request, and hand the root to bind. bind resolves the four views
 * in a fixed order and throws a NullPointerException naming the first one absent, so every public
 * field of a returned instance is set.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.download.DownloadButton;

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
   * Reached only from bind, after each argument has been checked for null.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is not null, it supplies layout params for the root without the root being added
    // to it yet.
    View root = inflater.inflate(R.layout.smart_info_download_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadButtonLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // A root holding app_progress_bar and download_button but no download_icon_iv breaks out at
    // the third check and reports downloadIconIv; download_icon_layout is never looked up.
    missing: {
      missingId = "appProgressBar";
      ProgressBar appProgressBar = rootView.findViewById(R.id.app_progress_bar);
      if (appProgressBar == null) {
        break missing;
      }

      missingId = "downloadButton";
      DownloadButton downloadButton = rootView.findViewById(R.id.download_button);
      if (downloadButton == null) {
        break missing;
      }

      missingId = "downloadIconIv";
      ImageView downloadIconIv = rootView.findViewById(R.id.download_icon_iv);
      if (downloadIconIv == null) {
        break missing;
      }

      missingId = "downloadIconLayout";
      FrameLayout downloadIconLayout = rootView.findViewById(R.id.download_icon_layout);
      if (downloadIconLayout == null) {
        break missing;
      }

      // Requires the root passed to bind to be a LinearLayout, the type getRoot returns.
      return new PrireRaDownloadButtonLayoutBinding((LinearLayout) rootView, appProgressBar,
          downloadButton, downloadIconIv, downloadIconLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
