/*
 * Maps the views of the smart_info_combox_favorite layout onto eleven typed public fields, two of
 * which use this package's own widget classes. inflate attaches the layout to a parent and binds
 * that parent. bind can also be called on any tree that already contains the layout. Lookups run
 * in declaration order and stop at the first absent id, so either all eleven fields are set or no
 * instance exists.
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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.PrireRaBorderTextView;
import tibl.g.g.g.g.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final PrireRaBorderTextView bottom00firstText;

  @NonNull
  public final ImageView bottomContainerAdlogo;

  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final LinearLayout btnFavorite;

  /**
   * ivCpLogo and ivFavStatus are typed only as View, so these fields expose no image- or
   * text-specific methods without a cast.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivFavStatus;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final FrameLayout vgAvatar;

  private PrireRaComboxFavoriteBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText,
      @NonNull ImageView bottomContainerAdlogo, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText,
      @NonNull LinearLayout btnFavorite, @NonNull View ivCpLogo, @NonNull View ivFavStatus,
      @NonNull TextView tvFavorite, @NonNull FrameLayout vgAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom00firstText = bottom00firstText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.btnFavorite = btnFavorite;
    this.ivCpLogo = ivCpLogo;
    this.ivFavStatus = ivFavStatus;
    this.tvFavorite = tvFavorite;
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is checked explicitly because the annotation alone does not stop a null at run time.
    // Without a parent, the view returned by inflate would be lost, since only parent is bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it, which is why parent
    // rather than any return value goes to bind.
    inflater.inflate(R$layout.smart_info_combox_favorite, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing names the exception.
    String missingId;
    missingId: {
      // Each lookup may match any descendant of rootView, not only a direct child. If the tree
      // holds two views with the same id, the first one the search finds is the one that is bound.
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        missingId = "avatar";
        break missingId;
      }
      // The resource id and the reported name differ. If bottom_00first_text is absent, the
      // exception message ends with "bottom00firstText", not with the id name.
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        missingId = "bottom00firstText";
        break missingId;
      }
      ImageView bottomContainerAdlogo = rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        missingId = "bottomContainerAdlogo";
        break missingId;
      }
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        missingId = "bottomContainerPitLocation";
        break missingId;
      }
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        missingId = "bottomFirstText";
        break missingId;
      }
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        missingId = "bottomSecondText";
        break missingId;
      }
      LinearLayout btnFavorite = rootView.findViewById(R$id.btnFavorite);
      if (btnFavorite == null) {
        missingId = "btnFavorite";
        break missingId;
      }
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        missingId = "ivCpLogo";
        break missingId;
      }
      View ivFavStatus = rootView.findViewById(R$id.ivFavStatus);
      if (ivFavStatus == null) {
        missingId = "ivFavStatus";
        break missingId;
      }
      TextView tvFavorite = rootView.findViewById(R$id.tvFavorite);
      if (tvFavorite == null) {
        missingId = "tvFavorite";
        break missingId;
      }
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        missingId = "vgAvatar";
        break missingId;
      }
      return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          btnFavorite, ivCpLogo, ivFavStatus, tvFavorite, vgAvatar);
    }
    // missingId is definitely assigned here because every break sets it just before jumping. For
    // example, if only tvFavorite and vgAvatar are missing, the lookup order makes the message
    // "Missing required view with ID: tvFavorite".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
