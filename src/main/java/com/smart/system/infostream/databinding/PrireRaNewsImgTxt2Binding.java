/*
 * Binds the smart_info_news_img_txt_2 layout, whose root is an InfoLinearLayout. Its required
 * children are a title, a thumbnail image, a play button, duration text, a CustomFrameLayout and a
 * ComBoxViewStub. inflate builds the tree standalone and optionally attaches it. bind casts the
 * root, resolves the six children, and throws with the resource name of the first one missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsImgTxt2Binding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout root;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  /**
   * This is the same InfoLinearLayout as root, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsImgTxt2Binding(@NonNull InfoLinearLayout root,
      @NonNull ImageView btnVideoStart, @NonNull ComBoxViewStub comBox, @NonNull ImageView ivThumb,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvPlayDur, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnVideoStart = btnVideoStart;
    this.comBox = comBox;
    this.ivThumb = ivThumb;
    this.rootView = rootView;
    this.thumbCntr = thumbCntr;
    this.tvPlayDur = tvPlayDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaNewsImgTxt2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsImgTxt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. addView below attaches
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_img_txt_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsImgTxt2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Ids are checked in the order btnVideoStart, comBox, ivThumb, thumbCntr, tvPlayDur, tvTitle.
    // A layout lacking both ivThumb and tvTitle reports ivThumb, since the first failure ends the
    // search.
    missingId: {
      id = R.id.btnVideoStart;
      ImageView btnVideoStart = rootView.findViewById(id);
      if (btnVideoStart == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not change id. A root of another type throws
      // ClassCastException after the first three children were found.
      InfoLinearLayout rootView2 = (InfoLinearLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvPlayDur;
      TextView tvPlayDur = rootView.findViewById(id);
      if (tvPlayDur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaNewsImgTxt2Binding((InfoLinearLayout) rootView, btnVideoStart, comBox,
          ivThumb, rootView2, thumbCntr, tvPlayDur, tvTitle);
    }
    // Only a break reaches here. The message carries the full resource name of the missing view
    // instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
