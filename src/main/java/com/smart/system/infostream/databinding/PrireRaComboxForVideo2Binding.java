/*
 * Binds the seven child views of the smart_info_combox_for_video2 layout to typed public final
 * fields, so callers reach them without their own lookups. inflate puts the layout's contents
 * straight into a given parent and then passes that parent to bind, so the parent becomes the
 * binding's root. bind searches the root for every id in a fixed order. It builds an instance only
 * when all seven ids are found, and otherwise throws naming the first one that is missing. Fields
 * never change after construction.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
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

  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private PrireRaComboxForVideo2Binding(@NonNull View rootView,
      @NonNull PrireRaBorderTextView bottom00firstText, @NonNull ImageView bottomContainerAdlogo,
      @NonNull ImageView bottomContainerMislike, @NonNull Space bottomContainerPitLocation,
      @NonNull TextView bottomSecondText, @NonNull View ivPlayCount, @NonNull TextView tvRelation) {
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
    // @NonNull is not enforced at runtime, so a null parent is rejected here, before inflating,
    // with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed; bind then searches parent, and getRoot() returns parent itself.
    inflater.inflate(R.layout.smart_info_combox_for_video2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.bottom_00first_text;
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
      if (bottom00firstText == null) {
        break missingId;
      }

      id = R.id.bottom_container_adlogo;
      ImageView bottomContainerAdlogo = rootView.findViewById(id);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = R.id.bottom_container_mislike;
      ImageView bottomContainerMislike = rootView.findViewById(id);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      id = R.id.bottom_container_PitLocation;
      Space bottomContainerPitLocation = rootView.findViewById(id);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = rootView.findViewById(id);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = R.id.iv_play_count;
      View ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText, bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation, bottomSecondText, ivPlayCount, tvRelation);
    }
    // getResourceName gives the full package:type/entry name, so the message is readable. For
    // example, if only tvRelation is absent, the first six lookups succeed and the message names
    // the tvRelation id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
