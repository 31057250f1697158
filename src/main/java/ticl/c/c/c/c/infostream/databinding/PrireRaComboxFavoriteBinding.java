/*
 * Gives typed access to eleven views of the smart_info_combox_favorite layout, two of them the
 * custom AvatarImageView and PrireRaBorderTextView classes and the rest platform widgets or plain
 * View. Callers either hand an existing tree to bind or let inflate add the layout's content to a
 * parent and bind that parent. bind checks the ids one after another and stops at the first absent
 * one, so a returned instance never carries a null field.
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

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.item.PrireRaBorderTextView;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate it is the parent, which may hold other
   * children besides the inflated ones.
   */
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
   * Declared as View, like ivFavStatus, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivFavStatus;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private PrireRaComboxFavoriteBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
      @NonNull TextView bottomSecondText, @NonNull LinearLayout btnFavorite, @NonNull View ivCpLogo,
      @NonNull View ivFavStatus, @NonNull TextView tvFavorite, @NonNull FrameLayout vgAvatar) {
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
    // Explicit because the annotation is not enforced at run time; a null parent would otherwise
    // leave the inflated views detached and fail later in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, which is why bind is then run on parent rather than
    // on a returned view.
    inflater.inflate(R$layout.smart_info_combox_favorite, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view looked up last, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "avatar";
      // If a view with this id is not an AvatarImageView the cast throws ClassCastException, which
      // the missing-view message does not cover.
      AvatarImageView avatar = (AvatarImageView) rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "bottom00firstText";
      // The field name and id name differ here (bottom00firstText versus bottom_00first_text); the
      // error message reports the field name.
      PrireRaBorderTextView bottom00firstText =
          (PrireRaBorderTextView) rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      missingId = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo =
          (ImageView) rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      missingId = "bottomContainerPitLocation";
      Space bottomContainerPitLocation =
          (Space) rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "bottomFirstText";
      TextView bottomFirstText = (TextView) rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      missingId = "bottomSecondText";
      TextView bottomSecondText = (TextView) rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      missingId = "btnFavorite";
      LinearLayout btnFavorite = (LinearLayout) rootView.findViewById(R$id.btnFavorite);
      if (btnFavorite == null) {
        break missingId;
      }

      missingId = "ivCpLogo";
      // No cast for a plain View, so this lookup can fail only by returning null.
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "ivFavStatus";
      View ivFavStatus = rootView.findViewById(R$id.ivFavStatus);
      if (ivFavStatus == null) {
        break missingId;
      }

      missingId = "tvFavorite";
      TextView tvFavorite = (TextView) rootView.findViewById(R$id.tvFavorite);
      if (tvFavorite == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = (FrameLayout) rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      // All eleven views were found; their order must match the constructor's parameters, because
      // several share the TextView type and a swap would still compile.
      return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          btnFavorite, ivCpLogo, ivFavStatus, tvFavorite, vgAvatar);
    }
    // E.g. if the tree lacks only vgAvatar, the ten earlier lookups succeed, missingId ends as
    // "vgAvatar", and the message is "Missing required view with ID: vgAvatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
