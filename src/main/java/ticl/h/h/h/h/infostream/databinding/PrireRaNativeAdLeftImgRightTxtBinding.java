/*
 * Binds the eleven views of the smart_info_native_ad_left_img_right_txt layout to typed fields: a
 * thumbnail frame and image, an ad logo and its frame, a title, two Space views, and a comBox row
 * holding author text, a ComBoxDownload2 view and a comBoxMisLike image. inflate needs a non-null
 * parent; it inflates into that parent and binds it, so getRoot returns the parent. bind looks up
 * all eleven in a fixed order and either returns a complete binding or throws naming the first
 * view it could not find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxDownload2;

public final class PrireRaNativeAdLeftImgRightTxtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Space draws nothing; it is still held as a field so callers can reach it like the visible
   * views.
   */
  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final LinearLayout comBox;

  @NonNull
  public final TextView comBoxAuthor;

  /**
   * Typed as ComBoxDownload2, so a view under that ID of another class fails in bind with
   * ClassCastException at the assignment, not with the missing-view message.
   */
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

  /**
   * Takes only views bind has already found; keeping it private means no instance exists with a
   * null field.
   */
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
    // Checked before inflating so a null parent fails with the message "parent" rather than
    // somewhere inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_native_ad_left_img_right_txt, parent);
    // Binding on parent works because the inflated views are now its descendants, and the
    // binding's root is that same parent.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so the exception can report it.
    String missingId;
    // Lookups run in field order; a layout missing both titleSpace and vgThumb reports only
    // titleSpace, the one checked first.
    missingId: {
      missingId = "bottomContainerPitLocation";
      // The resource ID is bottom_container_PitLocation, while the name reported on failure is
      // bottomContainerPitLocation.
      Space bottomContainerPitLocation = rootView.findViewById(R.id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "comBox";
      LinearLayout comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxAuthor";
      TextView comBoxAuthor = rootView.findViewById(R.id.comBoxAuthor);
      if (comBoxAuthor == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload2 comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "comBoxMisLike";
      ImageView comBoxMisLike = rootView.findViewById(R.id.comBoxMisLike);
      if (comBoxMisLike == null) {
        break missingId;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R.id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "titleSpace";
      Space titleSpace = rootView.findViewById(R.id.titleSpace);
      if (titleSpace == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaNativeAdLeftImgRightTxtBinding(rootView, bottomContainerPitLocation,
          comBox, comBoxAuthor, comBoxDownload, comBoxMisLike, ivAdLogo, ivThumb, titleSpace,
          tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Reached only through a break, with missingId naming the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
