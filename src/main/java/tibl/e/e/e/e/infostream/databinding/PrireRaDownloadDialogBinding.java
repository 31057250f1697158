/*
 * Bundles the views of the smart_info_download_dialog layout, whose root must be a LinearLayout,
 * behind four TextView fields. The inflate overloads inflate without attaching through the
 * inflater, optionally add the root to a parent, and then hand it to bind. bind resolves the four
 * children in a fixed order and throws a NullPointerException naming the first one not found.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    // No parent: the inflated root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The root is added to parent by the explicit call
    // that follows, and only when attachToParent is true.
    View root = inflater.inflate(R$layout.smart_info_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // Name of the required view currently being looked up; reported if it is missing.
    String missingId;
    // Order is downloadFileName, downloadFileSavePath, netstate, rememberCheckBox. All four,
    // rememberCheckBox included, are looked up as TextView.
    missingId: {
      missingId = "downloadFileName";
      TextView downloadFileName = rootView.findViewById(R$id.download_file_name);
      if (downloadFileName == null) {
        break missingId;
      }

      missingId = "downloadFileSavePath";
      TextView downloadFileSavePath = rootView.findViewById(R$id.download_file_save_path);
      if (downloadFileSavePath == null) {
        break missingId;
      }

      missingId = "netstate";
      TextView netstate = rootView.findViewById(R$id.netstate);
      if (netstate == null) {
        break missingId;
      }

      missingId = "rememberCheckBox";
      TextView rememberCheckBox = rootView.findViewById(R$id.rememberCheckBox);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
