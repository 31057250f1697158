/*
 * Binds the views of the smart_info_news_txt_img layout (a title, a thumbnail inside a frame, a
 * video start button, a play-duration label and a ComBoxViewStub) to typed fields so callers don't
 * repeat id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find. The
 * binding holds only view references, and getRoot returns the same InfoLinearLayout that is
 * exposed as rootView.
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

public final class PrireRaNewsTxtImgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to the public rootView field,
   * so both refer to one view.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsTxtImgBinding(@NonNull InfoLinearLayout rootView_,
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
  public static PrireRaNewsTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_news_txt_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsTxtImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in a fixed order, so when several views are absent the first one checked is
    // reported; if both ivThumb and tvTitle are missing, id stays at R.id.ivThumb.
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

      // This cast throws ClassCastException if the root is not an InfoLinearLayout, after ivThumb
      // is found and before thumbCntr is checked.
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

      return new PrireRaNewsTxtImgBinding((InfoLinearLayout) rootView, btnVideoStart, comBox,
          ivThumb, rootView_, thumbCntr, tvPlayDur, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
