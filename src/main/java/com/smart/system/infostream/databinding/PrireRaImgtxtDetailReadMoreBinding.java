/*
 * Wraps a layout whose root view is a ReadFullTextBtnView, with no child lookups. The inflate
 * overloads create the view and pass it to bind, which only checks for null and casts it, so
 * getRoot hands back the typed custom view directly.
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

public final class PrireRaImgtxtDetailReadMoreBinding implements ViewBinding {
  @NonNull
  private final ReadFullTextBtnView rootView;

  private PrireRaImgtxtDetailReadMoreBinding(@NonNull ReadFullTextBtnView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReadFullTextBtnView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImgtxtDetailReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaImgtxtDetailReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so its layout params come from parent. attachToParent set to
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.smart_info_imgtxt_detail_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaImgtxtDetailReadMoreBinding bind(@NonNull View rootView) {
    // A null view fails here with a named exception, while a view of another class fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrireRaImgtxtDetailReadMoreBinding((ReadFullTextBtnView) rootView);
  }
}
