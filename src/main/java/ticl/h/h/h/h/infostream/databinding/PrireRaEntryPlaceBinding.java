/*
 * Binds a layout that has a single FrameLayout slot inside a FrameLayout root; inflate creates the
 * layout and bind finds the slot by ID.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;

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
    // Creates a detached root with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.smart_info_entry_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: a null lookup throws at once with the field
    // name entryPlace.
    FrameLayout entryPlace = (FrameLayout) rootView.findViewById(R.id.entry_place);
    if (entryPlace == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("entryPlace"));
    }

    // The root itself must be a FrameLayout for this cast to work.
    return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
  }
}
