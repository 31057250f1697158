/*
 * Binds the smart_info_news_img_txt_download layout: an ad logo, a download combox, the thumbnail
 * with its container, and the title. Callers can inflate through either inflate overload, both of
 * which finish in bind, or call bind on a root they already hold. bind walks the child ids in a
 * fixed order and returns a binding only when every view is found; otherwise it throws an
 * exception naming the first id that was missing. The root must be an InfoLinearLayout, stored in
 * both rootView_ and the public rootView field.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload3;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsImgTxtDownloadBinding implements ViewBinding {
  /**
   * getRoot returns this; it refers to the same object as rootView.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Filled with the root itself, cast, not found by an id search.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private PrireRaNewsImgTxtDownloadBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull AdLogoView adLogo, @NonNull ComBoxDownload3 comBoxDownload,
      @NonNull ImageView ivThumb, @NonNull InfoLinearLayout rootView,
      @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.adLogo = adLogo;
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
  public static PrireRaNewsImgTxtDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsImgTxtDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params without attaching
    // it, so inflate returns the root. Callers asking for attachment must supply a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.smart_info_news_img_txt_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsImgTxtDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run adLogo, comBoxDownload, ivThumb, thumbCntr, tvTitle; if adLogo and ivThumb are
    // both absent, only adLogo is reported.
    missingId: {
      id = R.id.adLogo;
      AdLogoView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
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

      // Fails with ClassCastException for a root of another type, ahead of the thumbCntr and
      // tvTitle checks.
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

      return new PrireRaNewsImgTxtDownloadBinding((InfoLinearLayout) rootView, adLogo,
          comBoxDownload, ivThumb, rootView_, thumbCntr, tvTitle);
    }
    // Gives the message the resource name of whichever id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
