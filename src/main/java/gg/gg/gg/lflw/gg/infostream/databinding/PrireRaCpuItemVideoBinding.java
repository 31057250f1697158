/*
 * Exposes the views of the smart_info_cpu_item_video layout, whose LinearLayout root contains a
 * SmartVideoView, a title frame with its text view, the box and download views, and a bottom ad
 * frame. The inflate overloads build the tree from the layout and pass its root to bind. bind
 * resolves each of the six children by id and throws before construction if any is absent, so
 * every public field is set and non-null.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.VideoBottomAdFrameLayout;

/**
 * Binds R.layout.smart_info_cpu_item_video with a LinearLayout root. It holds the same view set as
 * PrireRaCpuItemVideo1Binding, minus comBoxTop.
 */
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
    // No parent is given, so the root is created without parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, parent, when present, only lends layout params.
    // Attaching happens through addView so that the returned binding wraps the layout's root, not
    // parent. Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // This is a labeled block: each lookup that returns null records its field name and breaks to
    // the throw, so views after the first missing one are never looked up. A view found with the
    // right id but another class instead throws ClassCastException at its assignment.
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

      // rootView is cast without a check, so calling bind on a non-LinearLayout root ends in
      // ClassCastException even when all six children are present.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer,
          comBox, downloadContainer, flTitle, textView, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
