/*
 * Binds a download dialog layout whose LinearLayout root holds four text views for the file name,
 * save path, network state and a remember option. inflate creates the views and may attach them to
 * a parent, then passes the root to bind. bind resolves the four ids in order and fails on the
 * first missing one. The binding only holds these view references.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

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
    // Creates a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the addView below does the attaching, and does it only
    // when requested.
    View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // Each lookup writes its field name into missingId first, so the throw after the block reports
    // the exact view not found.
    missingId: {
      missingId = "downloadFileName";
      TextView downloadFileName = rootView.findViewById(R.id.download_file_name);
      if (downloadFileName == null) {
        break missingId;
      }

      missingId = "downloadFileSavePath";
      TextView downloadFileSavePath = rootView.findViewById(R.id.download_file_save_path);
      if (downloadFileSavePath == null) {
        break missingId;
      }

      missingId = "netstate";
      TextView netstate = rootView.findViewById(R.id.netstate);
      if (netstate == null) {
        break missingId;
      }

      missingId = "rememberCheckBox";
      // Bound as a TextView: any view of that type satisfies this assignment.
      TextView rememberCheckBox = rootView.findViewById(R.id.rememberCheckBox);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
