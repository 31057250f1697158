/*
 * Holds typed references to four views under one root view: an AvatarImageView, a TextView, a
 * plain View and a FrameLayout. inflate adds the smart_info_combox_top layout's views into a
 * parent and calls bind on that parent. bind either returns a complete instance or throws naming
 * the first missing id.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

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

  /**
   * Stops at the first id missing from rootView's tree. Example: if bottom_first_text is absent,
   * id becomes "bottomFirstText" and ivCpLogo and vgAvatar are never looked up.
   */
  @NonNull
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      AvatarImageView avatar = (AvatarImageView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        id = "avatar";
        break missingId;
      }

      TextView bottomFirstText = (TextView) rootView.findViewById(R.id.bottom_first_text);
      if (bottomFirstText == null) {
        id = "bottomFirstText";
        break missingId;
      }

      // Plain View with no cast, so any widget type under this id is accepted.
      View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
      if (ivCpLogo == null) {
        id = "ivCpLogo";
        break missingId;
      }

      FrameLayout vgAvatar = (FrameLayout) rootView.findViewById(R.id.vgAvatar);
      if (vgAvatar == null) {
        id = "vgAvatar";
        break missingId;
      }

      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo, vgAvatar);
    }
    // The message names the field, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time, because @NonNull is not checked there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views attach to parent, which then becomes the binding's root, so an earlier view with
    // the same id may be the one found.
    inflater.inflate(R.layout.smart_info_combox_top, parent);
    return bind(parent);
  }
}
