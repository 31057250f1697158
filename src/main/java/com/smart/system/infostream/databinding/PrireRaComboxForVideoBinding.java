/*
 * Binds the ten child views of the smart_info_combox_for_video layout to typed public final
 * fields. These include an avatar inside a FrameLayout, text views, an ad logo, a dislike image, a
 * spacer and a play-count view. inflate adds the layout's contents directly into the supplied
 * parent and calls bind on that parent, so the parent is the root that getRoot() returns. bind
 * finds every id beneath the root in a fixed order and constructs the binding only if all ten
 * exist. Otherwise it throws a NullPointerException whose message carries the resource name of the
 * first missing id.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.PrireRaBorderTextView;
import com.smart.system.infostream.widget.AvatarImageView;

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
    // A runtime guard for the @NonNull contract. Without it, a null parent would reach the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated into parent and attached at once. The returned view is not kept,
    // because bind looks the children up from parent.
    inflater.inflate(R.layout.smart_info_combox_for_video, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Checks run from avatar to vgAvatar. When several views are absent, only the earliest one in
    // this order is reported.
    missingId: {
      id = R.id.avatar;
      // findViewById is generic, so this assignment casts the result. A view with this id but of
      // another class raises ClassCastException rather than the missing-view error.
      AvatarImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_00first_text;
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
      if (bottom00firstText == null) {
        break missingId;
      }

      id = R.id.bottom_container_adlogo;
      ImageView bottomContainerAdlogo = rootView.findViewById(id);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = R.id.bottom_container_mislike;
      ImageView bottomContainerMislike = rootView.findViewById(id);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      id = R.id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = rootView.findViewById(id);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = rootView.findViewById(id);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = R.id.ivCpLogo;
      View ivCpLogo = rootView.findViewById(id);
      if (ivCpLogo == null) {
        break missingId;
      }

      id = R.id.iv_play_count;
      View ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all ten views were found.
      id = R.id.vgAvatar;
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
    }
    // id still holds the failed lookup's resource id. For example, if bottom_first_text is
    // missing, the five earlier lookups pass, id is R.id.bottom_first_text, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
