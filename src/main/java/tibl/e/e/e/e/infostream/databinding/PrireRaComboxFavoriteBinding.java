/*
 * Collects, after one search, typed references to eleven views of a single layout, among them
 * custom avatar and bordered-text widgets. bind looks each one up under the given root in a fixed
 * order and throws a NullPointerException naming the first field it cannot find. Only a complete
 * set reaches the private constructor. inflate places the layout's views inside the caller's
 * parent and binds against that parent, so getRoot returns the parent. The fields are public and
 * final, so holders read them directly but cannot replace them.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.PrireRaBorderTextView;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it equals the parent when the instance came from inflate.
   */
  @NonNull
  private final View rootView;

  /**
   * Must really be an AvatarImageView: a view of another class under this ID makes the assignment
   * in bind throw ClassCastException instead of the missing-view error.
   */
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
   * Only bind calls this, after confirming each argument is non-null.
   */
  private PrireRaComboxFavoriteBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
      @NonNull TextView bottomSecondText, @NonNull LinearLayout btnFavorite, @NonNull View ivCpLogo,
      @NonNull View ivFavStatus, @NonNull TextView tvFavorite, @NonNull FrameLayout vgAvatar) {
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
  public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // The labelled block lets any failed lookup jump straight to the throw below; control cannot
    // fall off its end, because the last statement inside returns.
    missingId: {
      id = "avatar";
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = "bottom00firstText";
      // The field name differs from the resource name bottom_00first_text; the error message
      // reports the field name, not the resource name.
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      id = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo = rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = "btnFavorite";
      LinearLayout btnFavorite = rootView.findViewById(R$id.btnFavorite);
      if (btnFavorite == null) {
        break missingId;
      }

      id = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      id = "ivFavStatus";
      View ivFavStatus = rootView.findViewById(R$id.ivFavStatus);
      if (ivFavStatus == null) {
        break missingId;
      }

      id = "tvFavorite";
      TextView tvFavorite = rootView.findViewById(R$id.tvFavorite);
      if (tvFavorite == null) {
        break missingId;
      }

      id = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
          bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          btnFavorite, ivCpLogo, ivFavStatus, tvFavorite, vgAvatar);
    }
    // Example: if all lookups through btnFavorite succeed but ivCpLogo is null, this throws with a
    // message ending in ivCpLogo, and ivFavStatus, tvFavorite and vgAvatar are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent when no container is given, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Adds the views to parent as its children instead of returning a detached tree; the returned
    // view is ignored.
    inflater.inflate(R$layout.smart_info_combox_favorite, parent);
    // Lookups start at parent, so they can also match views that were in parent before this call.
    return PrireRaComboxFavoriteBinding.bind(parent);
  }
}
