/*
 * Gives typed access to nine views of a layout that is inflated straight into a parent the caller
 * supplies: an AvatarImageView inside a FrameLayout, three text views, two image views, a Space
 * and a plain View. inflate attaches the layout to parent and then binds parent itself, so parent
 * becomes the binding's root. bind searches under the given root for each child by id in a fixed
 * order. It throws a NullPointerException naming the first one that is absent.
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

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.item.PrireRaBorderTextView;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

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
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  private PrireRaComboxBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText,
      @NonNull ImageView bottomContainerAdlogo, @NonNull ImageView bottomContainerMislike,
      @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
      @NonNull TextView bottomSecondText, @NonNull View ivCpLogo,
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
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout is always added to one.
   */
  @NonNull
  public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" rather than letting the inflater or bind run on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no addView is needed
    // and the views become descendants of parent.
    inflater.inflate(R.layout.smart_info_combox, parent);
    // Binds parent rather than the inflated root, so getRoot returns the caller's parent.
    // findViewById searches all of parent's descendants, so a view with a matching id already
    // under parent may be returned instead.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this labelled block to the throw after it, and finishing the
    // block means all nine views were found.
    missingId: {
      missingId = "avatar";
      AvatarImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "bottom00firstText";
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R.id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      missingId = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo = rootView.findViewById(R.id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      missingId = "bottomContainerMislike";
      ImageView bottomContainerMislike = rootView.findViewById(R.id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      missingId = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(R.id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(R.id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      missingId = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(R.id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      missingId = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R.id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // Reports only the first missing child; if both text views are absent, the message ends in
    // bottomFirstText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
