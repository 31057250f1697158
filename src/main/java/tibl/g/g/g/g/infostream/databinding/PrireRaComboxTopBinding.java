/*
 * Maps the smart_info_combox_top layout onto four typed fields: an avatar, its frame, a logo view
 * and one text line. inflate attaches the layout to a parent and binds that parent, and bind
 * checks all four ids before building the object.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.AvatarImageView;

public final class PrireRaComboxTopBinding implements ViewBinding {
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
      @NonNull TextView bottomFirstText, @NonNull View ivCpLogo,
      @NonNull FrameLayout vgAvatar) {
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
    // A null parent is rejected here with the message "parent", because the annotation is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views to parent, so bind(parent) looks them up inside parent's
    // subtree.
    inflater.inflate(R$layout.smart_info_combox_top, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing names the exception.
    String missingId;
    missingId: {
      // A view under this id that is not an AvatarImageView throws ClassCastException here instead
      // of being reported as missing.
      AvatarImageView avatar = rootView.findViewById(R$id.avatar);
      if (avatar == null) {
        missingId = "avatar";
        break missingId;
      }
      TextView bottomFirstText = rootView.findViewById(R$id.bottom_first_text);
      if (bottomFirstText == null) {
        missingId = "bottomFirstText";
        break missingId;
      }
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        missingId = "ivCpLogo";
        break missingId;
      }
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        missingId = "vgAvatar";
        break missingId;
      }
      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo, vgAvatar);
    }
    // For example, a tree with avatar and bottom_first_text but lacking ivCpLogo and vgAvatar
    // fails with "Missing required view with ID: ivCpLogo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
