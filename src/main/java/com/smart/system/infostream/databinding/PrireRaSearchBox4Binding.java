/*
 * Binds a small search header whose views are inflated into the given parent and then found under
 * it. bind needs an icon view and a title label. If either is missing, it throws with that id's
 * resource name; otherwise it wraps the parent and both views in one holder.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaSearchBox4Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final TextView tvTitle;

  private PrireRaSearchBox4Binding(@NonNull View rootView, @NonNull View searchIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchBox4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated children are added to the parent here, which is why bind is handed the parent
    // rather than the inflater's return value.
    inflater.inflate(R.layout.smart_info_search_box4, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaSearchBox4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // searchIcon is typed as View, so any widget carrying this id is accepted; tvTitle, by
      // contrast, must be a TextView or the generic findViewById assignment throws
      // ClassCastException.
      id = R.id.searchIcon;
      View searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaSearchBox4Binding(rootView, searchIcon, tvTitle);
    }
    // Only a break out of the labelled block leads here, with id holding the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
