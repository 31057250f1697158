/*
 * Binds layout smart_info_news_txt_img_ad to typed fields. inflate builds the tree, and bind
 * resolves adLogo, comBoxAdView, ivThumb, thumbCntr and tvTitle by id in that order, returning
 * them together with the root. The root is cast to InfoLinearLayout and exposed both through
 * getRoot and the public rootView field, which hold the same object.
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
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsTxtImgAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView below refers to the same view.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Filled with the cast root in bind rather than found by id.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsTxtImgAdBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull AdLogoView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ImageView ivThumb, @NonNull InfoLinearLayout rootView,
      @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
    this.ivThumb = ivThumb;
    this.rootView = rootView;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaNewsTxtImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsTxtImgAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching happens separately
    // below and throws NullPointerException there if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.smart_info_news_txt_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsTxtImgAdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.adLogo;
      AdLogoView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // Reached after adLogo, comBoxAdView and ivThumb are found. A root that is not an
      // InfoLinearLayout throws ClassCastException here, so thumbCntr and tvTitle are not checked.
      InfoLinearLayout rootView_ = (InfoLinearLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaNewsTxtImgAdBinding((InfoLinearLayout) rootView, adLogo, comBoxAdView,
          ivThumb, rootView_, thumbCntr, tvTitle);
    }
    // id is the one whose lookup failed. For example, with adLogo present but comBoxAdView absent,
    // it is R.id.comBoxAdView, and getResourceName returns its package:id/comBoxAdView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
