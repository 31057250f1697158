package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;

/**
 * Binding for info_weaher_guide_view (the name's typo is the layout's): the guide overlay laid
 * over the home page's weather area, a FrameLayout root.
 */
public final class InfoWeaherGuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private InfoWeaherGuideViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWeaherGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWeaherGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, as in the other bindings.
    View root = inflater.inflate(R.layout.info_weaher_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWeaherGuideViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child views are bound. The root must be a FrameLayout, or the cast throws.
    return new InfoWeaherGuideViewBinding((FrameLayout) rootView);
  }
}
