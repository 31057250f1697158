/*
 * Binds the smart_info_cpu_item_video layout, a LinearLayout root holding a SmartVideoView, a
 * title FrameLayout with text, a bottom ad frame, a ComBoxView and a ComBoxDownload. inflate
 * builds the tree detached, optionally attaches it to a parent, and then calls bind. bind looks up
 * six children in a fixed order and throws, naming the first missing id. A returned binding
 * therefore has every field non-null.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.infostream.newscard.view.VideoBottomAdFrameLayout;
import com.smart.system.videoplayer.SmartVideoView;

/**
 * Unlike PrireRaCpuItemVideo1Binding, there is no comBoxTop field, so this binding never requires
 * that id.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned rather than the parent. The parent
    // is used only to build LayoutParams, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // For example, if download_container is missing, cards_item_videoplayer and comBox are found,
    // the message names download_container, and the remaining three lookups never run.
    missingId: {
      id = R.id.cards_item_videoplayer;
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.download_container;
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vpBottomAd;
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass; another root type throws
      // a ClassCastException here.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          downloadContainer, flTitle, textView, vpBottomAd);
    }
    // The failed id is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
