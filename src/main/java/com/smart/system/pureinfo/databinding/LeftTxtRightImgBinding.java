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
 * Views of a news item with its text on the left and one image on the right.
 */
public final class LeftTxtRightImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ComBoxView comBoxView;

  @NonNull
  public final ImageView ivImage;

  public LeftTxtRightImgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ComBoxView comBoxView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.comBoxView = comBoxView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftTxtRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftTxtRightImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the attach is done separately below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pure_info_item_left_txt_right_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftTxtRightImgBinding bind(@NonNull View rootView) {
    String missingId;
    // A label break jumps to the throw with missingId naming the view not found.
    missingId: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "comBoxView";
      // Must be a ComBoxView carrying id comBoxView in this layout.
      ComBoxView comBoxView = rootView.findViewById(R.id.comBoxView);
      if (comBoxView == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new LeftTxtRightImgBinding((LinearLayout) rootView, tvTitle, comBoxView, ivImage);
    }
    // Only reached when a lookup failed. The message carries the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
