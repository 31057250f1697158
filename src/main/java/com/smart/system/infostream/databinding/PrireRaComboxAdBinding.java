/*
 * Binds the two child views of smart_info_combox_ad after they are merged into a caller's parent.
 * inflate appends the layout's views to parent and passes parent to bind, so parent becomes the
 * root. bind finds comBoxAuthor then comBoxMisLike and throws naming the first id not found.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaComboxAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView comBoxAuthor;

  @NonNull
  public final ImageView comBoxMisLike;

  private PrireRaComboxAdBinding(@NonNull View rootView, @NonNull TextView comBoxAuthor,
      @NonNull ImageView comBoxMisLike) {
    this.rootView = rootView;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxMisLike = comBoxMisLike;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views to parent; bind then searches all of parent, including any views
    // it held beforehand, so a matching id already in parent may be the one bound.
    inflater.inflate(R.layout.smart_info_combox_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comBoxAuthor;
      TextView comBoxAuthor = rootView.findViewById(id);
      if (comBoxAuthor == null) {
        break missingId;
      }

      id = R.id.comBoxMisLike;
      ImageView comBoxMisLike = rootView.findViewById(id);
      if (comBoxMisLike == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, matching whatever group the
      // views were merged into.
      return new PrireRaComboxAdBinding(rootView, comBoxAuthor, comBoxMisLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
