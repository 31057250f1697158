/*
 * Maps the smart_info_combox_for_video layout onto ten typed fields covering the avatar, the
 * bottom strip and a play-count view. inflate attaches the layout under the caller's parent and
 * then binds that parent. bind also works on a tree that already holds the layout. bind searches
 * for each id in a fixed order and constructs the object only if all ten are present; otherwise it
 * throws a NullPointerException naming the first missing field.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.PrireRaBorderTextView;
import tibl.g.g.g.g.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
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
   * Reached only from bind, so every argument has already been checked for null and the public
   * fields can be read without checks.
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
    // @NonNull has no effect at run time. This check rejects a null parent with the message
    // "parent", because the layout would otherwise have no parent to attach to and bind would
    // receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload attaches the inflated views to parent, which is why the binding is
    // built from parent itself.
    inflater.inflate(R$layout.smart_info_combox_for_video, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing names the exception.
    String missingId;
    missingId: {
      // findViewById looks through rootView and all its descendants. If the found view is not an
      // AvatarImageView, the assignment throws ClassCastException rather than being treated as
      // missing.
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        missingId = "avatar";
        break missingId;
      }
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
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        missingId = "bottomContainerMislike";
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
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        missingId = "ivCpLogo";
        break missingId;
      }
      // ivPlayCount is typed only as View, so bind accepts any view class under iv_play_count, and
      // callers see only View methods.
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        missingId = "ivPlayCount";
        break missingId;
      }
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        missingId = "vgAvatar";
        break missingId;
      }
      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation, bottomFirstText,
          bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // Every break sets missingId just before it jumps. For example, if only avatar and vgAvatar
    // are absent, the lookup order reports "avatar" first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
