/*
 * Binds a dialog layout showing a file name, a save path, network state text and a remember
 * option, held as four TextViews under a LinearLayout root. The inflate overloads create the
 * layout and pass it to bind, which fetches the children once. A missing child causes a
 * NullPointerException naming its field.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;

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
   * Typed as TextView. bind casts the found view to TextView, so the element with this ID must be
   * a TextView or a subclass.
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
    // Produces a detached root with no parent layout parameters; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout parameters; a true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The search stops at the first missing view. For example, if netstate is absent, the message
    // ends in "netstate" and rememberCheckBox is never looked up.
    missingId: {
      missingId = "downloadFileName";
      TextView downloadFileName = (TextView) rootView.findViewById(R.id.download_file_name);
      if (downloadFileName == null) {
        break missingId;
      }

      missingId = "downloadFileSavePath";
      TextView downloadFileSavePath = (TextView) rootView.findViewById(R.id.download_file_save_path);
      if (downloadFileSavePath == null) {
        break missingId;
      }

      missingId = "netstate";
      TextView netstate = (TextView) rootView.findViewById(R.id.netstate);
      if (netstate == null) {
        break missingId;
      }

      missingId = "rememberCheckBox";
      TextView rememberCheckBox = (TextView) rootView.findViewById(R.id.rememberCheckBox);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
