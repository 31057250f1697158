/*
 * Gives typed access to the views of the three-image news item layout, which includes a video
 * start button and a play-duration label. inflate loads the layout and passes its root to bind.
 * bind looks up each required view by ID in field order and throws at the first one that is
 * missing. The root must be an InfoLinearLayout, and getRoot returns it unchanged.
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
import com.smart.system.uikit.widget.RatioRoundImageView;

public final class PrireRaNews3ImgBinding implements ViewBinding {
  /**
   * Set from the same root as the public rootView field, so the two names refer to one view.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final RatioRoundImageView imageLeft;

  @NonNull
  public final RatioRoundImageView imageMid;

  @NonNull
  public final RatioRoundImageView imageRight;

  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNews3ImgBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull ImageView btnVideoStart, @NonNull ComBoxViewStub comBox,
      @NonNull RatioRoundImageView imageLeft, @NonNull RatioRoundImageView imageMid,
      @NonNull RatioRoundImageView imageRight, @NonNull InfoLinearLayout rootView,
      @NonNull TextView tvPlayDur, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnVideoStart = btnVideoStart;
    this.comBox = comBox;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.rootView = rootView;
    this.tvPlayDur = tvPlayDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaNews3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so any layout params come from whichever container the caller
    // later adds the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNews3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done separately so that
    // the same root object is then bound. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNews3ImgBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block keeps in id the ID that failed, which the code after the
    // block turns into the error message.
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

      id = R.id.imageLeft;
      RatioRoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageMid;
      RatioRoundImageView imageMid = rootView.findViewById(id);
      if (imageMid == null) {
        break missingId;
      }

      // imageRight is typed RatioRoundImageView in this layout, so the view with that ID must be
      // of that class or a subclass.
      id = R.id.imageRight;
      RatioRoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      // A root that is not an InfoLinearLayout fails with ClassCastException here, before
      // tvPlayDur and tvTitle are checked.
      InfoLinearLayout rootView_ = (InfoLinearLayout) rootView;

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

      // The root is passed twice, once for the private getRoot field and once for the public
      // rootView field.
      return new PrireRaNews3ImgBinding((InfoLinearLayout) rootView, btnVideoStart, comBox,
          imageLeft, imageMid, imageRight, rootView_, tvPlayDur, tvTitle);
    }
    // This line runs only after a failed lookup, and it throws NullPointerException naming the
    // resource, e.g. package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
