/*
 * Binds the video item layout to typed references for its video player, upper and lower control
 * boxes, download container, title frame, text and bottom ad frame. Inflating produces the tree
 * and hands its root to bind. bind resolves all seven children by ID in a fixed order and casts
 * the root to LinearLayout. It returns a holder of final fields, or throws with the name of the
 * first child it could not find. The comBox, download_container and textView IDs match those in
 * the picture bindings, so code filling those parts can work with any of them.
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
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxTop;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.VideoBottomAdFrameLayout;

/**
 * A viewbinding class for the view [R.layout.smart_info_cpu_item_video1]
 */
public final class PrireRaCpuItemVideo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Player view from the video player library, bound like any other child. bind only finds it and
   * does not configure it.
   */
  @NonNull
  public final SmartVideoView cardsItemVideoplayer;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxTop comBoxTop;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Private, so only bind creates instances, after it has checked all seven children are present.
   */
  private PrireRaCpuItemVideo1Binding(@NonNull LinearLayout rootView,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull ComBoxView comBox, @NonNull
      ComBoxTop comBoxTop, @NonNull ComBoxDownload downloadContainer, @NonNull FrameLayout flTitle,
      @NonNull TextView textView, @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.cardsItemVideoplayer = cardsItemVideoplayer;
    this.comBox = comBox;
    this.comBoxTop = comBoxTop;
    this.downloadContainer = downloadContainer;
    this.flTitle = flTitle;
    this.textView = textView;
    this.vpBottomAd = vpBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is the view to add to a container when the binding came
    // from the parentless inflate.
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The parent supplies only LayoutParams, and the result is the item's own root, which bind
    // later casts. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_video1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // The player is checked first and vpBottomAd last, and the first null ends the search. With
    // both flTitle and vpBottomAd absent, the exception names flTitle.
    missingId: {
      missingView = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(R$id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingView = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingView = "comBoxTop";
      ComBoxTop comBoxTop = rootView.findViewById(R$id.comBoxTop);
      if (comBoxTop == null) {
        break missingId;
      }

      missingView = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R$id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingView = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R$id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingView = "textView";
      TextView textView = rootView.findViewById(R$id.textView);
      if (textView == null) {
        break missingId;
      }

      missingView = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R$id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // Succeeds only when rootView is the LinearLayout root. Passing a child view or another
      // container type throws ClassCastException.
      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer,
          comBox, comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    // Entered only via a break. missingView holds the field name of the failed lookup, which
    // becomes the message suffix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
