/*
 * Binds the seven child views of the smart_info_cpu_item_video1 layout, whose root is a
 * LinearLayout. The views include a SmartVideoView player, a title frame, a bottom ad frame and
 * shared card components. As in the other item bindings, inflate produces a detached root,
 * attaches it only when asked, and passes it to bind. bind looks up each ID in a fixed order and
 * throws a NullPointerException naming the first missing field instead of building a partial
 * binding.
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

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxTop;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCpuItemVideo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SmartVideoView, so the view with ID cards_item_videoplayer must be that class or a
   * subclass for the lookup's assignment to succeed.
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
   * Only bind calls this, after every lookup has returned a non-null view.
   */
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
    // Equivalent to inflating with no parent and no attaching; the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent is applied on the next lines so
    // both cases pass the same root to bind.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_video1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup first records its id and field name, so a break carries the failing name to the
    // throw; e.g. if comBoxTop is absent, download_container, flTitle, textView and vpBottomAd are
    // never looked up and the message ends in comBoxTop.
    missingId: {
      id = R$id.cards_item_videoplayer;
      missingName = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      id = R$id.comBox;
      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R$id.comBoxTop;
      missingName = "comBoxTop";
      ComBoxTop comBoxTop = rootView.findViewById(id);
      if (comBoxTop == null) {
        break missingId;
      }

      id = R$id.download_container;
      missingName = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        break missingId;
      }

      // flTitle holds the layout's title frame as a FrameLayout, separate from textView, which is
      // looked up on its own below.
      id = R$id.flTitle;
      missingName = "flTitle";
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R$id.textView;
      missingName = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R$id.vpBottomAd;
      missingName = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise bind throws ClassCastException even
      // though all seven children were found.
      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    // Only reachable through a break, so missingName always names the lookup that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
