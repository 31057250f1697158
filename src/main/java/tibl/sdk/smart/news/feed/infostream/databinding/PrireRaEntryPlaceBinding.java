/*
 * Binds the single entry_place frame of the smart_info_entry_place layout, whose root must be a
 * FrameLayout.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.sdk.smart.news.feed.infostream.R;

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
    // Detached inflation returns the layout's top view for bind; parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_entry_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view there is no labelled block, and a failed lookup throws at once with the name
   * entryPlace. Because findViewById also checks the view it is called on, entryPlace can be
   * rootView itself if the root carries that id.
   */
  @NonNull
  public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
    FrameLayout entryPlace = (FrameLayout) rootView.findViewById(R.id.entry_place);
    if (entryPlace == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("entryPlace"));
    }

    return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
  }
}
