/*
 * Gives typed access to the font-size dialog layout: its FrameLayout root and a
 * DraggableRadioGroup found by id. The one-argument inflate creates the layout without a parent,
 * and the three-argument one can attach it. Both pass the new root to bind.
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
import com.smart.system.infostream.ui.widget.DraggableRadioGroup;

public final class PrireRaDialogFontSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DraggableRadioGroup radioGroup;

  private PrireRaDialogFontSizeBinding(@NonNull FrameLayout rootView,
      @NonNull DraggableRadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is done separately below, so the
    // root view is returned and bound either way.
    View root = inflater.inflate(R.layout.smart_info_dialog_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogFontSizeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, a missing radioGroup is the only case that reaches the exception
    // below.
    missingId: {
      id = R.id.radioGroup;
      DraggableRadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new PrireRaDialogFontSizeBinding((FrameLayout) rootView, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
