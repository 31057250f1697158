/*
 * Binds the video card layout to typed fields: the player view, the title frame and its text, the
 * app name, the bottom layout with its download layout, the bottom ad frame, and both combo boxes.
 * The inflate overloads build the tree from the video1 layout and pass its root to bind. bind
 * resolves the ten required children in a fixed order and returns a holder only when every one is
 * found. Callers then work with the card through the public fields, which are final and set once
 * in the constructor.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.download.DownloadLayout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxTop;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.VideoBottomAdFrameLayout;

/**
 * Holds the views of the video card layout that has a top combo box. It differs from
 * PrireRaCardsItemVideoBinding only by the extra comBoxTop field, which is required here.
 */
public final class PrireRaCardsItemVideo1Binding implements ViewBinding {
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
  public final ComBoxTop comBoxTop;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Only bind calls this, after each of the ten views has been found, so no field of a constructed
   * holder is null.
   */
  private PrireRaCardsItemVideo1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardItemVideoBackgroundLayout,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull TextView cardsVideoAppName,
      @NonNull RelativeLayout cardsVideoBottomLayout,
      @NonNull DownloadLayout cardsVideoDownloadLayout, @NonNull ComBoxView comBox,
      @NonNull ComBoxTop comBoxTop, @NonNull FrameLayout flTitle, @NonNull TextView tvTitle,
      @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.cardItemVideoBackgroundLayout = cardItemVideoBackgroundLayout;
    this.cardsItemVideoplayer = cardsItemVideoplayer;
    this.cardsVideoAppName = cardsVideoAppName;
    this.cardsVideoBottomLayout = cardsVideoBottomLayout;
    this.cardsVideoDownloadLayout = cardsVideoDownloadLayout;
    this.comBox = comBox;
    this.comBoxTop = comBoxTop;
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
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller receives a detached root and must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root instead of the parent.
    // Attaching is then done manually, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R$layout.smart_info_cards_item_video1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. For example, if both
      // cardsVideoAppName and vpBottomAd are absent, the exception names cardsVideoAppName.
      id = R$id.card_item_video_background_layout;
      missingId = "cardItemVideoBackgroundLayout";
      LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(id);
      if (cardItemVideoBackgroundLayout == null) {
        break missingId;
      }

      id = R$id.cards_item_videoplayer;
      missingId = "cardsItemVideoplayer";
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type on assignment. A view that has this id but a different class therefore throws
      // ClassCastException instead of producing the missing-view message.
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      id = R$id.cards_video_app_name;
      missingId = "cardsVideoAppName";
      TextView cardsVideoAppName = rootView.findViewById(id);
      if (cardsVideoAppName == null) {
        break missingId;
      }

      id = R$id.cards_video_bottom_layout;
      missingId = "cardsVideoBottomLayout";
      RelativeLayout cardsVideoBottomLayout = rootView.findViewById(id);
      if (cardsVideoBottomLayout == null) {
        break missingId;
      }

      id = R$id.cards_video_download_layout;
      missingId = "cardsVideoDownloadLayout";
      DownloadLayout cardsVideoDownloadLayout = rootView.findViewById(id);
      if (cardsVideoDownloadLayout == null) {
        break missingId;
      }

      id = R$id.comBox;
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // This is the one lookup PrireRaCardsItemVideoBinding does not make. A layout without
      // comBoxTop fails to bind here while it would still bind there.
      id = R$id.comBoxTop;
      missingId = "comBoxTop";
      ComBoxTop comBoxTop = rootView.findViewById(id);
      if (comBoxTop == null) {
        break missingId;
      }

      id = R$id.flTitle;
      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R$id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R$id.vpBottomAd;
      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a LinearLayout fails here
      // even when all ten children were found.
      return new PrireRaCardsItemVideo1Binding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, comBoxTop, flTitle, tvTitle,
          vpBottomAd);
    }
    // Only a break reaches this line, so missingId always holds the name of the child whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
