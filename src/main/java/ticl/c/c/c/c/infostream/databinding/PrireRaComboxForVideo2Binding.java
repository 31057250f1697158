/*
 * Gives typed access to seven views of the smart_info_combox_for_video2 layout, among them a
 * PrireRaBorderTextView, two ImageViews, a Space and a plain View. inflate adds the layout's
 * content to a parent supplied by the caller and binds that parent, while bind can also be used on
 * a tree inflated elsewhere. Each id is resolved in declaration order and the first absent one
 * ends the lookup with an exception, so the constructor runs only once all seven are present.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
  /**
   * The view passed to bind; for instances built by inflate it is the caller's parent.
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
   * Kept as a plain View, so no cast is applied when it is looked up.
   */
  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private PrireRaComboxForVideo2Binding(@NonNull View rootView,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomSecondText, @NonNull View ivPlayCount,
      @NonNull TextView tvRelation) {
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
    // Guards the run-time null that @NonNull does not prevent; without it bind would receive null
    // and fail without naming the cause.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views under parent, so they are reachable from parent when bind
    // searches it.
    inflater.inflate(R$layout.smart_info_combox_for_video2, parent);
    // The search covers everything under parent, so an id that also appears in an earlier child of
    // parent resolves to that child first.
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    // missingId holds the field name of the view looked up last, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "bottom00firstText";
      PrireRaBorderTextView bottom00firstText =
          (PrireRaBorderTextView) rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      missingId = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo =
          (ImageView) rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      missingId = "bottomContainerMislike";
      ImageView bottomContainerMislike =
          (ImageView) rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      missingId = "bottomContainerPitLocation";
      // Throws ClassCastException if the view under this id is not a Space, rather than reporting
      // it missing.
      Space bottomContainerPitLocation =
          (Space) rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "bottomSecondText";
      TextView bottomSecondText = (TextView) rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      missingId = "ivPlayCount";
      // Field name ivPlayCount maps to id iv_play_count; the failure message uses the field name.
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        break missingId;
      }

      missingId = "tvRelation";
      TextView tvRelation = (TextView) rootView.findViewById(R$id.tvRelation);
      if (tvRelation == null) {
        break missingId;
      }

      // bottomContainerAdlogo and bottomContainerMislike are both ImageViews, so the argument
      // order must match the constructor exactly or they would be bound swapped without a compile
      // error.
      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
          bottomSecondText, ivPlayCount, tvRelation);
    }
    // E.g. a tree missing bottom_container_mislike but holding the other ids stops at the third
    // lookup, and the message is "Missing required view with ID: bottomContainerMislike"; later
    // ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
