/*
 * Binds eleven views of the smart_info_native_ad_left_img_right_txt layout: images, text, spaces
 * and containers, among them a ComBoxDownload2 and a RoundFrameLayout. The layout is inflated
 * straight into a caller-supplied parent, and that parent then serves as the root. bind searches
 * it for every required ID, getRoot returns it, and the final fields stay tied to the views found
 * at bind time.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.combox.ComBoxDownload2;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public final class PrireRaNativeAdLeftImgRightTxtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final LinearLayout comBox;

  @NonNull
  public final TextView comBoxAuthor;

  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ImageView comBoxMisLike;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundFrameLayout vgThumb;

  @NonNull
  public final FrameLayout vgThumbAdLogo;

  private PrireRaNativeAdLeftImgRightTxtBinding(@NonNull View rootView,
      @NonNull Space bottomContainerPitLocation, @NonNull LinearLayout comBox,
      @NonNull TextView comBoxAuthor, @NonNull ComBoxDownload2 comBoxDownload,
      @NonNull ImageView comBoxMisLike, @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
      @NonNull Space titleSpace, @NonNull TextView tvTitle, @NonNull RoundFrameLayout vgThumb,
      @NonNull FrameLayout vgThumbAdLogo) {
    this.rootView = rootView;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.comBox = comBox;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxDownload = comBoxDownload;
    this.comBoxMisLike = comBoxMisLike;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.titleSpace = titleSpace;
    this.tvTitle = tvTitle;
    this.vgThumb = vgThumb;
    this.vgThumbAdLogo = vgThumbAdLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to inflate into or bind against, so null is rejected up
    // front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views into parent and returns parent, so the
    // return value is dropped; each call adds another copy of the views to the same parent.
    inflater.inflate(R.layout.smart_info_native_ad_left_img_right_txt, parent);
    // Because the search starts at parent, findViewById can return a same-ID view that parent held
    // before this inflate, since earlier children are searched first.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    // Lookups run in a fixed order inside a labeled block; break skips the constructor call and
    // leaves id set to the lookup that failed.
    missingId: {
      id = R.id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = R.id.comBox;
      LinearLayout comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxAuthor;
      TextView comBoxAuthor = rootView.findViewById(id);
      if (comBoxAuthor == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.comBoxMisLike;
      ImageView comBoxMisLike = rootView.findViewById(id);
      if (comBoxMisLike == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgThumb;
      RoundFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
        break missingId;
      }

      id = R.id.vgThumbAdLogo;
      FrameLayout vgThumbAdLogo = rootView.findViewById(id);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View subclass is accepted as the root here.
      return new PrireRaNativeAdLeftImgRightTxtBinding(rootView, bottomContainerPitLocation,
          comBox, comBoxAuthor, comBoxDownload, comBoxMisLike, ivAdLogo, ivThumb, titleSpace,
          tvTitle, vgThumb, vgThumbAdLogo);
    }
    // getResourceName turns the int ID into its package:type/entry name; for example, a missing
    // tvTitle is reported by that name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
