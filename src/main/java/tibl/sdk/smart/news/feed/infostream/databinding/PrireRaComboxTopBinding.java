/*
 * Binds the four child views of the smart_info_combox_top layout: an AvatarImageView, the
 * FrameLayout vgAvatar, a TextView and one plain View. inflate attaches the layout to a parent and
 * binds against that parent. bind stops at the first missing ID with a NullPointerException naming
 * that field.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

public final class PrireRaComboxTopBinding implements ViewBinding {
  /**
   * Holds the parent group after inflate, because bind is called on the parent the layout was
   * attached to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  private PrireRaComboxTopBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull TextView bottomFirstText, @NonNull View ivCpLogo, @NonNull FrameLayout vgAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomFirstText = bottomFirstText;
    this.ivCpLogo = ivCpLogo;
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not guard at run time; a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes the new views part of its subtree, which bind then searches.
    inflater.inflate(R$layout.smart_info_combox_top, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // A null lookup breaks out of this labeled block, skipping the return and reaching the throw.
    missingId: {
      missingId = "avatar";
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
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

      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo, vgAvatar);
    }
    // For example, if avatar and bottom_first_text resolve but ivCpLogo does not, the message ends
    // in "ivCpLogo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
