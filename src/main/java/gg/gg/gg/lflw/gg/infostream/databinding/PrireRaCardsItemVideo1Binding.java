/*
 * Binds the video card layout, rooted in a LinearLayout, to typed references. inflate builds the
 * tree from the layout resource and passes it to bind. bind checks ten views in a fixed order,
 * from the background layout through the video player, app name, bottom and download layouts, the
 * two combo views and the title views, to the bottom ad frame. A failed lookup ends in an
 * exception naming that view; otherwise the private constructor stores all of them once in final
 * fields.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxTop;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCardsItemVideo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by its own ID, separate from the root LinearLayout.
   */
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
   * Each argument reaches here only after bind's null check, so no further validation is done.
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
    // The root is returned detached, and with no parent its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent only supplies layout parameters.
    // attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup and reported if it is missing.
    String missingId;
    // Each break leaves the block early and skips the lookups after it. The constructor runs only
    // when all ten views are present.
    missingId: {
      missingId = "cardItemVideoBackgroundLayout";
      LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(R.id.card_item_video_background_layout);
      if (cardItemVideoBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemVideoplayer";
      // The player view comes from an external video library and is typed only by this lookup's
      // target.
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(R.id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingId = "cardsVideoAppName";
      TextView cardsVideoAppName = rootView.findViewById(R.id.cards_video_app_name);
      if (cardsVideoAppName == null) {
        break missingId;
      }

      missingId = "cardsVideoBottomLayout";
      RelativeLayout cardsVideoBottomLayout = rootView.findViewById(R.id.cards_video_bottom_layout);
      if (cardsVideoBottomLayout == null) {
        break missingId;
      }

      missingId = "cardsVideoDownloadLayout";
      DownloadLayout cardsVideoDownloadLayout = rootView.findViewById(R.id.cards_video_download_layout);
      if (cardsVideoDownloadLayout == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxTop";
      // comBox and comBoxTop are separate IDs with separate types, and each must be present.
      ComBoxTop comBoxTop = rootView.findViewById(R.id.comBoxTop);
      if (comBoxTop == null) {
        break missingId;
      }

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R.id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The cast runs after every lookup. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new PrireRaCardsItemVideo1Binding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, comBoxTop, flTitle, tvTitle,
          vpBottomAd);
    }
    // Lookup order fixes the message. For example, if flTitle and vpBottomAd are both absent, the
    // text ends with "flTitle", because flTitle is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
