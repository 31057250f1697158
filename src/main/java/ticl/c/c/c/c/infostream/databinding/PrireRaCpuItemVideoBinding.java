/*
 * Binds the video-card layout to typed view references: it inflates the layout, finds six child
 * views by ID and holds them, together with the LinearLayout root, in one immutable object. Both
 * inflate overloads end in bind, which also accepts a view inflated elsewhere. A missing view
 * aborts with an exception, so any returned instance holds every view.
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

import ticl.lib.smart.system.sdk.infostream.R;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;
import ticl.c.c.c.c.infostream.newscard.view.VideoBottomAdFrameLayout;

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

  /**
   * Inflates detached with no parent, so the root gets no parent layout parameters.
   */
  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a non-null parent supply layout parameters, while the add
    // happens below only if the caller's flag asks for it.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    // A true flag with a null parent fails here, because addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its field name set.
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss. For example, if the video player
    // resolves but comBox does not, the remaining four views are never searched and the message
    // ends in comBox.
    missingId: {
      id = R.id.cards_item_videoplayer;
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        missingId = "cardsItemVideoplayer";
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        missingId = "comBox";
        break missingId;
      }

      id = R.id.download_container;
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        missingId = "downloadContainer";
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        missingId = "flTitle";
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      id = R.id.vpBottomAd;
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        missingId = "vpBottomAd";
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException
      // follows even after every lookup succeeds.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          downloadContainer, flTitle, textView, vpBottomAd);
    }
    // Only a break reaches this line, since the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
