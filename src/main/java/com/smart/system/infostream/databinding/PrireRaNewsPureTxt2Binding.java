/*
 * Binds the smart_info_news_pure_txt_2 layout, whose root is itself the title TextView, so no
 * child lookup is needed. bind checks for a null root explicitly and then uses it for both the
 * root and tvTitle.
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

public final class PrireRaNewsPureTxt2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView and getRoot.
   */
  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsPureTxt2Binding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsPureTxt2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsPureTxt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_pure_txt_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsPureTxt2Binding bind(@NonNull View rootView) {
    // A null root fails here with "rootView" as the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the title, and a root that is not a TextView throws ClassCastException
    // here.
    TextView tvTitle = (TextView) rootView;

    return new PrireRaNewsPureTxt2Binding((TextView) rootView, tvTitle);
  }
}
