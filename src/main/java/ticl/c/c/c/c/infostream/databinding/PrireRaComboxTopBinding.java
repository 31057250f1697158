/*
 * Gives typed access to four views of the smart_info_combox_top layout: an AvatarImageView, a
 * TextView, a plain View and a FrameLayout. inflate adds the layout's content to the caller's
 * parent and binds that parent, while bind resolves each id in turn and throws for the first one
 * missing.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

public final class PrireRaComboxTopBinding implements ViewBinding {
  /**
   * The view given to bind; for inflate it is the caller's parent.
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
    // Rejects a null parent up front, since @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent so bind can find it by searching parent.
    inflater.inflate(R$layout.smart_info_combox_top, parent);
    // Any child of parent already carrying one of these ids is visited first and may be bound
    // instead of the new view.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view looked up last, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "avatar";
      AvatarImageView avatar = (AvatarImageView) rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "bottomFirstText";
      TextView bottomFirstText = (TextView) rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        break missingId;
      }

      missingId = "ivCpLogo";
      // Plain View, so only a null result can fail this lookup.
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = (FrameLayout) rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo,
          vgAvatar);
    }
    // E.g. a tree missing ivCpLogo passes the first two lookups and fails the third, giving the
    // message "Missing required view with ID: ivCpLogo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
