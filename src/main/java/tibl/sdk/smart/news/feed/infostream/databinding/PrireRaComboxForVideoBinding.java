/*
 * Binds the ten child views of the smart_info_combox_for_video layout: an AvatarImageView inside
 * the FrameLayout vgAvatar, a PrireRaBorderTextView, two ImageViews, a Space, two TextViews and
 * two views kept as plain View. inflate attaches the layout to a parent and then calls bind on
 * that parent, so the parent serves as the root. bind looks up all ten views by ID in a fixed
 * order. If any is absent, it throws a NullPointerException carrying that field's name, so a
 * constructed binding has every field set.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.newscard.item.PrireRaBorderTextView;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
  /**
   * The view bind searched and getRoot returns; when created by inflate it is the parent passed
   * in.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as the custom AvatarImageView, so the view under the avatar ID must be that class or
   * bind fails with a ClassCastException.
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

  /**
   * Plain View rather than a subclass; any view class under iv_play_count satisfies bind.
   */
  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Only bind constructs this, passing views already checked for null; the parameter order must
   * stay aligned with the field assignments below.
   */
  private PrireRaComboxForVideoBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText, @NonNull View ivCpLogo,
      @NonNull View ivPlayCount, @NonNull FrameLayout vgAvatar) {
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
    // Rejects a null parent at run time with the message "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so bind searches parent's subtree; a view already
    // in parent with a matching ID may be found first.
    inflater.inflate(R$layout.smart_info_combox_for_video, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Each lookup sets missingId and then breaks out of this labeled block on null, so only a
    // complete set reaches the return.
    missingId: {
      missingId = "avatar";
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "bottom00firstText";
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      missingId = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo = rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      missingId = "bottomContainerMislike";
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      missingId = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      missingId = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      missingId = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "ivPlayCount";
      // The resource ID is iv_play_count, but the name reported on failure is the field name
      // ivPlayCount.
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation, bottomFirstText,
          bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // Reached only through a break; for example, a tree with every view up to ivCpLogo but no
    // iv_play_count gives "Missing required view with ID: ivPlayCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
