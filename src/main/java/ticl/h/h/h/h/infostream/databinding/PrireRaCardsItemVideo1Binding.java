/*
 * Binds the smart_info_cards_item_video1 layout, a video card with player, title, app name,
 * download area, bottom ad frame and two ComBox views, to one object with a final typed field for
 * each view. inflate builds the view tree and hands its root to bind. bind looks up all ten
 * children in a fixed order, then either returns a complete binding or throws naming the first
 * absent one. getRoot exposes the LinearLayout root so the card can be placed in a container.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.SmartVideoView;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxTop;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.newscard.view.VideoBottomAdFrameLayout;

/**
 * Holds the views of smart_info_cards_item_video1. It matches PrireRaCardsItemVideoBinding
 * except that comBoxTop is also required, so a layout without that view fails in bind.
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

  /**
   * The title text is bound separately from its FrameLayout container flTitle, so the text view
   * and its frame are two distinct fields.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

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
    // Passes a null parent and false, so the returned card has no container layout params and must
    // be added to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the card itself; a given parent
    // only supplies layout params at this step.
    View root = inflater.inflate(R$layout.smart_info_cards_item_video1, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    // missingId is set just before each lookup. For example, if comBox is found but comBoxTop is
    // not, the break leaves missingId as "comBoxTop" and the throw below reports that name.
    missingId: {
      id = R$id.card_item_video_background_layout;
      missingId = "cardItemVideoBackgroundLayout";
      LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(id);
      if (cardItemVideoBackgroundLayout == null) {
        break missingId;
      }

      id = R$id.cards_item_videoplayer;
      missingId = "cardsItemVideoplayer";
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

      // A layout without this view stops here, and the lookups for flTitle, tvTitle and vpBottomAd
      // are never attempted.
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

      // All ten views were found. The cast requires the root to be a LinearLayout, otherwise
      // ClassCastException is thrown rather than the missing-view error.
      return new PrireRaCardsItemVideo1Binding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, comBoxTop, flTitle, tvTitle,
          vpBottomAd);
    }
    // Only a break reaches this line; the message ends with the field name held in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
