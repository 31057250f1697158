/*
 * Binds the views of a video card layout, built around a SmartVideoView player, to typed fields.
 * The inflate overloads inflate the layout and forward its root to bind. bind looks up nine views
 * in a fixed order, and either wraps them in an immutable holder or throws naming the first view
 * not found. Because instances come only from bind, every public field is guaranteed non-null.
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
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCardsItemVideoBinding implements ViewBinding {
  /**
   * This is the root view passed to bind, narrowed to LinearLayout; getRoot hands it back as is.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the root view itself has this id, this field and rootView are the same object, since
   * findViewById checks the receiver before its children.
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
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Private, so instances exist only after bind has confirmed all nine views are present.
   */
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
    // Inflates with no parent and without attaching, leaving the caller to add the view and set
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout params while keeping the
    // view detached until the explicit addView below.
    View root = inflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
    // If attachToParent is true, the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup sets id, searches rootView and everything beneath it, and on null records the
    // field name and breaks out. Later lookups are skipped, so only the first absent view is
    // named.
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

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // only after all nine lookups have passed.
      return new PrireRaCardsItemVideoBinding((LinearLayout) rootView, cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName, cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, flTitle, tvTitle, vpBottomAd);
    }
    // Only reachable by a break, so missingName is always set. For example, a layout without
    // flTitle gives "Missing required view with ID: flTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
