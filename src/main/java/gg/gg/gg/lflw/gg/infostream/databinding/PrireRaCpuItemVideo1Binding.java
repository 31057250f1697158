/*
 * Exposes the views of the smart_info_cpu_item_video1 layout under a LinearLayout root: a
 * SmartVideoView player, the title frame and text, the box views and a VideoBottomAdFrameLayout.
 * Callers get an instance either from inflate, which builds the tree and delegates to bind, or
 * from bind on an existing tree. bind checks all seven children before the private constructor
 * runs, so no field is ever null. The binding keeps no other state and does no work after
 * construction.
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
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxTop;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.VideoBottomAdFrameLayout;

/**
 * Binds R.layout.smart_info_cpu_item_video1. Unlike PrireRaCpuItemVideoBinding it also requires
 * a ComBoxTop, so binding a view tree without comBoxTop fails here.
 */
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
    // Shorthand for the three-argument form with no parent and no attach, giving a detached root
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means bind gets the layout's root in
    // both branches; with attachToRoot true, the inflater would return parent instead. Passing
    // true for attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideo1Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookup order decides which name is reported when several views are missing.
    // cards_item_videoplayer is tested first, so a tree lacking both it and comBoxTop fails with
    // cardsItemVideoplayer.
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

      id = R.id.comBoxTop;
      ComBoxTop comBoxTop = rootView.findViewById(id);
      if (comBoxTop == null) {
        missingId = "comBoxTop";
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

      // The cast holds only if the root passed in is a LinearLayout. findViewById also matches the
      // root itself, so a child id set on the root would resolve to the root.
      return new PrireRaCpuItemVideo1Binding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          comBoxTop, downloadContainer, flTitle, textView, vpBottomAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
