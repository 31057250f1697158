/*
 * Holds typed references to eleven views under one root view, including AvatarImageView and
 * PrireRaBorderTextView instances from this package tree, a Space, a LinearLayout, a FrameLayout
 * and two plain View fields. inflate puts the smart_info_combox_favorite layout's views into a
 * caller's parent and then calls bind on that parent. bind looks each required id up in a fixed
 * order and either returns a fully filled instance or throws at the first missing id. Because the
 * constructor is private and every field is final, an instance only ever comes from bind and its
 * references never change.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.PrireRaBorderTextView;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
  /**
   * Root that bind searched; when built through inflate this is the parent argument itself.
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
  public final Space bottomContainerPitLocation;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final LinearLayout btnFavorite;

  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final View ivFavStatus;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Only bind calls this, and only after every argument has been checked as non-null.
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

  /**
   * Each lookup covers rootView and everything beneath it, in the order the fields are declared.
   * The first null result sets id to that field's name and leaves the block, so later lookups are
   * skipped. Example: with avatar and bottom_00first_text present but bottom_container_adlogo
   * absent, the exception names "bottomContainerAdlogo".
   */
  @NonNull
  public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The cast to the project's AvatarImageView type fails with ClassCastException if a
      // different view class has this id.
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

      // Cast to Space, so a view with this id must be a Space or a subclass of it.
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

      LinearLayout btnFavorite = (LinearLayout) rootView.findViewById(R.id.btnFavorite);
      if (btnFavorite == null) {
        id = "btnFavorite";
        break missingId;
      }

      // Not cast, so any view class under this id satisfies the check.
      View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
      if (ivCpLogo == null) {
        id = "ivCpLogo";
        break missingId;
      }

      View ivFavStatus = rootView.findViewById(R.id.ivFavStatus);
      if (ivFavStatus == null) {
        id = "ivFavStatus";
        break missingId;
      }

      TextView tvFavorite = (TextView) rootView.findViewById(R.id.tvFavorite);
      if (tvFavorite == null) {
        id = "tvFavorite";
        break missingId;
      }

      FrameLayout vgAvatar = (FrameLayout) rootView.findViewById(R.id.vgAvatar);
      if (vgAvatar == null) {
        id = "vgAvatar";
        break missingId;
      }

      // All eleven ids were found, so the constructor receives no null argument.
      return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          btnFavorite, ivCpLogo, ivFavStatus, tvFavorite, vgAvatar);
    }
    // Reports the field name, such as "bottomFirstText", rather than the resource id
    // bottom_first_text.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time; this check fails fast before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root with no attach flag makes LayoutInflater attach the new views
    // directly to parent.
    inflater.inflate(R.layout.smart_info_combox_favorite, parent);
    // Binding on parent means getRoot returns parent, and an id already present elsewhere under
    // parent may be found first.
    return bind(parent);
  }
}
