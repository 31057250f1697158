/*
 * Binds the plain search-box layout by inflating it into a required parent and then locating its
 * button and hint label under that parent. Both views are typed as TextView. A missing view ends
 * the bind with a NullPointerException carrying the view's resource name.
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

public final class PrireRaSearchBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView tvSearchHint;

  private PrireRaSearchBoxBinding(@NonNull View rootView, @NonNull TextView btnSearch,
      @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Passing the parent to inflate attaches the layout at once; the parent, not a new view,
    // becomes the binding's root.
    inflater.inflate(R.layout.smart_info_search_box, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaSearchBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSearch;
      // btnSearch is held as a TextView, so a view under this id that is not a TextView fails with
      // ClassCastException rather than returning null.
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new PrireRaSearchBoxBinding(rootView, btnSearch, tvSearchHint);
    }
    // The label break lands here, and id still holds the last id tried, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
