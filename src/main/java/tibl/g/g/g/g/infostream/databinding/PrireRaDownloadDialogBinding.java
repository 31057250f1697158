/*
 * Binds a download dialog layout with a LinearLayout root and four text views for the file name,
 * save path, network state and a remember option. Both inflate methods lead to bind, which finds
 * each view by id in a fixed order and throws a NullPointerException naming the first field it
 * cannot find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;

public final class PrireRaDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadFileName;

  @NonNull
  public final TextView downloadFileSavePath;

  @NonNull
  public final TextView netstate;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field without a
   * cast.
   */
  @NonNull
  public final TextView rememberCheckBox;

  private PrireRaDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadFileName, @NonNull TextView downloadFileSavePath,
      @NonNull TextView netstate, @NonNull TextView rememberCheckBox) {
    this.rootView = rootView;
    this.downloadFileName = downloadFileName;
    this.downloadFileSavePath = downloadFileSavePath;
    this.netstate = netstate;
    this.rememberCheckBox = rememberCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, it is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // Stops at the first missing view: if netstate is absent, the message names netstate and
    // rememberCheckBox is not checked.
    missing: {
      missingId = "downloadFileName";
      TextView downloadFileName = rootView.findViewById(R.id.download_file_name);
      if (downloadFileName == null) {
        break missing;
      }

      missingId = "downloadFileSavePath";
      TextView downloadFileSavePath = rootView.findViewById(R.id.download_file_save_path);
      if (downloadFileSavePath == null) {
        break missing;
      }

      missingId = "netstate";
      TextView netstate = rootView.findViewById(R.id.netstate);
      if (netstate == null) {
        break missing;
      }

      missingId = "rememberCheckBox";
      TextView rememberCheckBox = rootView.findViewById(R.id.rememberCheckBox);
      if (rememberCheckBox == null) {
        break missing;
      }

      // The cast needs a LinearLayout root, while the lookups themselves work on any root.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
