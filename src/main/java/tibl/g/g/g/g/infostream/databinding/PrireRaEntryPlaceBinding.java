/*
 * Binds a layout with a FrameLayout root holding one FrameLayout with the entry_place id; inflate
 * builds the layout and optionally attaches it, and bind looks up that single view.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R;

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
    // findViewById also checks the root itself, so a root carrying the entry_place id would be
    // returned here as its own child field.
    FrameLayout entryPlace = rootView.findViewById(R.id.entry_place);
    if (entryPlace == null) {
      // With a single view, no labelled block is needed; the message reads Missing required view
      // with ID: entryPlace.
      throw new NullPointerException("Missing required view with ID: ".concat("entryPlace"));
    }

    // Throws ClassCastException if the root is not a FrameLayout, even when entry_place was found.
    return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
  }
}
