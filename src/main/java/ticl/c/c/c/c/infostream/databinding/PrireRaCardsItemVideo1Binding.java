/*
 * Gives typed access to the ten children of a video card layout, among them a SmartVideoView, a
 * DownloadLayout, title views, a VideoBottomAdFrameLayout and both a ComBoxView and a ComBoxTop.
 * The inflate overloads build the hierarchy from the layout resource and pass its root to bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves the children by id in
 * declaration order and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing one. The layout root must be a LinearLayout, since
 * bind casts it.
 */
package ticl.c.c.c.c.infostream.databinding;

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

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.download.DownloadLayout;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxTop;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;
import ticl.c.c.c.c.infostream.newscard.view.VideoBottomAdFrameLayout;

/**
 * All fields are final and set once in the private constructor, so a binding always refers to the
 * views it was built from.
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

  /**
   * comBoxTop has its own id separate from comBox, so both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ComBoxTop comBoxTop;

  @NonNull
  public final FrameLayout flTitle;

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
    // Inflates detached and without a parent, so the root's XML layout params are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, which bind needs;
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
    // parent is @Nullable, but when attachToParent is true it must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A break from this labelled block skips the return and lands on the throw, carrying the name
    // set just before the failed lookup.
    missingId: {
      missingId = "cardItemVideoBackgroundLayout";
      LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(R.id.card_item_video_background_layout);
      if (cardItemVideoBackgroundLayout == null) {
        break missingId;
      }

      missingId = "cardsItemVideoplayer";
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given the root of a different layout.
      return new PrireRaCardsItemVideo1Binding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, comBoxTop, flTitle, tvTitle,
          vpBottomAd);
    }
    // Lookups stop at the first null, so only one name is reported; if both flTitle and tvTitle
    // are absent, the message ends in flTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
