/*
 * Wraps the smart_info_rv_item_video layout: inflate builds the view tree, optionally attaches it
 * to a parent, and hands the root to bind. bind resolves six children, from comBox through
 * vpBottomAd, with findViewById, which searches the root and its descendants, and stops at the
 * first one that is absent, turning its id into a resource name for the exception message. Only
 * when all six are found does it create the binding, whose final fields keep the same views for as
 * long as the binding is held.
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

public final class PrireRaRvItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartVideoView videoPlayer;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  private PrireRaRvItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull FrameLayout flTitle,
      @NonNull TextView tvTitle, @NonNull SmartVideoView videoPlayer,
      @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.flTitle = flTitle;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.vpBottomAd = vpBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item view itself; with true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemVideoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Order matters for the message: with both flTitle and vpBottomAd absent, the break at flTitle
    // leaves id as R.id.flTitle, so that name is the one reported.
    missingId: {
      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SmartVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.vpBottomAd;
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        break missingId;
      }

      return new PrireRaRvItemVideoBinding((LinearLayout) rootView, comBox, comBoxDownload,
          flTitle, tvTitle, videoPlayer, vpBottomAd);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
