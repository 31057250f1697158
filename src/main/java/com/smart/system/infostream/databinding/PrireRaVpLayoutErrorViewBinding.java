/*
 * Inflates smart_info_vp_layout_error_view and binds its FrameLayout root plus two text views,
 * message and statusBtn. Callers can inflate detached, inflate against a parent with optional
 * attaching, or bind an existing view. Each path ends in bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaVpLayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView statusBtn;

  private PrireRaVpLayoutErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView message, @NonNull TextView statusBtn) {
    this.rootView = rootView;
    this.message = message;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVpLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view is returned unattached, and the root's XML
    // layout params are not applied because no parent exists to resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVpLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_vp_layout_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVpLayoutErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = rootView.findViewById(id);
      if (statusBtn == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a FrameLayout
      // therefore fails with a ClassCastException rather than the missing-ID exception.
      return new PrireRaVpLayoutErrorViewBinding((FrameLayout) rootView, message, statusBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
