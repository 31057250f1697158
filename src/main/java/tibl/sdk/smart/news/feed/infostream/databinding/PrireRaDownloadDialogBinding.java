/*
 * Wraps the smart_info_download_dialog layout and exposes four text views for the file name, save
 * path, network state and the remember option. Either inflate overload feeds the new tree to bind.
 * bind resolves every view before it builds the holder and casts the root to LinearLayout.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.smart.news.feed.infostream.R;

public final class PrireRaDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadFileName;

  @NonNull
  public final TextView downloadFileSavePath;

  @NonNull
  public final TextView netstate;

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
    // Without a parent the root's layout_ attributes are dropped, so its sizing depends on the
    // container the caller later uses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so root is the layout's own top view. A
    // true attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingName;
    // Views are checked in field order. If download_file_name is present and
    // download_file_save_path is not, the message ends in downloadFileSavePath, which is the field
    // name rather than the resource id.
    missingId: {
      missingName = "downloadFileName";
      TextView downloadFileName = (TextView) rootView.findViewById(R.id.download_file_name);
      if (downloadFileName == null) {
        break missingId;
      }

      missingName = "downloadFileSavePath";
      TextView downloadFileSavePath = (TextView) rootView.findViewById(R.id.download_file_save_path);
      if (downloadFileSavePath == null) {
        break missingId;
      }

      missingName = "netstate";
      TextView netstate = (TextView) rootView.findViewById(R.id.netstate);
      if (netstate == null) {
        break missingId;
      }

      missingName = "rememberCheckBox";
      TextView rememberCheckBox = (TextView) rootView.findViewById(R.id.rememberCheckBox);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last step and throws ClassCastException for any other root
      // type.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
