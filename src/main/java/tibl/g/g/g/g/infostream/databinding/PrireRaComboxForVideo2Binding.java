/*
 * Maps the smart_info_combox_for_video2 layout onto seven typed fields. Unlike the other video
 * binding, it has no avatar or logo and adds tvRelation. inflate attaches the layout to a given
 * parent and binds that parent, while bind works on any tree already holding these ids. bind
 * returns an instance only after all seven lookups succeed; otherwise it throws a
 * NullPointerException naming the first field it could not find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.PrireRaBorderTextView;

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
   * Private construction keeps bind as the single entry point, so the seven fields are never null.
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
    // The explicit check turns a null parent into an immediate NullPointerException with the
    // message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflates into parent and attaches the result, so the following bind(parent) finds the
    // new views inside parent's subtree.
    inflater.inflate(R$layout.smart_info_combox_for_video2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing names the exception.
    String missingId;
    missingId: {
      // A view found under this id that is not a PrireRaBorderTextView makes the assignment throw
      // ClassCastException instead of reaching the missing-view path.
      PrireRaBorderTextView bottom00firstText = rootView.findViewById(R$id.bottom_00first_text);
      if (bottom00firstText == null) {
        missingId = "bottom00firstText";
        break missingId;
      }
      ImageView bottomContainerAdlogo = rootView.findViewById(R$id.bottom_container_adlogo);
      if (bottomContainerAdlogo == null) {
        missingId = "bottomContainerAdlogo";
        break missingId;
      }
      ImageView bottomContainerMislike = rootView.findViewById(R$id.bottom_container_mislike);
      if (bottomContainerMislike == null) {
        missingId = "bottomContainerMislike";
        break missingId;
      }
      // The layout must place a Space under this id. It is checked like the others, so a tree
      // without it cannot be bound at all.
      Space bottomContainerPitLocation = rootView.findViewById(R$id.bottom_container_PitLocation);
      if (bottomContainerPitLocation == null) {
        missingId = "bottomContainerPitLocation";
        break missingId;
      }
      TextView bottomSecondText = rootView.findViewById(R$id.bottom_second_text);
      if (bottomSecondText == null) {
        missingId = "bottomSecondText";
        break missingId;
      }
      View ivPlayCount = rootView.findViewById(R$id.iv_play_count);
      if (ivPlayCount == null) {
        missingId = "ivPlayCount";
        break missingId;
      }
      TextView tvRelation = rootView.findViewById(R$id.tvRelation);
      if (tvRelation == null) {
        missingId = "tvRelation";
        break missingId;
      }
      return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText, bottomContainerAdlogo,
          bottomContainerMislike, bottomContainerPitLocation, bottomSecondText, ivPlayCount,
          tvRelation);
    }
    // Only a break from the labelled block leads here, and each break has already set missingId.
    // For example, a tree lacking iv_play_count and tvRelation fails with "Missing required view
    // with ID: ivPlayCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
