/*
 * Gives typed access to the progress bar dialog layout, whose root FrameLayout is also its only
 * exposed view. inflate creates the layout and optionally attaches it, and bind wraps the root
 * with no id lookups.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaDialogProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressbarLayout;

  private PrireRaDialogProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressbarLayout) {
    this.rootView = rootView;
    this.progressbarLayout = progressbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_dialog_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogProgressBarBinding bind(@NonNull View rootView) {
    // An explicit null check gives the message "rootView", since no findViewById call here would
    // fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progressbarLayout is the root itself, so both fields reference the same view. A root that is
    // not a FrameLayout throws ClassCastException here.
    FrameLayout progressbarLayout = (FrameLayout) rootView;

    return new PrireRaDialogProgressBarBinding((FrameLayout) rootView, progressbarLayout);
  }
}
