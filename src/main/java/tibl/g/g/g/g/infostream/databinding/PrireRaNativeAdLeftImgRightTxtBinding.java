/*
 * Holds typed references to the native-ad card with a thumbnail on the left and text on the right:
 * title, author, ad logos, a download control, a dislike icon and spacing views. inflate puts the
 * layout's content directly into the caller's parent and then binds that parent, so the binding's
 * root is a container the caller already owns. No overload creates a detached view. bind resolves
 * eleven children by ID and stores them in final fields used by whoever fills the ad.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxDownload2;

/**
 * A view binding class for the layout file {@code "smart_info_native_ad_left_img_right_txt.xml"}.
 */
public final class PrireRaNativeAdLeftImgRightTxtBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; when created through inflate this is the caller's parent, not a
   * view produced by this layout.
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
   * Only this two-argument form exists, because the layout's content must be added under an
   * existing container.
   */
  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime; this check makes a null parent fail at
    // once with the message "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, and
    // its return value is not needed because bind works on parent.
    inflater.inflate(R$layout.smart_info_native_ad_left_img_right_txt, parent);
    // Lookups run over everything under parent, including children it held before this call, so an
    // earlier child carrying one of these IDs could be picked up instead of the new one.
    return bind(parent);
  }

  /**
   * Unlike the FrameLayout-rooted bindings, no cast is made on rootView, so any View containing
   * all eleven IDs is accepted as the root.
   */
  @NonNull
  public static PrireRaNativeAdLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R$id.bottom_container_PitLocation;
      missingId = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = R$id.comBox;
      missingId = "comBox";
      LinearLayout comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R$id.comBoxAuthor;
      missingId = "comBoxAuthor";
      TextView comBoxAuthor = rootView.findViewById(id);
      if (comBoxAuthor == null) {
        break missingId;
      }

      id = R$id.comBoxDownload;
      missingId = "comBoxDownload";
      // The generic findViewById result is cast on assignment; a view with this ID but another
      // type throws ClassCastException, not the missing-view error.
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R$id.comBoxMisLike;
      missingId = "comBoxMisLike";
      ImageView comBoxMisLike = rootView.findViewById(id);
      if (comBoxMisLike == null) {
        break missingId;
      }

      id = R$id.ivAdLogo;
      missingId = "ivAdLogo";
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R$id.ivThumb;
      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R$id.titleSpace;
      missingId = "titleSpace";
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R$id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R$id.vgThumb;
      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
        break missingId;
      }

      id = R$id.vgThumbAdLogo;
      missingId = "vgThumbAdLogo";
      FrameLayout vgThumbAdLogo = rootView.findViewById(id);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      return new PrireRaNativeAdLeftImgRightTxtBinding(rootView, bottomContainerPitLocation,
          comBox, comBoxAuthor, comBoxDownload, comBoxMisLike, ivAdLogo, ivThumb, titleSpace,
          tvTitle, vgThumb, vgThumbAdLogo);
    }
    // Reached only via break; for example, a tree that has everything except the ad-logo frame
    // reports "vgThumbAdLogo", the last ID checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
