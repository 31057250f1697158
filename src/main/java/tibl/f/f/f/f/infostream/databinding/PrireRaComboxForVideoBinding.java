/*
 * Holds typed references to ten views under one root view, including the project's AvatarImageView
 * and PrireRaBorderTextView types, two ImageView fields, a Space, two TextView fields, a
 * FrameLayout and two plain View fields. inflate adds the smart_info_combox_for_video layout's
 * views into a caller's parent and then binds against that parent. bind checks every required id
 * in a fixed order and throws naming the first one that is absent. The private constructor and
 * final fields mean instances come only from bind and keep their views unchanged.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.PrireRaBorderTextView;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
  /**
   * The view bind searched; for instances from inflate it is the supplied parent, so getRoot
   * returns that parent.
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

  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Receives only non-null views, because bind calls it after every lookup has passed.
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

  /**
   * Compared with PrireRaComboxForVideo2Binding, this binding has no tvRelation, and it also
   * requires avatar, bottom_first_text, ivCpLogo and vgAvatar. Lookups follow the field order and
   * end at the first null result. Example: with a layout lacking vgAvatar, the first nine lookups
   * succeed, id becomes "vgAvatar" and the exception is thrown.
   */
  @NonNull
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // A view with this id of any class other than AvatarImageView makes this cast throw
      // ClassCastException.
      AvatarImageView avatar = (AvatarImageView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        id = "avatar";
        break missingId;
      }

      PrireRaBorderTextView bottom00firstText = (PrireRaBorderTextView) rootView.findViewById(R.id.bottom_00first_text);
      if (bottom00firstText == null) {
        id = "bottom00firstText";
        break missingId;
      }

      ImageView bottomContainerAdlogo = (ImageView) rootView.findViewById(R.id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        id = "bottomContainerAdlogo";
        break missingId;
      }

      ImageView bottomContainerMislike = (ImageView) rootView.findViewById(R.id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        id = "bottomContainerMislike";
        break missingId;
      }

      // Requires a Space, so a different widget under this id fails the cast.
      Space bottomContainerPitLocation = (Space) rootView.findViewById(R.id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        id = "bottomContainerPitLocation";
        break missingId;
      }

      TextView bottomFirstText = (TextView) rootView.findViewById(R.id.bottom_first_text);
      if (bottomFirstText == null) {
        id = "bottomFirstText";
        break missingId;
      }

      TextView bottomSecondText = (TextView) rootView.findViewById(R.id.bottom_second_text);
      if (bottomSecondText == null) {
        id = "bottomSecondText";
        break missingId;
      }

      View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
      if (ivCpLogo == null) {
        id = "ivCpLogo";
        break missingId;
      }

      // No cast, so any view with id iv_play_count passes.
      View ivPlayCount = rootView.findViewById(R.id.iv_play_count);
      if (ivPlayCount == null) {
        id = "ivPlayCount";
        break missingId;
      }

      FrameLayout vgAvatar = (FrameLayout) rootView.findViewById(R.id.vgAvatar);
      if (vgAvatar == null) {
        id = "vgAvatar";
        break missingId;
      }

      // Only reached after all ten required ids have been found.
      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation, bottomFirstText,
          bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // Reports the field name rather than the resource id, for example
    // "bottomContainerPitLocation".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check rejects a null parent before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated views are added to parent.
    inflater.inflate(R.layout.smart_info_combox_for_video, parent);
    // Lookups run over all of parent, so a duplicate id already under parent may be matched first.
    return bind(parent);
  }
}
