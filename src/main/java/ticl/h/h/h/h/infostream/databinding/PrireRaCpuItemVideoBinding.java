/*
 * Wraps a LinearLayout-rooted video card item and holds its video player, com box, download
 * container, title frame, text and bottom ad frame. Callers either call inflate, which creates the
 * item layout and hands its root to bind, or call bind on a view they already have. bind finds
 * each child by ID once and stores it in a final field, so later code reads the views directly
 * without searching.
 */
package ticl.h.h.h.h.infostream.databinding;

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

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.newscard.view.VideoBottomAdFrameLayout;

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
    // Same as inflating with no parent and attachToParent false: the root gets no layout
    // parameters from a parent and is not added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that a given parent only supplies layout parameters; the root
    // is added below only when asked. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A break from any failed lookup skips the rest of the block and goes straight to the throw,
    // so only the first missing view is reported. For example, if comBox is absent, the message
    // ends in "comBox" and the four later IDs are never searched.
    missingId: {
      missingId = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = (SmartVideoView) rootView.findViewById(R.id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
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

      // Reached only when all six lookups succeeded; the cast needs the root itself to be a
      // LinearLayout, or it throws ClassCastException.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          downloadContainer, flTitle, textView, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
