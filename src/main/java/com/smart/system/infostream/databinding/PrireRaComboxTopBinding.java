/*
 * Binds the four child views of the smart_info_combox_top layout (an avatar, its FrameLayout
 * holder, a text view and a logo view) to typed final fields. inflate adds the layout's contents
 * into the parent and binds from that parent. bind succeeds only when all four ids are found
 * beneath the root; otherwise it reports the first missing one.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.AvatarImageView;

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

  /**
   * Private; instances come only from bind, after every view has been null-checked.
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
  public static PrireRaComboxTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so parent, not a new view, becomes the root.
    inflater.inflate(R.layout.smart_info_combox_top, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = rootView.findViewById(id);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = R.id.ivCpLogo;
      View ivCpLogo = rootView.findViewById(id);
      if (ivCpLogo == null) {
        break missingId;
      }

      id = R.id.vgAvatar;
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        break missingId;
      }

      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo, vgAvatar);
    }
    // The id held at the break names the missing view, for example the vgAvatar id when only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
