/*
 * Binds the three child views of smart_info_combox_ad_style2, which are merged into a
 * caller-supplied parent rather than inflated as a standalone tree. inflate rejects a null parent,
 * appends the layout's views to it, and calls bind with that parent as root. bind checks
 * btnAction, comBoxAuthor and comBoxMisLike in that order and builds the binding only when all
 * three are found.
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

public final class PrireRaComboxAdStyle2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView comBoxAuthor;

  @NonNull
  public final ImageView comBoxMisLike;

  private PrireRaComboxAdStyle2Binding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull TextView comBoxAuthor, @NonNull ImageView comBoxMisLike) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxMisLike = comBoxMisLike;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxAdStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_combox_ad_style2, parent);
    // parent, not a view from the layout, becomes the root, so getRoot() returns the caller's own
    // group.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxAdStyle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both btnAction and comBoxAuthor are absent,
      // only btnAction's id appears in the exception.
      id = R.id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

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

      return new PrireRaComboxAdStyle2Binding(rootView, btnAction, comBoxAuthor, comBoxMisLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
