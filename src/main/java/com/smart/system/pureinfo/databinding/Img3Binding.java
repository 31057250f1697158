package com.smart.system.pureinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.pureinfo.R;
import com.smart.system.pureinfo.ui.ComBoxView;

/**
 * Views of a news item with three images under its title.
 */
public final class Img3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ComBoxView comBoxView;

  public Img3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ComBoxView comBoxView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.comBoxView = comBoxView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Img3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Img3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params. It is then added here when
    // asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pure_info_item_img3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Img3Binding bind(@NonNull View rootView) {
    String missingId;
    // Views are checked in this order, and the first one missing ends the lookup.
    missingId: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "ivImage1";
      ImageView ivImage1 = rootView.findViewById(R.id.ivImage1);
      if (ivImage1 == null) {
        break missingId;
      }

      missingId = "ivImage2";
      ImageView ivImage2 = rootView.findViewById(R.id.ivImage2);
      if (ivImage2 == null) {
        break missingId;
      }

      missingId = "ivImage3";
      ImageView ivImage3 = rootView.findViewById(R.id.ivImage3);
      if (ivImage3 == null) {
        break missingId;
      }

      missingId = "comBoxView";
      // Found by id, so the layout must hold a ComBoxView with id comBoxView.
      ComBoxView comBoxView = rootView.findViewById(R.id.comBoxView);
      if (comBoxView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout. bind on any other view type throws
      // ClassCastException.
      return new Img3Binding((LinearLayout) rootView, tvTitle, ivImage1, ivImage2, ivImage3, comBoxView);
    }
    // Names the first missing view, for example "ivImage2" when the first image exists but the
    // second does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
