/*
 * Binds a layout whose FrameLayout root contains one FrameLayout found by ID; it inflates the
 * layout detached, optionally adds it to a parent, and fails with an exception if that child is
 * absent.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.lib.smart.system.sdk.infostream.R;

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
    // attachToRoot is false, so a non-null parent only supplies layout parameters. The add is done
    // below when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.smart_info_entry_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // findViewById also checks the root itself, so a root carrying entry_place would satisfy
      // this lookup and both fields would then refer to the same view.
      id = R.id.entry_place;
      FrameLayout entryPlace = rootView.findViewById(id);
      if (entryPlace == null) {
        missingId = "entryPlace";
        break missingId;
      }

      return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
