/*
 * Binds layout smart_info_news_top_title_left_img_right_summary to typed fields. inflate builds
 * the tree and hands its root to bind, which finds comBox, ivThumb, thumbCntr, tvBrief and tvTitle
 * by id in that order and returns them with the root. The root, cast to InfoLinearLayout, is held
 * twice: privately for getRoot and in the public rootView field.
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

public final class PrireRaNewsTopTitleLeftImgRightSummaryBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Refers to the same object as rootView_; bind fills it from the cast root, not from a
   * findViewById lookup.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsTopTitleLeftImgRightSummaryBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull ComBoxViewStub comBox, @NonNull ImageView ivThumb,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvBrief, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.comBox = comBox;
    this.ivThumb = ivThumb;
    this.rootView = rootView;
    this.thumbCntr = thumbCntr;
    this.tvBrief = tvBrief;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaNewsTopTitleLeftImgRightSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsTopTitleLeftImgRightSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, and parent only supplies layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_news_top_title_left_img_right_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsTopTitleLeftImgRightSummaryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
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

      // This cast runs between lookups, so a root of another type fails here with
      // ClassCastException once comBox and ivThumb are found, before thumbCntr is checked.
      InfoLinearLayout rootView_ = (InfoLinearLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = rootView.findViewById(id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaNewsTopTitleLeftImgRightSummaryBinding((InfoLinearLayout) rootView, comBox,
          ivThumb, rootView_, thumbCntr, tvBrief, tvTitle);
    }
    // id holds the lookup that failed. With comBox, ivThumb and thumbCntr present but tvBrief
    // absent, it is R.id.tvBrief, and getResourceName turns it into the full name in
    // package:id/tvBrief form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
