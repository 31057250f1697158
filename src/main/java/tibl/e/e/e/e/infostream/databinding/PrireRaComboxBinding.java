/*
 * Binds the views of one row, an avatar and its frame, two TextViews, a bordered text view, two
 * ImageViews, a Space and a plain View, to typed final fields. Unlike the card bindings, inflate
 * requires a parent, adds the inflated views straight into it and binds from that parent, so the
 * parent becomes the root. bind takes any View as root without casting, checks nine ids in a fixed
 * order, and throws with the name of the first one missing.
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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.PrireRaBorderTextView;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

/**
 * The constructor is private, so bind is the only source of instances and every field is non-null.
 */
public final class PrireRaComboxBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root; after inflate it is the parent that was passed
   * in.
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
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Stores the references unchanged; bind has already rejected nulls.
   */
  private PrireRaComboxBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText, @NonNull View ivCpLogo,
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
   * There is no overload without a parent, so this binding cannot be inflated detached.
   */
  @NonNull
  public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test makes a null parent fail with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the result, so the new views join
    // the parent's children; inflating twice into one parent adds a second set.
    inflater.inflate(R$layout.smart_info_combox, parent);
    // Binding from the parent instead of the inflated view means a view the parent already held
    // with one of these ids can be bound in place of the new one.
    return bind(parent);
  }

  /**
   * Unlike the card bindings, there is no cast, so the root may be any View type as long as its
   * subtree has all nine ids.
   */
  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out
    // and is reported by that name.
    String missingId;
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

      missingId = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      // Passes rootView uncast, so getRoot returns exactly the view bind received, the parent when
      // called from inflate.
      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // For example, a tree lacking only vgAvatar passes eight lookups and then fails with the
    // message ending in "vgAvatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
