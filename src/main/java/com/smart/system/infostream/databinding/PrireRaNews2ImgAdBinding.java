/*
 * Binds the inflated smart_info_news_2_img_ad layout to typed fields, one per child view, plus the
 * root. inflate creates the layout and delegates to bind, and bind checks six child IDs in turn,
 * throwing on the first that is missing. The root is used as a field under a second name and as
 * the return of getRoot, so the layout's outer view must be an InfoLinearLayout.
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

public final class PrireRaNews2ImgAdBinding implements ViewBinding {
  /**
   * The view passed to bind; it is the same object stored in
   * cardItemTitleTwoImageBackgroundLayout.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final AdLogoView adLogo;

  /**
   * Not looked up by ID: bind stores the root itself here, so this and getRoot return one view.
   */
  @NonNull
  public final InfoLinearLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final RatioRoundImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded; the order of arguments there must match
   * this list.
   */
  private PrireRaNews2ImgAdBinding(@NonNull InfoLinearLayout rootView,
      @NonNull AdLogoView adLogo,
      @NonNull InfoLinearLayout cardItemTitleTwoImageBackgroundLayout,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull ComBoxDownload3 comBoxDownload,
      @NonNull RatioRoundImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.cardItemTitleTwoImageBackgroundLayout = cardItemTitleTwoImageBackgroundLayout;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNews2ImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNews2ImgAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView when asked; parent supplies layout params for
    // the root, and true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_news_2_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to its declared class, so a child of another class throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static PrireRaNews2ImgAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.adLogo;
      AdLogoView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      // This cast runs after only adLogo has been checked, so a root that is not an
      // InfoLinearLayout throws ClassCastException before the later IDs are looked up. A missing
      // adLogo is still reported first, since its check comes before this line.
      InfoLinearLayout cardItemTitleTwoImageBackgroundLayout = (InfoLinearLayout) rootView;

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

      id = R.id.imageRight;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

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

      return new PrireRaNews2ImgAdBinding((InfoLinearLayout) rootView, adLogo,
          cardItemTitleTwoImageBackgroundLayout, comBoxAdView, comBoxDownload, imageLeft,
          imageRight, thumbCntr, tvTitle);
    }
    // Reached only through a break, with id set to the ID that failed; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
