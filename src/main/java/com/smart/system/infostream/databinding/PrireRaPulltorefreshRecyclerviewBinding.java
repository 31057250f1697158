/*
 * Binds the list and refresh-count hint of smart_info_pulltorefresh_recyclerview. inflate attaches
 * the layout to a required parent and binds from that parent, so getRoot returns the parent; bind
 * can also be run on an existing view. A returned binding always has both fields set, because bind
 * throws rather than build one when either view is absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.HeaderHintViewContainer;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;

import java.util.Objects;

public final class PrireRaPulltorefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrireRaRecyclerView list;

  @NonNull
  public final HeaderHintViewContainer refreshCountHint;

  private PrireRaPulltorefreshRecyclerviewBinding(@NonNull View rootView,
      @NonNull PrireRaRecyclerView list, @NonNull HeaderHintViewContainer refreshCountHint) {
    this.rootView = rootView;
    this.list = list;
    this.refreshCountHint = refreshCountHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_pulltorefresh_recyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This is the platform id android.R.id.list, not one from the app's R, so the layout must
      // use @android:id/list. If that view is missing, getResourceName reports it under the
      // android package.
      id = android.R.id.list;
      // Throws ClassCastException if the view with this id is not a PrireRaRecyclerView.
      PrireRaRecyclerView list = (PrireRaRecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_count_hint;
      HeaderHintViewContainer refreshCountHint =
          (HeaderHintViewContainer) rootView.findViewById(id);
      if (refreshCountHint == null) {
        break missingId;
      }

      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
