/*
 * Wraps a layout made of a single FrameLayout and exposes that root both through getRoot and as
 * the entryPlace field. inflate creates the view detached, optionally adds it to a parent, and
 * binds it.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.infostream.R;

public final class PrireRaEntryPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout entryPlace;

  private PrireRaEntryPlaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout entryPlace) {
    this.rootView = rootView;
    this.entryPlace = entryPlace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaEntryPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_entry_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
    // No child is searched for here, so this null check and the FrameLayout cast are the only
    // checks; a root of any other type throws a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as entryPlace, so both fields refer to the same view.
    FrameLayout entryPlace = (FrameLayout) rootView;

    return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
  }
}
