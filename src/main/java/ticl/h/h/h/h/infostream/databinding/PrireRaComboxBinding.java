/*
 * Binds the views of the smart_info_combox layout, which holds an avatar, text views, image views
 * and a Space, to one object with a typed field for each. Unlike the card bindings, inflate adds
 * the layout's views straight into a caller's parent, and that parent becomes the binding's root.
 * bind then finds the children by searching the whole parent. bind can also be called on any view
 * whose subtree already contains these ids.
 */
package ticl.h.h.h.h.infostream.databinding;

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

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.item.PrireRaBorderTextView;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

/**
 * The root is typed as a plain View because it is whatever container was passed in, not a view
 * produced by the layout.
 */
public final class PrireRaComboxBinding implements ViewBinding {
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
   * ivCpLogo is declared as View, so bind accepts a view of any type carrying that id.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  private PrireRaComboxBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText,
      @NonNull View ivCpLogo, @NonNull FrameLayout vgAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom00firstText = bottom00firstText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.ivCpLogo = ivCpLogo;
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before anything is inflated. This
    // binding offers no detached overload, so a parent is always required.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent. The result is dropped because bind is given parent directly.
    inflater.inflate(R$layout.smart_info_combox, parent);
    // bind searches all of parent and takes the first match for each id. If parent already holds
    // another view with one of these ids, that earlier view may be bound instead of the one just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Each missingId assignment comes just before its lookup. For example, if the spacer is
    // absent, the exception reads "Missing required view with ID: bottomContainerPitLocation".
    missingId: {
      id = R$id.avatar;
      missingId = "avatar";
      AvatarImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R$id.bottom_00first_text;
      missingId = "bottom00firstText";
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
      if (bottom00firstText == null) {
        break missingId;
      }

      id = R$id.bottom_container_adlogo;
      missingId = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo = rootView.findViewById(id);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = R$id.bottom_container_mislike;
      missingId = "bottomContainerMislike";
      ImageView bottomContainerMislike = rootView.findViewById(id);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      id = R$id.bottom_container_PitLocation;
      missingId = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = R$id.bottom_first_text;
      missingId = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(id);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = R$id.bottom_second_text;
      missingId = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(id);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = R$id.ivCpLogo;
      missingId = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(id);
      if (ivCpLogo == null) {
        break missingId;
      }

      id = R$id.vgAvatar;
      missingId = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        break missingId;
      }

      // No cast is applied, so rootView is stored exactly as given and any View type works as the
      // root.
      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // This line is reached only by a break, after a lookup returned null; missingId holds that
    // field's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
