/*
 * Binds a layout whose FrameLayout root holds one FrameLayout child, exposed as entryPlace.
 * inflate builds the layout, attaches it only on request, then calls bind. bind throws if that
 * single child cannot be found.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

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
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.smart_info_entry_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a failed lookup throws at once.
    FrameLayout entryPlace = rootView.findViewById(R.id.entry_place);
    if (entryPlace == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("entryPlace"));
    }

    // Fails with ClassCastException if the bound root is not a FrameLayout.
    return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
  }
}
