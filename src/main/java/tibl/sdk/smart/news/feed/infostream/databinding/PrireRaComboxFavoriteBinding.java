/*
 * Binds the eleven child views of the smart_info_combox_favorite layout, including an
 * AvatarImageView, a PrireRaBorderTextView, a Space, a LinearLayout, a FrameLayout and two views
 * kept as plain View. inflate attaches the layout to a caller-supplied parent and delegates to
 * bind on that parent, which becomes the root. bind resolves every view by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. As a result, every field of
 * an instance is non-null.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.newscard.item.PrireRaBorderTextView;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
  /**
   * The search root used by bind and the value returned from getRoot; for inflate it is the
   * parent, not the inflated layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * Declared as the custom PrireRaBorderTextView, so the view under bottom_00first_text must be
   * that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final PrireRaBorderTextView bottom00firstText;

  @NonNull
  public final ImageView bottomContainerAdlogo;

  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final LinearLayout btnFavorite;

  /**
   * ivCpLogo and ivFavStatus are kept as plain View, so their concrete class in the layout can
   * change without touching this binding.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivFavStatus;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Only bind calls this. The argument order must match the field list, and because several
   * parameters share a type (three TextViews, three Views counting rootView), a swapped pair would
   * still compile.
   */
  private PrireRaComboxFavoriteBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
      @NonNull TextView bottomSecondText, @NonNull LinearLayout btnFavorite,
      @NonNull View ivCpLogo, @NonNull View ivFavStatus, @NonNull TextView tvFavorite,
      @NonNull FrameLayout vgAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom00firstText = bottom00firstText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.btnFavorite = btnFavorite;
    this.ivCpLogo = ivCpLogo;
    this.ivFavStatus = ivFavStatus;
    this.tvFavorite = tvFavorite;
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at run time; a NullPointerException with message "parent" is
    // thrown before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent both the search root for bind and the view getRoot later
    // returns.
    inflater.inflate(R$layout.smart_info_combox_favorite, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Lookups run in declaration order; each one sets missingId first, so a break reports the view
    // that actually failed.
    missingId: {
      missingId = "avatar";
      // Because findViewById casts to the declared type, a non-AvatarImageView under this ID
      // raises ClassCastException here rather than the missing-view error.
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

      missingId = "btnFavorite";
      LinearLayout btnFavorite = rootView.findViewById(R$id.btnFavorite);
      if (btnFavorite == null) {
        break missingId;
      }

      missingId = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "ivFavStatus";
      View ivFavStatus = rootView.findViewById(R$id.ivFavStatus);
      if (ivFavStatus == null) {
        break missingId;
      }

      missingId = "tvFavorite";
      TextView tvFavorite = rootView.findViewById(R$id.tvFavorite);
      if (tvFavorite == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          btnFavorite, ivCpLogo, ivFavStatus, tvFavorite, vgAvatar);
    }
    // Only reached after a break. The message uses the field name, not the resource ID; for
    // example, a tree with avatar but no bottom_00first_text yields "Missing required view with
    // ID: bottom00firstText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
