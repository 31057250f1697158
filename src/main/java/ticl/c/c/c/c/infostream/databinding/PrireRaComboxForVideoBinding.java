/*
 * Gives typed access to ten views of the smart_info_combox_for_video layout, including an
 * AvatarImageView, a PrireRaBorderTextView, an avatar FrameLayout and two views kept as plain
 * View. inflate places the layout's content inside a parent the caller owns and then binds that
 * parent, so getRoot returns the parent. bind resolves the ids in declaration order, builds the
 * instance only when all ten exist, and otherwise throws naming the first missing field.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.item.PrireRaBorderTextView;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate this is the parent argument, not a view created by
   * inflation.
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
  public final ImageView bottomContainerMislike;

  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  /**
   * ivCpLogo and ivPlayCount are typed as View, so their lookups need no cast and any view class
   * is accepted.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Private, so instances are created only by bind after every lookup returned non-null.
   */
  private PrireRaComboxForVideoBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText,
      @NonNull View ivCpLogo, @NonNull View ivPlayCount, @NonNull FrameLayout vgAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom00firstText = bottom00firstText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.ivCpLogo = ivCpLogo;
    this.ivPlayCount = ivPlayCount;
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null at run time, so the check is made here before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the new views to parent as children, leaving parent as the
    // tree to search.
    inflater.inflate(R$layout.smart_info_combox_for_video, parent);
    // Binding parent means the lookups also see parent's pre-existing children, which are visited
    // before the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view looked up last, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "avatar";
      // A view with this id of a different class causes ClassCastException here instead of the
      // missing-view exception.
      AvatarImageView avatar = (AvatarImageView) rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "bottom00firstText";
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

      missingId = "bottomContainerMislike";
      ImageView bottomContainerMislike =
          (ImageView) rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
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

      missingId = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "ivPlayCount";
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = (FrameLayout) rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      // The constructor takes the views in this same order; TextViews and Views appear more than
      // once, so a reordering would compile but bind the wrong fields.
      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
          bottomFirstText, bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // If both avatar and vgAvatar were absent, only "avatar" would be reported, because the lookup
    // stops at the first failure and vgAvatar is checked last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
