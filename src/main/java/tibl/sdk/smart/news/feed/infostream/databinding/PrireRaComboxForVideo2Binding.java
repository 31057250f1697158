/*
 * Binds the seven child views of the smart_info_combox_for_video2 layout, using the custom
 * PrireRaBorderTextView, two ImageViews, a Space, two TextViews and one plain View. inflate
 * attaches that layout to the given parent and calls bind on the parent. bind resolves each view
 * by ID in declaration order and throws a NullPointerException naming the first field it cannot
 * find. A returned binding therefore never holds a null view.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
  /**
   * After inflate this holds the parent group, since the layout is attached to it and bind is
   * called on it.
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
   * Kept as plain View, so the layout may use any view class under iv_play_count; callers must
   * cast to reach subclass methods.
   */
  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private; instances exist only after bind has confirmed all seven views, so each field is safe
   * to dereference.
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
    // The annotation alone does not stop a null at run time; this check fails fast with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent, so bind must
    // search parent rather than a returned child.
    inflater.inflate(R$layout.smart_info_combox_for_video2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping construction
    // entirely.
    missingId: {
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
      // The generic findViewById cast means a non-ImageView under bottom_container_mislike throws
      // ClassCastException at this assignment.
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      missingId = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      missingId = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      missingId = "ivPlayCount";
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        break missingId;
      }

      missingId = "tvRelation";
      TextView tvRelation = rootView.findViewById(R$id.tvRelation);
      if (tvRelation == null) {
        break missingId;
      }

      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomSecondText, ivPlayCount,
          tvRelation);
    }
    // Reports the first missing view in lookup order by field name; for example, a tree lacking
    // iv_play_count but holding everything before it gives "Missing required view with ID:
    // ivPlayCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
