/*
 * Binds the views of a search-box layout that is inflated straight into a caller-supplied parent,
 * so the parent itself serves as the root view. inflate attaches the layout's children to that
 * parent and then passes the parent to bind. bind looks up the clear icon, the edit field and the
 * search label by id, and either builds the holder or throws with the name of the first id it
 * could not find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaSearchBox2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView tvSearch;

  private PrireRaSearchBox2Binding(@NonNull View rootView, @NonNull ImageView editClear,
      @NonNull EditText editSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editClear = editClear;
    this.editSearch = editSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchBox2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, so no
    // addView call follows and the returned view is not needed.
    inflater.inflate(R.layout.smart_info_search_box2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaSearchBox2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed; for example, if editClear is found but editSearch is not, the message names
      // editSearch.
      id = R.id.editClear;
      ImageView editClear = rootView.findViewById(id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new PrireRaSearchBox2Binding(rootView, editClear, editSearch, tvSearch);
    }
    // Reached only through a break, because a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
