/*
 * Binds a dialog layout that holds four TextViews under a LinearLayout root. Callers get an
 * instance only through inflate or bind. inflate creates the layout detached, optionally adds it
 * to a parent and then binds it, and bind throws on the first view not found, naming its field.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.lib.smart.system.sdk.infostream.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // without adding it yet.
    View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
    // A null parent with attachToParent true throws when addView is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // All four lookups request the TextView type. If netstate is absent, the first two succeed,
      // rememberCheckBox is never searched and the message ends in netstate.
      id = R.id.download_file_name;
      TextView downloadFileName = rootView.findViewById(id);
      if (downloadFileName == null) {
        missingId = "downloadFileName";
        break missingId;
      }

      id = R.id.download_file_save_path;
      TextView downloadFileSavePath = rootView.findViewById(id);
      if (downloadFileSavePath == null) {
        missingId = "downloadFileSavePath";
        break missingId;
      }

      id = R.id.netstate;
      TextView netstate = rootView.findViewById(id);
      if (netstate == null) {
        missingId = "netstate";
        break missingId;
      }

      id = R.id.rememberCheckBox;
      TextView rememberCheckBox = rootView.findViewById(id);
      if (rememberCheckBox == null) {
        missingId = "rememberCheckBox";
        break missingId;
      }

      // The LinearLayout cast depends on the type of the layout's root element and throws
      // ClassCastException otherwise.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    // Reached only after a break, so missingId holds the field name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
