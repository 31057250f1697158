/*
 * Wraps seven views of one layout in typed, final fields. bind searches the given root for each ID
 * in a set order and throws a NullPointerException naming the first absent field. It builds the
 * holder only when every view exists. inflate attaches the layout to a parent first and then binds
 * the parent, making it the root.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as the custom bordered text view; a different view class under bottom_00first_text
   * would fail with ClassCastException in bind.
   */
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
   * Kept as a plain View, so callers must cast to use type-specific methods.
   */
  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final TextView tvRelation;

  /**
   * Reachable only from bind, which has already rejected nulls, so the non-null annotations hold
   * for every instance.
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
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // id always names the lookup in progress, which is what the throw after the block reports.
    missingId: {
      id = "bottom00firstText";
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        break missingId;
      }

      id = "bottomContainerAdlogo";
      ImageView bottomContainerAdlogo = rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = "bottomContainerMislike";
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      id = "bottomContainerPitLocation";
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        break missingId;
      }

      id = "bottomSecondText";
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = "ivPlayCount";
      // Looked up by the resource iv_play_count, while the field and the message use ivPlayCount.
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = "tvRelation";
      TextView tvRelation = rootView.findViewById(R$id.tvRelation);
      if (tvRelation == null) {
        break missingId;
      }

      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText,
          bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
          bottomSecondText, ivPlayCount, tvRelation);
    }
    // Example: a root lacking only tvRelation passes the first six checks and fails here with a
    // message ending in tvRelation.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, with the message parent.
    Objects.requireNonNull(parent, "parent");
    // The returned view is ignored; the two-argument call attaches the inflated content to parent.
    inflater.inflate(R$layout.smart_info_combox_for_video2, parent);
    // bind gets the parent rather than a view from the layout, so getRoot on the result returns
    // parent.
    return PrireRaComboxForVideo2Binding.bind(parent);
  }
}
