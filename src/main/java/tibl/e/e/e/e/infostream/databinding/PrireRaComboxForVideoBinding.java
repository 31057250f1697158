/*
 * Exposes ten views of one layout as typed, final fields. bind resolves them under a root in a
 * fixed order, and the first missing one aborts with a NullPointerException that names its field.
 * Only a full set is passed to the private constructor. inflate puts the layout inside the
 * caller's parent and binds against that parent, so the parent serves as the root.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.PrireRaBorderTextView;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
  /**
   * Not necessarily a view from the layout: inflate passes the caller's parent here.
   */
  @NonNull
  private final View rootView;

  /**
   * bind's generic lookup casts to AvatarImageView; a different class registered under avatar
   * throws ClassCastException there, not the missing-view error.
   */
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

  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Private, so every instance comes from bind with all ten views present.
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
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // Breaking out of this block is the single failure path; the id value set just before each
    // lookup tells which view was missing.
    missingId: {
      id = "avatar";
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = "bottom00firstText";
      // The resource bottom_00first_text maps to the field bottom00firstText, and the error text
      // reports the field form.
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      id = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo = rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = "bottomContainerMislike";
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      id = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      id = "ivPlayCount";
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
          bottomFirstText, bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // Example: if the root has everything but bottom_second_text, the seventh lookup fails, the
    // message ends in bottomSecondText, and ivCpLogo, ivPlayCount and vgAvatar are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent.
    Objects.requireNonNull(parent, "parent");
    // Attaches rather than returns the new views, because a non-null parent is passed without an
    // attach flag.
    inflater.inflate(R$layout.smart_info_combox_for_video, parent);
    // Searching from parent can pick up an earlier view in parent that shares one of these IDs.
    return PrireRaComboxForVideoBinding.bind(parent);
  }
}
