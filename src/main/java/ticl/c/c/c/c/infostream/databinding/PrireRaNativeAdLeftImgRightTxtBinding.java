/*
 * Binds a native ad item made of a rounded thumbnail frame with an ad logo frame, a title, an
 * author text, the comBoxMisLike image, a download control and two Space views. Unlike a
 * standalone layout, inflate adds the layout's views straight into a caller-given parent and then
 * binds against that parent, so the parent becomes the binding's root. bind looks up the eleven
 * children by id in field order and fails on the first one that is absent.
 */
package ticl.c.c.c.c.infostream.databinding;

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

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.combox.ComBoxDownload2;

public final class PrireRaNativeAdLeftImgRightTxtBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, rather than a view
   * created from the layout.
   */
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

  /**
   * There is no attach flag: this variant always attaches, because the layout's views must live
   * under parent for bind to find them.
   */
  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // message naming the argument, instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept, because the lookups below run on parent.
    inflater.inflate(R.layout.smart_info_native_ad_left_img_right_txt, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree of rootView. When rootView is a shared parent, a
    // sibling view holding one of these ids can be matched instead if it comes first in the
    // traversal.
    String missingId;
    missingId: {
      Space bottomContainerPitLocation = (Space) rootView.findViewById(R.id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        missingId = "bottomContainerPitLocation";
        break missingId;
      }

      LinearLayout comBox = (LinearLayout) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        missingId = "comBox";
        break missingId;
      }

      TextView comBoxAuthor = (TextView) rootView.findViewById(R.id.comBoxAuthor);
      if (comBoxAuthor == null) {
        missingId = "comBoxAuthor";
        break missingId;
      }

      ComBoxDownload2 comBoxDownload = (ComBoxDownload2) rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        missingId = "comBoxDownload";
        break missingId;
      }

      ImageView comBoxMisLike = (ImageView) rootView.findViewById(R.id.comBoxMisLike);
      if (comBoxMisLike == null) {
        missingId = "comBoxMisLike";
        break missingId;
      }

      ImageView ivAdLogo = (ImageView) rootView.findViewById(R.id.ivAdLogo);
      if (ivAdLogo == null) {
        missingId = "ivAdLogo";
        break missingId;
      }

      ImageView ivThumb = (ImageView) rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      Space titleSpace = (Space) rootView.findViewById(R.id.titleSpace);
      if (titleSpace == null) {
        missingId = "titleSpace";
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      RoundFrameLayout vgThumb = (RoundFrameLayout) rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        missingId = "vgThumb";
        break missingId;
      }

      FrameLayout vgThumbAdLogo = (FrameLayout) rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        missingId = "vgThumbAdLogo";
        break missingId;
      }

      // All eleven views have been found by this point, so the binding is created with the given
      // root as is, with no cast.
      return new PrireRaNativeAdLeftImgRightTxtBinding(rootView, bottomContainerPitLocation,
          comBox, comBoxAuthor, comBoxDownload, comBoxMisLike, ivAdLogo, ivThumb, titleSpace,
          tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
