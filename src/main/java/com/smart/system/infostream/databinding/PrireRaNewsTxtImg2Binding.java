/*
 * Binds layout smart_info_news_txt_img_2 to typed fields. inflate creates the tree and passes its
 * root to bind, which resolves btnVideoStart, comBox, ivThumb, thumbCntr, tvPlayDur and tvTitle by
 * id in that order, then builds the instance with them and the root. The root is cast to
 * InfoLinearLayout and kept twice: in the private field that getRoot returns and in the public
 * rootView.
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

public final class PrireRaNewsTxtImg2Binding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Same object as rootView_; filled from the cast root in bind, not from an id lookup.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsTxtImg2Binding(@NonNull InfoLinearLayout rootView_,
      @NonNull ImageView btnVideoStart, @NonNull ComBoxViewStub comBox,
      @NonNull ImageView ivThumb, @NonNull InfoLinearLayout rootView,
      @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvPlayDur,
      @NonNull TextView tvTitle) {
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
  public static PrireRaNewsTxtImg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsTxtImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies the root's layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_news_txt_img_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsTxtImg2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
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

      // The cast comes after btnVideoStart, comBox and ivThumb are found, so a root of another
      // type throws ClassCastException here before thumbCntr is looked up.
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

      // Arguments are positional: the first cast root becomes rootView_ and the local rootView_
      // becomes rootView, so the same view appears twice.
      return new PrireRaNewsTxtImg2Binding((InfoLinearLayout) rootView, btnVideoStart, comBox, ivThumb,
          rootView_, thumbCntr, tvPlayDur, tvTitle);
    }
    // id keeps the value set just before the failing check. With thumbCntr absent, for instance,
    // it is R.id.thumbCntr, and the message carries its package:id/thumbCntr resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
