/*
 * Binds the single arrow view of smart_info_read_full_text_btn_view, inflating the layout into a
 * required parent and returning that parent from getRoot.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaReadFullTextBtnViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so bind needs no cast and accepts whatever view type carries the arrow
   * id.
   */
  @NonNull
  public final View arrow;

  private PrireRaReadFullTextBtnViewBinding(@NonNull View rootView, @NonNull View arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaReadFullTextBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here, before inflation, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_read_full_text_btn_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaReadFullTextBtnViewBinding bind(@NonNull View rootView) {
    // With only one id there is no labeled block: a missing view throws straight away with its
    // resource name.
    int id = R.id.arrow;
    View arrow = rootView.findViewById(id);
    if (arrow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PrireRaReadFullTextBtnViewBinding(rootView, arrow);
  }
}
