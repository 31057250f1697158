/*
 * Binds a layout whose root is itself an ImageView, so the root and imageView refer to one object
 * and bind performs no child lookup. Both inflate overloads funnel into bind after inflating.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaSearchDetailRvImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private PrireRaSearchDetailRvImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchDetailRvImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout params; the caller is responsible for adding
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSearchDetailRvImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; attaching is done
    // separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_search_detail_rv_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSearchDetailRvImageBinding bind(@NonNull View rootView) {
    // Checked explicitly because the root is cast rather than searched; a root that is not an
    // ImageView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView view = (ImageView) rootView;

    return new PrireRaSearchDetailRvImageBinding((ImageView) rootView, view);
  }
}
