/*
 * Binds four views of a small layout to typed, final fields: an avatar, its frame, a text view and
 * a plain view. bind throws a NullPointerException naming the first one it cannot find. inflate
 * adds the layout to a parent and binds that parent as the root.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

public final class PrireRaComboxTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView bottomFirstText;

  /**
   * Typed only as View; callers cast for anything more.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  /**
   * Private; bind supplies the arguments after checking each one.
   */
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
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // id is set before each lookup, so the throw reports the field that failed.
    missingId: {
      id = "avatar";
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = "bottomFirstText";
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = "ivCpLogo";
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      id = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo,
          vgAvatar);
    }
    // Example: a root with avatar but without bottom_first_text fails at the second lookup with a
    // message ending in bottomFirstText.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_combox_top, parent);
    // getRoot of the result returns parent itself, since binding starts there.
    return PrireRaComboxTopBinding.bind(parent);
  }
}
