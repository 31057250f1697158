/*
 * Binds the views of the combox layout to typed fields. inflate adds the layout's content directly
 * into a caller-supplied container and binds against that container, so the binding has no root
 * view of its own. bind looks up nine views by id in a fixed order. It then returns a holder for
 * all of them, or throws naming the first one absent.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.PrireRaBorderTextView;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

public final class PrireRaComboxBinding implements ViewBinding {
  /**
   * This is a plain View, and bind applies no cast, so any view (such as the parent container from
   * inflate) can serve as root.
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

  /**
   * This field is typed as plain View, so callers must cast it themselves to use anything beyond
   * View methods.
   */
  @NonNull
  public final View ivCpLogo;

  @NonNull
  public final FrameLayout vgAvatar;

  private PrireRaComboxBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText,
      @NonNull View ivCpLogo, @NonNull FrameLayout vgAvatar) {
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

  /**
   * There is no overload without a parent, because this layout is always inflated into an existing
   * container.
   */
  @NonNull
  public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", instead of letting the
    // inflater receive a null root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the inflated content to parent, so
    // no separate addView is needed.
    inflater.inflate(R.layout.smart_info_combox, parent);
    // Binds against parent rather than the inflated view, so getRoot later returns the container
    // the caller passed in. If that container already held views with these ids, findViewById may
    // return one of those earlier matches instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets id, searches rootView and its subtree, and on null stores the field name and
    // breaks out. The first missing view stops the chain.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        missingName = "avatar";
        break missingId;
      }

      id = R.id.bottom_00first_text;
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
      if (bottom00firstText == null) {
        missingName = "bottom00firstText";
        break missingId;
      }

      id = R.id.bottom_container_adlogo;
      ImageView bottomContainerAdlogo = rootView.findViewById(id);
      if (bottomContainerAdlogo == null) {
        missingName = "bottomContainerAdlogo";
        break missingId;
      }

      id = R.id.bottom_container_mislike;
      ImageView bottomContainerMislike = rootView.findViewById(id);
      if (bottomContainerMislike == null) {
        missingName = "bottomContainerMislike";
        break missingId;
      }

      id = R.id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        missingName = "bottomContainerPitLocation";
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = rootView.findViewById(id);
      if (bottomFirstText == null) {
        missingName = "bottomFirstText";
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = rootView.findViewById(id);
      if (bottomSecondText == null) {
        missingName = "bottomSecondText";
        break missingId;
      }

      id = R.id.ivCpLogo;
      View ivCpLogo = rootView.findViewById(id);
      if (ivCpLogo == null) {
        missingName = "ivCpLogo";
        break missingId;
      }

      id = R.id.vgAvatar;
      FrameLayout vgAvatar = rootView.findViewById(id);
      if (vgAvatar == null) {
        missingName = "vgAvatar";
        break missingId;
      }

      // No cast is applied to rootView, so unlike a typed root, any View passes here.
      return new PrireRaComboxBinding(rootView, avatar, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomFirstText, bottomSecondText,
          ivCpLogo, vgAvatar);
    }
    // Only a break leads here, so missingName is always set. For example, a missing avatar view
    // yields "Missing required view with ID: avatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
