/*
 * Binds seven child views of the first video item layout, including a SmartVideoView from the
 * video player library, a title frame and a bottom ad frame. inflate builds the tree from that
 * layout, optionally adds it to parent, and passes the root to bind. bind finds each child by id
 * in a fixed order, throws naming the first one missing, and otherwise builds the binding through
 * the private constructor. The root must be a LinearLayout, since bind casts it to that type and
 * getRoot returns it as one.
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
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxTop;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;
import ticl.c.c.c.c.infostream.newscard.view.VideoBottomAdFrameLayout;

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
   * Private, so every binding comes from bind with all seven views already checked for null.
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
    // Leaves the new tree detached; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's root; parent
    // only gives it matching layout params.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_video1, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported.
    String missingId;
    // The lookups run in a fixed order, and the first null one breaks out with its name in
    // missingId. For example, if vpBottomAd is absent, the six lookups before it succeed and the
    // message ends with "vpBottomAd".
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

      // Throws ClassCastException if the root is not a LinearLayout, even after all seven children
      // were found.
      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    // Only a break reaches this line, so missingId always names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
