/*
 * Ties the views of the smart_info_cpu_item_video layout (a SmartVideoView, a ComBoxView, a
 * ComBoxDownload, a title frame, a text view and a bottom ad frame) to typed fields. Both inflate
 * overloads hand the new tree to bind. bind finds every child by id before it builds the holder,
 * so no instance has a null field, and the root it wraps must be a LinearLayout.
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
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCpuItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartVideoView cardsItemVideoplayer;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Private so that every instance comes from bind, after each argument has been checked for null.
   */
  private PrireRaCpuItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload downloadContainer, @NonNull FrameLayout flTitle,
      @NonNull TextView textView, @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.cardsItemVideoplayer = cardsItemVideoplayer;
    this.comBox = comBox;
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
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until the caller gives the view
    // its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching, so inflate returns the layout's top view rather than
    // parent. That view is added by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingName;
    // Lookups stop at the first miss: if cards_item_videoplayer exists but comBox does not, the
    // message ends in comBox. The message carries the field name, so a missing download_container
    // is reported as downloadContainer.
    missingId: {
      missingName = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = (SmartVideoView) rootView.findViewById(R.id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingName = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingName = "downloadContainer";
      ComBoxDownload downloadContainer = (ComBoxDownload) rootView.findViewById(R.id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingName = "flTitle";
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingName = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingName = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = (VideoBottomAdFrameLayout) rootView.findViewById(R.id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer,
          comBox, downloadContainer, flTitle, textView, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
