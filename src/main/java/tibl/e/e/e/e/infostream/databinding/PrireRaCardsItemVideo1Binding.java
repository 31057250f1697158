/*
 * Binds the views of a video card layout to typed final fields: the player, a title frame and
 * text, an app name, a bottom layout, a download control, a bottom ad frame, a ComBoxView and a
 * ComBoxTop. inflate builds the layout, optionally adds it to a parent and hands the root to bind.
 * bind checks ten required ids in a fixed order and throws with the name of the first one absent.
 * The root must be a LinearLayout for the final cast to succeed. No lookup is cached, so each bind
 * call searches the tree again.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.download.DownloadLayout;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxTop;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;
import tibl.e.e.e.e.infostream.newscard.view.VideoBottomAdFrameLayout;

/**
 * Only bind creates instances, so each field is non-null from construction onward.
 */
public final class PrireRaCardsItemVideo1Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the root's type, and findViewById checks the root's own id first, so this field and
   * rootView may be one view.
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

  /**
   * This is the one field not in PrireRaCardsItemVideoBinding, so a root without this id fails
   * here while its other nine ids may still bind there.
   */
  @NonNull
  public final ComBoxTop comBoxTop;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Assigns each reference unchanged; the null checks happen in bind before this is called.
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

  /**
   * Inflates with no parent, so layout_* attributes on the root element are not applied until the
   * caller adds the view with its own params.
   */
  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the add stays under
    // the explicit branch below.
    View root = inflater.inflate(R$layout.smart_info_cards_item_video1, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after any addView, leaving the inflated view attached to
    // the parent.
    return bind(root);
  }

  /**
   * Lookups search the whole subtree of rootView, so the views need not be direct children, and
   * the first match findViewById reaches for each id is used.
   */
  @NonNull
  public static PrireRaCardsItemVideo1Binding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out
    // and is reported by that name.
    String missingId;
    missingId: {
      missingId = "cardItemVideoBackgroundLayout";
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

      // A ComBoxView is found under comBox before this; the two lookups use different ids, so one
      // view cannot fill both fields unless its type fits both.
      missingId = "comBoxTop";
      ComBoxTop comBoxTop = rootView.findViewById(R$id.comBoxTop);
      if (comBoxTop == null) {
        break missingId;
      }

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

      // All ten lookups passed; only now is rootView cast, so a non-LinearLayout root fails with
      // ClassCastException rather than a missing-id message.
      return new PrireRaCardsItemVideo1Binding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, comBoxTop, flTitle, tvTitle,
          vpBottomAd);
    }
    // missingId names the lookup that broke out; for example, a tree lacking only vpBottomAd
    // yields the message ending "vpBottomAd" after nine successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
