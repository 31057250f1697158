/*
 * Binds ten views of the smart_info_combox_for_video layout, including an avatar and its frame,
 * two text lines, logo and play-count views, into final fields. inflate adds the layout into a
 * given parent and then binds that parent, so getRoot returns the parent. bind searches rootView
 * and its descendants for each id in turn, starting with avatar and ending with vgAvatar, and
 * stops with an exception at the first one missing. Code that receives an instance can use every
 * field without null checks.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.PrireRaBorderTextView;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
  /**
   * Either the parent that inflate merged the layout into, or the view handed to bind; the binding
   * never creates a root of its own.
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
   * Kept as a plain View, so the layout can use any view class for ivCpLogo.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Reached only from bind, which passes each argument after it has been found and checked.
   */
  private PrireRaComboxForVideoBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText,
      @NonNull ImageView bottomContainerAdlogo, @NonNull ImageView bottomContainerMislike,
      @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
      @NonNull TextView bottomSecondText, @NonNull View ivCpLogo, @NonNull View ivPlayCount,
      @NonNull FrameLayout vgAvatar) {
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
    // A null parent is rejected before inflation, because there would be no group to receive the
    // layout and no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attachToRoot argument, the views are added to parent, so the next line binds parent
    // rather than a returned subtree.
    inflater.inflate(R.layout.smart_info_combox_for_video, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in this order, and the first failure decides the reported name; e.g. with both
    // avatar and vgAvatar absent, only "avatar" is reported, because the break leaves the block at
    // the first check.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        missingId = "avatar";
        break missingId;
      }

      id = R.id.bottom_00first_text;
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
      if (bottom00firstText == null) {
        missingId = "bottom00firstText";
        break missingId;
      }

      id = R.id.bottom_container_adlogo;
      ImageView bottomContainerAdlogo = rootView.findViewById(id);
      if (bottomContainerAdlogo == null) {
        missingId = "bottomContainerAdlogo";
        break missingId;
      }

      id = R.id.bottom_container_mislike;
      ImageView bottomContainerMislike = rootView.findViewById(id);
      if (bottomContainerMislike == null) {
        missingId = "bottomContainerMislike";
        break missingId;
      }

      id = R.id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        missingId = "bottomContainerPitLocation";
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = rootView.findViewById(id);
      if (bottomFirstText == null) {
        missingId = "bottomFirstText";
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = rootView.findViewById(id);
      if (bottomSecondText == null) {
        missingId = "bottomSecondText";
        break missingId;
      }

      id = R.id.ivCpLogo;
      View ivCpLogo = rootView.findViewById(id);
      if (ivCpLogo == null) {
        missingId = "ivCpLogo";
        break missingId;
      }

      id = R.id.iv_play_count;
      View ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
        missingId = "ivPlayCount";
        break missingId;
      }

      // findViewById infers its type from the variable, so a view of another class under this id
      // raises ClassCastException here instead of returning null.
      id = R.id.vgAvatar;
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        missingId = "vgAvatar";
        break missingId;
      }

      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
          bottomFirstText, bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // Fails fast instead of returning a binding with holes; the text names the Java field and uses
    // the name recorded just before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
