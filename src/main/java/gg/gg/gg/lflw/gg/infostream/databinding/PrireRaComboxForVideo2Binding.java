/*
 * Binds the views of the smart_info_combox_for_video2 layout into final fields so callers can
 * reach them without their own lookups. inflate adds the layout's views straight into a
 * caller-supplied parent and then binds that parent, so the binding's root is the parent itself.
 * bind checks seven ids in a fixed order and throws on the first one it cannot find, so an
 * instance exists only when every field is non-null.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
  /**
   * After inflate this is the parent group that received the layout's children; after a direct
   * bind call it is whatever view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PrireRaBorderTextView bottom00firstText;

  @NonNull
  public final ImageView bottomContainerAdlogo;

  @NonNull
  public final ImageView bottomContainerMislike;

  @NonNull
  public final Space bottomContainerPitLocation;

  @NonNull
  public final TextView bottomSecondText;

  /**
   * Typed as a plain View, so this id can be given any view class in the layout without failing
   * the lookup.
   */
  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PrireRaComboxForVideo2Binding(@NonNull View rootView,
      @NonNull PrireRaBorderTextView bottom00firstText,
      @NonNull ImageView bottomContainerAdlogo, @NonNull ImageView bottomContainerMislike,
      @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomSecondText,
      @NonNull View ivPlayCount, @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.bottom00firstText = bottom00firstText;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
    this.bottomContainerPitLocation = bottomContainerPitLocation;
    this.bottomSecondText = bottomSecondText;
    this.ivPlayCount = ivPlayCount;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is not enforced by the language; the message names the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and does not hand back a separate
    // root, so the lookups that follow run on parent.
    inflater.inflate(R.layout.smart_info_combox_for_video2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup either succeeds and falls through to the next, or records a field name and
    // breaks out to the throw below; e.g. if bottomContainerMislike is absent, the first two
    // lookups succeed, missingId becomes "bottomContainerMislike", and the ids after it are never
    // checked.
    missingId: {
      id = R.id.bottom_00first_text;
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
      if (bottom00firstText == null) {
        missingId = "bottom00firstText";
        break missingId;
      }

      id = R.id.bottom_container_adlogo;
      ImageView bottomContainerAdlogo = rootView.findViewById(id);
      if (bottomContainerAdlogo == null) {
        missingId = "bottomContainerAdlogo";
        break missingId;
      }

      id = R.id.bottom_container_mislike;
      ImageView bottomContainerMislike = rootView.findViewById(id);
      if (bottomContainerMislike == null) {
        missingId = "bottomContainerMislike";
        break missingId;
      }

      id = R.id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        missingId = "bottomContainerPitLocation";
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = rootView.findViewById(id);
      if (bottomSecondText == null) {
        missingId = "bottomSecondText";
        break missingId;
      }

      id = R.id.iv_play_count;
      View ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
        missingId = "ivPlayCount";
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        missingId = "tvRelation";
        break missingId;
      }

      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomSecondText, ivPlayCount,
          tvRelation);
    }
    // This line is reached only by a break, so missingId is always set here; the message gives the
    // field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
