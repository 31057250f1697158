/*
 * Binds the views of the smart_info_cpu_item_video1 layout, whose LinearLayout root holds a
 * SmartVideoView player, title and text views, the ComBoxTop, ComBoxView and ComBoxDownload
 * children, and a VideoBottomAdFrameLayout. Callers build it with inflate, which creates the tree
 * and can add it to a container, or with bind on an existing tree. bind resolves seven required
 * children by id in a fixed order and fails on the first absent one. The binding only keeps
 * references; it does not configure the player or any other view.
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
import tibl.f.f.f.f.infostream.newscard.view.ComBoxTop;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCpuItemVideo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SmartVideoView, so the view under cards_item_videoplayer must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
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
    // Detached inflation: the root gets no layout params, so whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params for that
    // container without adding it, so bind receives the LinearLayout root and not parent.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    // missingName holds the field name of the view currently being looked up
    int id;
    String missingName;
    // The checks run in declaration order from the player to vpBottomAd, and the first null ends
    // them. A layout missing both flTitle and vpBottomAd therefore reports only flTitle.
    missingId: {
      id = R.id.cards_item_videoplayer;
      missingName = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      id = R.id.comBox;
      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxTop;
      missingName = "comBoxTop";
      ComBoxTop comBoxTop = rootView.findViewById(id);
      if (comBoxTop == null) {
        break missingId;
      }

      id = R.id.download_container;
      missingName = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.flTitle;
      missingName = "flTitle";
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      missingName = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vpBottomAd;
      missingName = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        break missingId;
      }

      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    // Only a break reaches this throw; a successful pass returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
