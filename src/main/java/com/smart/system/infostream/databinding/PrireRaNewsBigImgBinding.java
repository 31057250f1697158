/*
 * Gives typed access to the views of the big-image news item layout, including a blurred thumbnail
 * copy, a video start button and a play-duration label. inflate loads the layout and passes its
 * root to bind. bind looks up each ID in field order and throws for the first absent view. The
 * root is cast to InfoLinearLayout and is exposed only through getRoot.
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

public final class PrireRaNewsBigImgBinding implements ViewBinding {
  /**
   * Only getRoot reads this field; no public field exposes the root.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsBigImgBinding(@NonNull InfoLinearLayout rootView,
      @NonNull ImageView btnVideoStart, @NonNull ComBoxViewStub comBox,
      @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
      @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvPlayDur, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVideoStart = btnVideoStart;
    this.comBox = comBox;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.thumbCntr = thumbCntr;
    this.tvPlayDur = tvPlayDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so the inflated root itself is returned; it is attached
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsBigImgBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the view that failed, so the message names the
    // earliest missing ID in the lookup order.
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

      id = R.id.ivThumbBlur;
      ImageView ivThumbBlur = rootView.findViewById(id);
      if (ivThumbBlur == null) {
        break missingId;
      }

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

      // The cast happens only after all seven lookups succeed, so a root of the wrong type throws
      // ClassCastException here.
      return new PrireRaNewsBigImgBinding((InfoLinearLayout) rootView, btnVideoStart, comBox,
          ivThumb, ivThumbBlur, thumbCntr, tvPlayDur, tvTitle);
    }
    // Turns the failing ID into its package:type/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
