/*
 * Binds a native ad layout with an image beside text, inflated directly into a caller's container.
 * inflate attaches the layout's children to the required parent and binds that parent, so the
 * container itself becomes the root. bind then resolves eleven views in a fixed order, among them
 * two Space views, a ComBoxDownload2 and the thumbnail group, and throws on the first one it
 * cannot find. The private constructor is called only after all eleven lookups succeed, so every
 * public field on a returned instance is non-null.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxDownload2;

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
    // A null parent is rejected up front with the message "parent", before inflation starts, since
    // this layout's children have nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // not needed, since bind is called on parent directly.
    inflater.inflate(R$layout.smart_info_native_ad_left_img_right_txt, parent);
    // Lookups run on the parent's whole subtree, so they also see any children the parent held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; the first missing one ends up in the error.
    String missingId;
    // The order of the checks decides which name is reported: if both titleSpace and tvTitle are
    // absent, only "titleSpace" appears, because it is checked first.
    missingId: {
      missingId = "bottomContainerPitLocation";
      // Reported as "bottomContainerPitLocation" even though the resource ID is
      // R$id.bottom_container_PitLocation.
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "comBox";
      LinearLayout comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxAuthor";
      TextView comBoxAuthor = rootView.findViewById(R$id.comBoxAuthor);
      if (comBoxAuthor == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload2 comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "comBoxMisLike";
      ImageView comBoxMisLike = rootView.findViewById(R$id.comBoxMisLike);
      if (comBoxMisLike == null) {
        break missingId;
      }

      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(R$id.ivAdLogo);
      if (ivAdLogo == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "titleSpace";
      Space titleSpace = rootView.findViewById(R$id.titleSpace);
      if (titleSpace == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R$id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(R$id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaNativeAdLeftImgRightTxtBinding(rootView, bottomContainerPitLocation,
          comBox, comBoxAuthor, comBoxDownload, comBoxMisLike, ivAdLogo, ivThumb, titleSpace,
          tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Reached only via a break; the success path returns from inside the labeled block, so an
    // instance is never built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
