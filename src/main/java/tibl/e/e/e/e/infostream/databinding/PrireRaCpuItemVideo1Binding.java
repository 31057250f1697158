/*
 * Gives typed access to the seven child views of an inflated item layout with a LinearLayout root.
 * The children are a SmartVideoView player, ComBoxTop, ComBoxView, ComBoxDownload, a FrameLayout,
 * a TextView and a VideoBottomAdFrameLayout. inflate creates the tree detached, adds it to parent
 * only when attachToParent is true, and passes the root to bind. bind searches the seven IDs in a
 * fixed order and throws on the first absent one, so a returned binding never holds a null view,
 * and its fields are final.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxTop;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;
import tibl.e.e.e.e.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCpuItemVideo1Binding implements ViewBinding {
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

  /**
   * Private, so the only source of instances is bind after all seven lookups succeed.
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
    // Equivalent to a null parent and false: the root stays detached and gets no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater only lets it build layout params for the root; false defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_video1, parent, false);
    // A null parent together with a true flag makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // A null lookup breaks straight to the throw; getting past all seven checks means every view
    // was found.
    missingId: {
      missingId = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(R$id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxTop";
      ComBoxTop comBoxTop = rootView.findViewById(R$id.comBoxTop);
      if (comBoxTop == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R$id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R$id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R$id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R$id.vpBottomAd);
      if (vpBottomAd == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though every child was
      // present.
      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer,
          comBox, comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    // missingId is set before each lookup, so on failure it names the first missing view: if
    // comBoxTop is absent, the message ends in comBoxTop and the four later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
