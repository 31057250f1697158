/*
 * Wraps a layout whose root element is a ReadFullTextBtnView and binds no child views, so the
 * binding only exposes that root with its own type.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.imgTxtDetail.ReadFullTextBtnView;

public final class PrireRaWebnativeDetailReadMoreBinding implements ViewBinding {
  @NonNull
  private final ReadFullTextBtnView rootView;

  private PrireRaWebnativeDetailReadMoreBinding(@NonNull ReadFullTextBtnView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReadFullTextBtnView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWebnativeDetailReadMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent with attachToRoot false so the inflater can build layout params from it without
   * attaching, then adds the view only on request. A true attachToParent therefore needs a
   * non-null parent.
   */
  @NonNull
  public static PrireRaWebnativeDetailReadMoreBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_webnative_detail_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWebnativeDetailReadMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a ReadFullTextBtnView.
    return new PrireRaWebnativeDetailReadMoreBinding((ReadFullTextBtnView) rootView);
  }
}
