/*
 * Binds the smart_info_entry_place layout, whose FrameLayout root holds one required child, a
 * FrameLayout found under entry_place. The inflate overloads inflate the layout, optionally attach
 * it to a parent, and call bind. bind throws a NullPointerException naming entryPlace if the child
 * is absent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    // Attachment is left to the explicit addView below, so the inflater only uses parent for
    // layout params.
    View root = inflater.inflate(R$layout.smart_info_entry_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. A null lookup throws straight away.
    // findViewById also checks the root itself, so a root carrying entry_place would be returned
    // as entryPlace.
    FrameLayout entryPlace = rootView.findViewById(R$id.entry_place);
    if (entryPlace == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("entryPlace"));
    }

    // The root must be a FrameLayout; the cast runs only after the child is found.
    return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
  }
}
