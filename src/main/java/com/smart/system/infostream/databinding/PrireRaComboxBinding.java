/*
 * Binds a combined box layout to typed fields: an avatar inside its frame, a bordered text, two
 * text views, two images, a space and a plain view. Unlike the card bindings in this package, this
 * layout can only be inflated straight into a parent, and the binding's root is that parent rather
 * than a view created from the layout. bind finds the nine children under the given root in a
 * fixed order. It returns the binding when all are present and throws, naming the first absent id,
 * when one is not.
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

public final class PrireRaComboxBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent passed there, so it can be
   * any View subclass.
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
   * Typed only as View, so a child of any class under this id is accepted.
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
    // The NonNull annotation is not enforced at run time. A null parent is rejected here, with a
    // short message, before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent and returns parent, so no
    // separate root from the layout is kept.
    inflater.inflate(R.layout.smart_info_combox, parent);
    // The search spans everything under parent, including any views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root is never cast here, so bind accepts any view as the root, provided all nine ids
      // are found beneath it.
      id = R.id.avatar;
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

      id = R.id.vgAvatar;
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // Reached only after a break, with id set to the lookup that returned null. For example, if
    // the Space under bottom_container_PitLocation is missing, the four lookups before it passed,
    // the last four were skipped, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
