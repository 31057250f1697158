/*
 * Binds the views of the smart_info_news_img_txt_ad layout to typed fields: an ad logo, two combox
 * views, the thumbnail image and its container, and the title. Both inflate methods end in bind,
 * and bind can also be given a root that was inflated elsewhere. bind looks up each child by id in
 * a fixed order, then either builds the binding with every view present or throws naming the first
 * id it could not find. The root must be an InfoLinearLayout, and getRoot and the public rootView
 * field both return that one object.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload3;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsImgTxtAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here as in rootView.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Not looked up by id: bind fills it with the cast root, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private PrireRaNewsImgTxtAdBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull AdLogoView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ComBoxDownload3 comBoxDownload, @NonNull ImageView ivThumb,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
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
  public static PrireRaNewsImgTxtAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsImgTxtAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attachToRoot is false, so
    // inflate returns the new root itself. Attaching happens on the next lines, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_news_img_txt_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsImgTxtAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.comBoxDownload;
      ComBoxDownload3 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // This cast runs after ivThumb is found but before thumbCntr and tvTitle are looked up, so a
      // root of another type fails here with ClassCastException.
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

      return new PrireRaNewsImgTxtAdBinding((InfoLinearLayout) rootView, adLogo, comBoxAdView,
          comBoxDownload, ivThumb, rootView_, thumbCntr, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message; if only tvTitle is absent,
    // the id still holds R.id.tvTitle and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
