/*
 * Binds the smart_info_news_img_txt layout to typed fields: a video start button, a combox stub,
 * the thumbnail and its container, a play duration label and the title. The inflate overloads both
 * pass the new root to bind, which also accepts a root inflated elsewhere. bind resolves each
 * child by id in a fixed order and builds the binding only when all are present, or throws with
 * the name of the first missing id. The root has to be an InfoLinearLayout, and it is kept in both
 * rootView_ and the public rootView field.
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

public final class PrireRaNewsImgTxtBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; exposed through getRoot.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Holds the cast root rather than a child looked up by id.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which checks each view for null before calling it.
   */
  private PrireRaNewsImgTxtBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull ImageView btnVideoStart, @NonNull ComBoxViewStub comBox, @NonNull ImageView ivThumb,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvPlayDur, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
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
    return rootView_;
  }

  @NonNull
  public static PrireRaNewsImgTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsImgTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and the call returns the
    // inflated root. If attachToParent is true, parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.smart_info_news_img_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsImgTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, which decides the reported id: with both btnVideoStart and
    // tvTitle absent, the first check breaks out and btnVideoStart is named.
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

      // A root that is not an InfoLinearLayout throws ClassCastException here, before thumbCntr,
      // tvPlayDur and tvTitle are checked.
      InfoLinearLayout rootView_ = (InfoLinearLayout) rootView;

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

      return new PrireRaNewsImgTxtBinding((InfoLinearLayout) rootView, btnVideoStart, comBox,
          ivThumb, rootView_, thumbCntr, tvPlayDur, tvTitle);
    }
    // Resolves the id left by the break into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
