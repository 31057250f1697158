/*
 * Holds typed references to seven views under one root view: a PrireRaBorderTextView, two
 * ImageView fields, a Space, two TextView fields and one plain View. inflate adds the
 * smart_info_combox_for_video2 layout's views into a caller's parent and passes that parent to
 * bind. bind resolves each id in turn and either builds the instance or throws naming the first id
 * it could not find. Instances come only from bind through the private constructor, and the final
 * fields keep the same views afterwards.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
  /**
   * Root of every lookup; after inflate it is the parent that received the inflated views.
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

  @NonNull
  public final View ivPlayCount;

  @NonNull
  public final TextView tvRelation;

  /**
   * Called only from bind once all seven lookups have succeeded.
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

  /**
   * Resolves ids in the constructor's argument order and stops at the first one missing from
   * rootView's tree. Example: if only bottom_container_mislike is missing, the two earlier lookups
   * run, id becomes "bottomContainerMislike", and the later four are never attempted.
   */
  @NonNull
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // A view with this id that is not a PrireRaBorderTextView makes the cast throw
      // ClassCastException instead of reaching the null check.
      PrireRaBorderTextView bottom00firstText = (PrireRaBorderTextView) rootView.findViewById(R.id.bottom_00first_text);
      if (bottom00firstText == null) {
        id = "bottom00firstText";
        break missingId;
      }

      ImageView bottomContainerAdlogo = (ImageView) rootView.findViewById(R.id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        id = "bottomContainerAdlogo";
        break missingId;
      }

      ImageView bottomContainerMislike = (ImageView) rootView.findViewById(R.id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        id = "bottomContainerMislike";
        break missingId;
      }

      Space bottomContainerPitLocation = (Space) rootView.findViewById(R.id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        id = "bottomContainerPitLocation";
        break missingId;
      }

      TextView bottomSecondText = (TextView) rootView.findViewById(R.id.bottom_second_text);
      if (bottomSecondText == null) {
        id = "bottomSecondText";
        break missingId;
      }

      // Kept as a plain View, so no cast can fail here whatever widget carries this id.
      View ivPlayCount = rootView.findViewById(R.id.iv_play_count);
      if (ivPlayCount == null) {
        id = "ivPlayCount";
        break missingId;
      }

      TextView tvRelation = (TextView) rootView.findViewById(R.id.tvRelation);
      if (tvRelation == null) {
        id = "tvRelation";
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomSecondText, ivPlayCount,
          tvRelation);
    }
    // The message uses the field name, for example "ivPlayCount" for the resource iv_play_count.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks at run time what @NonNull only declares, so a null parent fails before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches the inflated views to the non-null parent because no attach flag is
    // given.
    inflater.inflate(R.layout.smart_info_combox_for_video2, parent);
    // The binding's root is parent itself; any view with the same id already under parent can be
    // returned instead of the new one.
    return bind(parent);
  }
}
