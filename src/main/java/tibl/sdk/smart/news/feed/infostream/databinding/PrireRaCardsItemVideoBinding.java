/*
 * Keeps typed references to the nine child views of a card layout built around a SmartVideoView,
 * with a title, app name, bottom layout, DownloadLayout, comBox and VideoBottomAdFrameLayout.
 * Inflating creates the tree from its layout resource and passes it to bind. bind looks each child
 * up by ID in a fixed order and constructs the binding only when all nine are present. Otherwise
 * it throws, naming the first one missing. getRoot returns the LinearLayout root.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.download.DownloadLayout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCardsItemVideoBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the supplied view to LinearLayout, so the layout's
   * root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardItemVideoBackgroundLayout;

  @NonNull
  public final SmartVideoView cardsItemVideoplayer;

  @NonNull
  public final TextView cardsVideoAppName;

  @NonNull
  public final RelativeLayout cardsVideoBottomLayout;

  @NonNull
  public final DownloadLayout cardsVideoDownloadLayout;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  private PrireRaCardsItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardItemVideoBackgroundLayout,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull TextView cardsVideoAppName,
      @NonNull RelativeLayout cardsVideoBottomLayout,
      @NonNull DownloadLayout cardsVideoDownloadLayout, @NonNull ComBoxView comBox,
      @NonNull FrameLayout flTitle, @NonNull TextView tvTitle,
      @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.cardItemVideoBackgroundLayout = cardItemVideoBackgroundLayout;
    this.cardsItemVideoplayer = cardsItemVideoplayer;
    this.cardsVideoAppName = cardsVideoAppName;
    this.cardsVideoBottomLayout = cardsVideoBottomLayout;
    this.cardsVideoDownloadLayout = cardsVideoDownloadLayout;
    this.comBox = comBox;
    this.flTitle = flTitle;
    this.tvTitle = tvTitle;
    this.vpBottomAd = vpBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the inflated root. addView does the attaching, so
    // a true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R$layout.smart_info_cards_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Every failed lookup jumps out of this labeled block to the throw below. The return inside is
    // reached only after all nine views are found.
    missingId: {
      missingId = "cardItemVideoBackgroundLayout";
      // findViewById also tests rootView itself, so when the root carries this ID, the field and
      // rootView are the same object.
      LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(R$id.card_item_video_background_layout);
      if (cardItemVideoBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(R$id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingId = "cardsVideoAppName";
      TextView cardsVideoAppName = rootView.findViewById(R$id.cards_video_app_name);
      if (cardsVideoAppName == null) {
        break missingId;
      }

      missingId = "cardsVideoBottomLayout";
      RelativeLayout cardsVideoBottomLayout = rootView.findViewById(R$id.cards_video_bottom_layout);
      if (cardsVideoBottomLayout == null) {
        break missingId;
      }

      missingId = "cardsVideoDownloadLayout";
      DownloadLayout cardsVideoDownloadLayout = rootView.findViewById(R$id.cards_video_download_layout);
      if (cardsVideoDownloadLayout == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      // These ID lookups match those in PrireRaCardsItemVideo1Binding, which adds a comBoxTop
      // check. A tree that passes that class's bind also passes this one.
      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R$id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R$id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout, even after every
      // child lookup succeeded.
      return new PrireRaCardsItemVideoBinding((LinearLayout) rootView, cardItemVideoBackgroundLayout,
          cardsItemVideoplayer, cardsVideoAppName, cardsVideoBottomLayout, cardsVideoDownloadLayout,
          comBox, flTitle, tvTitle, vpBottomAd);
    }
    // Lookups stop at the first miss. If comBox and tvTitle are both absent, the message is
    // "Missing required view with ID: comBox". The reported name is the field name, not the
    // resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
