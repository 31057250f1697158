/*
 * Binds a layout whose root is a single TextView, exposing that same view both as the root and as
 * textView. Inflation goes through one overload that optionally adds the result to a parent, and
 * then bind wraps it.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaSearchDetailRvTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private PrireRaSearchDetailRvTextBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchDetailRvTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the result is an unattached
    // view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSearchDetailRvTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView yields the same tree but keeps
    // the returned root as the new TextView instead of the parent; calling this with true and a
    // null parent fails.
    View root = inflater.inflate(R.layout.smart_info_search_detail_rv_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSearchDetailRvTextBinding bind(@NonNull View rootView) {
    // A null root is rejected with "rootView"; a root of any other type fails at the TextView cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;

    return new PrireRaSearchDetailRvTextBinding((TextView) rootView, view);
  }
}
