/*
 * Gives typed access to the views of layout smart_info_news_top_txt_bottom_small_img3. Either
 * inflate overload produces the tree and funnels it into bind, the single place where nine child
 * views are resolved by id. The order is adLogo, btnVideoStart, comBox, comBoxAdView,
 * comBoxDownload, ivThumb, thumbCntr, tvPlayDur, tvTitle. If all resolve and the root is an
 * InfoLinearLayout, the instance holds them together with that root, which appears both as
 * getRoot's private field and as the public rootView.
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
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsTopTxtBottomSmallImg3Binding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  /**
   * The root itself rather than a child view; set from the cast in bind.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsTopTxtBottomSmallImg3Binding(@NonNull InfoLinearLayout rootView_,
      @NonNull AdLogoView adLogo, @NonNull ImageView btnVideoStart,
      @NonNull ComBoxViewStub comBox, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ComBoxDownload3 comBoxDownload, @NonNull ImageView ivThumb,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvPlayDur, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.adLogo = adLogo;
    this.btnVideoStart = btnVideoStart;
    this.comBox = comBox;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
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
  public static PrireRaNewsTopTxtBottomSmallImg3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsTopTxtBottomSmallImg3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. Passing parent still lets the inflater generate the root's
    // layout params, and the optional attach follows separately.
    View root = inflater.inflate(R.layout.smart_info_news_top_txt_bottom_small_img3, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsTopTxtBottomSmallImg3Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.adLogo;
      AdLogoView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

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

      // Because this cast follows the ivThumb check, a root of the wrong type throws
      // ClassCastException only after the first six views are found. thumbCntr, tvPlayDur and
      // tvTitle are then never checked.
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

      return new PrireRaNewsTopTxtBottomSmallImg3Binding((InfoLinearLayout) rootView, adLogo,
          btnVideoStart, comBox, comBoxAdView, comBoxDownload, ivThumb, rootView_, thumbCntr,
          tvPlayDur, tvTitle);
    }
    // Worked case: if only tvPlayDur is missing, every earlier check passes and id ends as
    // R.id.tvPlayDur. getResourceName then yields its full package:id/tvPlayDur name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
