/*
 * Binds a second search-box variant whose children are inflated into, and then searched under, the
 * parent the caller passes, so getRoot returns that parent. bind resolves two image views and a
 * hint label in a fixed order. Any absent view stops the process with a NullPointerException
 * naming its resource id, and nothing is returned.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaSearchBox3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvSearchHint;

  private PrireRaSearchBox3Binding(@NonNull View rootView, @NonNull ImageView btnSearch,
      @NonNull ImageView searchIcon, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.searchIcon = searchIcon;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchBox3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with "parent" as the message, because this parent both receives the inflated
    // views and is the root that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_search_box3, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaSearchBox3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view, so each call reports
      // at most one missing id and the later ids are not checked.
      id = R.id.btnSearch;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new PrireRaSearchBox3Binding(rootView, btnSearch, searchIcon, tvSearchHint);
    }
    // Converts the numeric id into its resource name so the error message names the view instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
