/*
 * Binds a layout that is inflated straight into a container the caller supplies, and keeps typed
 * references to its nine child views. Unlike the card bindings in this package, inflate needs a
 * parent. The layout's views are added to that parent, and the parent itself becomes the binding's
 * root, so getRoot returns the caller's container. bind searches the given view for each child in
 * a fixed order and throws, naming the first one it cannot find.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.newscard.item.PrireRaBorderTextView;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

/**
 * 信息流底部栏
 */
public final class PrireRaComboxBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts any container holding the child views.
   * After inflate, this is the parent the caller passed.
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
  public final ImageView bottomContainerMislike;

  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  private PrireRaComboxBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText, @NonNull View ivCpLogo,
      @NonNull FrameLayout vgAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom00firstText = bottom00firstText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.ivCpLogo = ivCpLogo;
    this.vgAvatar = vgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is an annotation and is not enforced at run time, so a null parent is rejected here
    // with a NullPointerException whose message is only "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no addView step follows and no
    // separate root view is kept.
    inflater.inflate(R$layout.smart_info_combox, parent);
    // Lookups then run over the whole parent, including any views it already held. If IDs repeat,
    // findViewById returns the first match it finds.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "avatar";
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

      missingId = "bottomContainerMislike";
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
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

      missingId = "ivCpLogo";
      // This view is typed only as View, so any view class carrying this ID passes the check.
      View ivCpLogo = rootView.findViewById(R$id.ivCpLogo);
      if (ivCpLogo == null) {
        break missingId;
      }

      missingId = "vgAvatar";
      FrameLayout vgAvatar = rootView.findViewById(R$id.vgAvatar);
      if (vgAvatar == null) {
        break missingId;
      }

      // No cast is made on rootView here, so once all nine lookups succeed, construction cannot
      // fail.
      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // Only the first missing name is reported. If both avatar and vgAvatar are absent, the message
    // is "Missing required view with ID: avatar". The name is the field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
