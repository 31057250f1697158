/*
 * Exposes eleven typed descendants of a view tree: two Spaces, a LinearLayout, two TextViews,
 * three ImageViews, a ComBoxDownload2, a RoundFrameLayout and a FrameLayout. inflate places the
 * layout's views directly into the caller's parent and binds that parent, so getRoot returns the
 * parent. bind finds each view by id in a fixed order. It constructs the instance only when all
 * eleven are present, and otherwise throws NullPointerException naming the first absent one. The
 * binding keeps no state beyond these final references.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R$id;
import tibl.sdk.feed.news.core.infostream.R$layout;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxDownload2;

public final class PrireRaNativeAdLeftImgRightTxtBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when created through inflate it is the same object as the parent
   * argument.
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

  /**
   * Private constructor, so each instance comes from bind, which has already confirmed that every
   * argument is non-null.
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

  /**
   * The parent is required: requireNonNull throws NullPointerException with the message "parent"
   * before inflation. The two-argument inflate then attaches to that parent.
   */
  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_native_ad_left_img_right_txt, parent);
    // The parent is bound rather than the inflate result, though both refer to the same object
    // because inflation attached to parent.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // On the first missing view its name is recorded and the block is left.
    int id;
    String missingId;
    missingId: {
      // The id uses mixed case while the field and message use camelCase. A missing
      // R$id.bottom_container_PitLocation is reported as "bottomContainerPitLocation".
      id = R$id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        missingId = "bottomContainerPitLocation";
        break missingId;
      }

      // Lookups run in declaration order, so if comBox and tvTitle are both absent, the exception
      // names comBox because it is checked first.
      id = R$id.comBox;
      LinearLayout comBox = rootView.findViewById(id);
      if (comBox == null) {
        missingId = "comBox";
        break missingId;
      }

      id = R$id.comBoxAuthor;
      TextView comBoxAuthor = rootView.findViewById(id);
      if (comBoxAuthor == null) {
        missingId = "comBoxAuthor";
        break missingId;
      }

      // A view found under this id that is not a ComBoxDownload2 raises ClassCastException on
      // assignment, not the missing-view NullPointerException.
      id = R$id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        missingId = "comBoxDownload";
        break missingId;
      }

      id = R$id.comBoxMisLike;
      ImageView comBoxMisLike = rootView.findViewById(id);
      if (comBoxMisLike == null) {
        missingId = "comBoxMisLike";
        break missingId;
      }

      id = R$id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        missingId = "ivAdLogo";
        break missingId;
      }

      id = R$id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      id = R$id.titleSpace;
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        missingId = "titleSpace";
        break missingId;
      }

      id = R$id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R$id.vgThumb;
      RoundFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
        missingId = "vgThumb";
        break missingId;
      }

      id = R$id.vgThumbAdLogo;
      FrameLayout vgThumbAdLogo = rootView.findViewById(id);
      if (vgThumbAdLogo == null) {
        missingId = "vgThumbAdLogo";
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null values.
      return new PrireRaNativeAdLeftImgRightTxtBinding(rootView, bottomContainerPitLocation,
          comBox, comBoxAuthor, comBoxDownload, comBoxMisLike, ivAdLogo, ivThumb, titleSpace,
          tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Only a break reaches this line, so missingId is always assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
