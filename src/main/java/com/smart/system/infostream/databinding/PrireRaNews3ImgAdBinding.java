/*
 * Gives typed access to the views of the three-image ad item layout, so callers can reach them
 * without repeated lookups. Both inflate overloads load the layout and pass its root to bind. bind
 * finds each required child by ID, checking them in a fixed order, and throws at the first one
 * that is absent, naming that ID's resource. bind can also be called directly on a view that is
 * already inflated, provided its root is an InfoLinearLayout that holds every listed ID. The
 * object keeps only these final references, and getRoot returns the view that was passed to bind.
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
import com.smart.system.uikit.widget.RatioRoundImageView;

public final class PrireRaNews3ImgAdBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, because bind passes the one root view for
   * both parameters.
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
  public final RatioRoundImageView imageLeft;

  @NonNull
  public final RatioRoundImageView imageMid;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNews3ImgAdBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull AdLogoView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ComBoxDownload3 comBoxDownload, @NonNull RatioRoundImageView imageLeft,
      @NonNull RatioRoundImageView imageMid, @NonNull ImageView imageRight,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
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
  public static PrireRaNews3ImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNews3ImgAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, and addView applies it afterwards, so parent
    // only supplies layout params during inflation. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.smart_info_news_3_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNews3ImgAdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the first missing view's
    // ID for the error below. For example, if adLogo is found but comBoxAdView is not, the message
    // names comBoxAdView and no later lookups run.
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

      id = R.id.imageRight;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      // The cast runs before thumbCntr and tvTitle are looked up, so a root of another type throws
      // ClassCastException even when those views are missing too.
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

      // The cast root fills both rootView_ and rootView, so the two fields always refer to one
      // view.
      return new PrireRaNews3ImgAdBinding((InfoLinearLayout) rootView, adLogo, comBoxAdView,
          comBoxDownload, imageLeft, imageMid, imageRight, rootView_, thumbCntr, tvTitle);
    }
    // This line is reached only through a break. getResourceName returns the package:type/name
    // form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
