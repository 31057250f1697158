/*
 * Holds typed references into the video card layout: a LinearLayout root containing a
 * SmartVideoView player, a ComBoxView, a ComBoxTop, a ComBoxDownload container, a FrameLayout, a
 * TextView and a VideoBottomAdFrameLayout. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and pass the root to bind. bind also serves a view tree
 * inflated elsewhere. It looks up the seven children by ID in a fixed order and either builds the
 * binding or throws naming the first one missing.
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
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxTop;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCpuItemVideo1Binding implements ViewBinding {
  /**
   * The root is typed as LinearLayout so callers of getRoot need no cast; bind enforces the type
   * by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private PrireRaCpuItemVideo1Binding(@NonNull LinearLayout rootView,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull ComBoxView comBox,
      @NonNull ComBoxTop comBoxTop, @NonNull ComBoxDownload downloadContainer,
      @NonNull FrameLayout flTitle, @NonNull TextView textView,
      @NonNull VideoBottomAdFrameLayout vpBottomAd) {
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
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no LayoutParams; whoever adds the
    // view to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root rather than the parent comes back, and a non-null
    // parent only supplies its LayoutParams. Passing attachToParent as true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "cardsItemVideoplayer";
      // The player is looked up first, so when it is absent the exception names
      // cardsItemVideoplayer even if other views are missing too; a view of another class under
      // this ID throws ClassCastException instead.
      SmartVideoView cardsItemVideoplayer = (SmartVideoView) rootView.findViewById(R.id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxTop";
      ComBoxTop comBoxTop = (ComBoxTop) rootView.findViewById(R.id.comBoxTop);
      if (comBoxTop == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = (ComBoxDownload) rootView.findViewById(R.id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "flTitle";
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = (VideoBottomAdFrameLayout) rootView.findViewById(R.id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // Every field is final, so the binding keeps pointing at these seven children; binding a
      // different view tree takes a new call to bind.
      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    // Example: with every view present except vpBottomAd, the last check breaks out with missingId
    // set to vpBottomAd, and the message reads Missing required view with ID: vpBottomAd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
