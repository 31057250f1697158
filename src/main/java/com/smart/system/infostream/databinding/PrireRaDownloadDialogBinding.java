/*
 * Gives typed access to the download dialog layout: a LinearLayout root and four TextViews for the
 * file name, the save path, netstate and rememberCheckBox. inflate creates the layout and
 * optionally adds it to a parent. bind then finds the four by id and fails on the first one
 * missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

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
    // attachToParent is not passed to the inflater. parent only supplies layout params, and the
    // view is added below when requested, so root is always the inflated layout root.
    View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Layout ids use underscores while fields use camel case, for example R.id.download_file_name
    // fills downloadFileName. Lookup order matches field order.
    missingId: {
      id = R.id.download_file_name;
      TextView downloadFileName = rootView.findViewById(id);
      if (downloadFileName == null) {
        break missingId;
      }

      id = R.id.download_file_save_path;
      TextView downloadFileSavePath = rootView.findViewById(id);
      if (downloadFileSavePath == null) {
        break missingId;
      }

      id = R.id.netstate;
      TextView netstate = rootView.findViewById(id);
      if (netstate == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      TextView rememberCheckBox = rootView.findViewById(id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The cast happens after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view message.
      return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
          downloadFileSavePath, netstate, rememberCheckBox);
    }
    // Example: if netstate is absent, id still holds R.id.netstate, the rememberCheckBox lookup is
    // skipped and the message names netstate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
