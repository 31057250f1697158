/*
 * Binds four views of the smart_info_combox_top layout (avatar, avatar frame, a text line and a
 * logo view) into final fields. inflate merges the layout into a non-null parent and then binds
 * that parent. bind checks the four ids in order and throws a NullPointerException naming the
 * first missing field, so a returned binding has no null fields.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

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

  @NonNull
  public static PrireRaComboxTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would reach the inflater; this way the caller gets an error
    // that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_combox_top, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Breaking out of this labelled block skips the constructor call and goes straight to the
    // throw; e.g. a missing ivCpLogo reports "ivCpLogo" after avatar and bottomFirstText were
    // found.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        missingId = "avatar";
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = rootView.findViewById(id);
      if (bottomFirstText == null) {
        missingId = "bottomFirstText";
        break missingId;
      }

      id = R.id.ivCpLogo;
      View ivCpLogo = rootView.findViewById(id);
      if (ivCpLogo == null) {
        missingId = "ivCpLogo";
        break missingId;
      }

      id = R.id.vgAvatar;
      // The lookup also covers nested children, so vgAvatar may sit at any depth below rootView.
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        missingId = "vgAvatar";
        break missingId;
      }

      return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo, vgAvatar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
