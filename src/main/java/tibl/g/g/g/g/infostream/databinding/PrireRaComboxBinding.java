/*
 * Binds a card's combo box strip to typed fields: the avatar and its frame, two text views plus a
 * bordered text, the adlogo and mislike images, a PitLocation Space and a logo view. Unlike the
 * card bindings, inflate attaches the inflated layout to the given parent and then binds the
 * parent itself. As a result, the parent becomes the root and there is no detached form. bind
 * accepts any View as its root without a cast and fails with the name of the first missing child.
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

  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Only bind builds a holder, and it does so only after all nine lookups returned non-null views.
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

  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first miss. If both avatar and vgAvatar are absent, the exception
      // names avatar, because avatar is checked first.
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
      // Held as a plain View, so any view class with this id passes. Callers get only the View API
      // on this field.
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

      // The root is passed through unchanged with no cast, so any view that contains these nine
      // ids can be bound.
      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // Only a break reaches this line, and missingId names the child whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check makes a null parent fail
    // immediately with the message "parent" instead of failing somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout and returns the parent,
    // so its return value is not needed.
    inflater.inflate(R$layout.smart_info_combox, parent);
    // The search starts from parent, and findViewById returns the first match. If parent already
    // held views with these ids, the fields may point at those views rather than at the newly
    // added ones.
    return bind(parent);
  }
}
