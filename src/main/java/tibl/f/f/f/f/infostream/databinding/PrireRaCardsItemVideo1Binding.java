/*
 * Binds the views of a video card layout, built around a SmartVideoView player, to typed fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks ten views by id
 * in a fixed order, then either constructs an immutable holder with all of them or throws an
 * exception naming the first missing one. The constructor is private, so bind is the only path
 * that creates an instance, and each public field is therefore non-null.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxTop;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCardsItemVideo1Binding implements ViewBinding {
  /**
   * This holds the view that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the root itself carries this id, this field and rootView refer to the same view, since
   * findViewById also matches the view it is called on.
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
   * Only bind calls this constructor, and only after all ten lookups have returned non-null views.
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
    // With no parent and attach set to false, the inflated view gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hard-coded to false so the parent contributes layout params only. Attaching, if
    // requested, is done by addView after inflation.
    View root = inflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException, so the parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideo1Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step assigns id, searches rootView and its subtree, and on a null result stores the
    // field name and leaves this block. The first missing view ends the search, so at most one
    // name is ever reported.
    missingId: {
      id = R.id.card_item_video_background_layout;
      LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(id);
      if (cardItemVideoBackgroundLayout == null) {
        missingName = "cardItemVideoBackgroundLayout";
        break missingId;
      }

      id = R.id.cards_item_videoplayer;
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        missingName = "cardsItemVideoplayer";
        break missingId;
      }

      id = R.id.cards_video_app_name;
      TextView cardsVideoAppName = rootView.findViewById(id);
      if (cardsVideoAppName == null) {
        missingName = "cardsVideoAppName";
        break missingId;
      }

      id = R.id.cards_video_bottom_layout;
      RelativeLayout cardsVideoBottomLayout = rootView.findViewById(id);
      if (cardsVideoBottomLayout == null) {
        missingName = "cardsVideoBottomLayout";
        break missingId;
      }

      id = R.id.cards_video_download_layout;
      DownloadLayout cardsVideoDownloadLayout = rootView.findViewById(id);
      if (cardsVideoDownloadLayout == null) {
        missingName = "cardsVideoDownloadLayout";
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        missingName = "comBox";
        break missingId;
      }

      id = R.id.comBoxTop;
      ComBoxTop comBoxTop = rootView.findViewById(id);
      if (comBoxTop == null) {
        missingName = "comBoxTop";
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        missingName = "flTitle";
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      id = R.id.vpBottomAd;
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        missingName = "vpBottomAd";
        break missingId;
      }

      // The root must be a LinearLayout; if it is not, this cast throws ClassCastException even
      // though every lookup succeeded.
      return new PrireRaCardsItemVideo1Binding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, comBoxTop, flTitle, tvTitle,
          vpBottomAd);
    }
    // Only a break reaches this line, so missingName is always assigned. For example, a layout
    // lacking vpBottomAd throws with the message "Missing required view with ID: vpBottomAd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
