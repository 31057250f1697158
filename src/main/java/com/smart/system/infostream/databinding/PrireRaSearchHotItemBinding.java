/*
 * Binds one row of a hot-search list: a LinearLayout root holding a rank label and a title label.
 * inflate creates the row detached and optionally adds it to a parent, and bind finds both labels
 * under the root. A missing label throws with its resource name; otherwise the root is cast to
 * LinearLayout and wrapped together with the two labels.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaSearchHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  private PrireRaSearchHotItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no layout params from a parent, which suits a caller that
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned root is always the row itself and never the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_search_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSearchHotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvRank is looked up first, so when both labels are absent the error names tvRank.
      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both labels have
      // already been found.
      return new PrireRaSearchHotItemBinding((LinearLayout) rootView, tvRank, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
