/*
 * Wraps an inflated video-card layout whose root is a LinearLayout and keeps its six child views
 * as final fields, so callers use them without repeated id lookups. Both inflate overloads end in
 * bind. bind looks up each view by id in a fixed order and constructs the binding only once all
 * six are found. The first absent view aborts binding with an exception that names it. The
 * instance holds nothing but these references.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.infostream.newscard.view.VideoBottomAdFrameLayout;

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
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent forced to false lets the inflater build layout params
    // that fit the parent without adding the view yet. Adding happens just below, and only on
    // request. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // Labeled block: a missing view breaks out to the throw below, and missingId still holds the
    // field name set just before the failed lookup. For example, if comBox is absent, the message
    // ends with "comBox" and the later lookups never run.
    missingId: {
      missingId = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(R.id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R.id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R.id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; binding a root of any other type throws
      // ClassCastException here.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer,
          comBox, downloadContainer, flTitle, textView, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
