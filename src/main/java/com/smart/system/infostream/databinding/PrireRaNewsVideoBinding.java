/*
 * Binds the views of the smart_info_news_video layout to typed fields. The layout combines a video
 * player and its container, a title frame, an ad logo, a bottom ad container, and four ComBox
 * widgets (comBox, comBoxAdView, comBoxDownload and comBoxDownload6). Both inflate overloads
 * inflate that layout and pass the root to bind. bind resolves ten child ids in a fixed order and
 * builds the binding only if every one is found; the first absent id stops the search and is
 * reported by resource name in a NullPointerException. getRoot and rootView expose the same
 * InfoLinearLayout.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.VideoBottomAdFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.combox.ComBoxDownload6;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;
import com.smart.system.videoplayer.SmartVideoView;

public final class PrireRaNewsVideoBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as the public rootView field because bind supplies the
   * root for both.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final VideoBottomAdFrameLayout bottomAdCntr;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ComBoxDownload6 comBoxDownload6;

  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final FrameLayout titleCntr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartVideoView videoPlayer;

  @NonNull
  public final CustomFrameLayout videoPlayerContainer;

  /**
   * Private, so instances come only from bind, which has already found every argument; the first
   * and eighth arguments receive the same root view.
   */
  private PrireRaNewsVideoBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull AdLogoView adLogo, @NonNull VideoBottomAdFrameLayout bottomAdCntr,
      @NonNull ComBoxViewStub comBox, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ComBoxDownload2 comBoxDownload, @NonNull ComBoxDownload6 comBoxDownload6,
      @NonNull InfoLinearLayout rootView, @NonNull FrameLayout titleCntr, @NonNull TextView tvTitle,
      @NonNull SmartVideoView videoPlayer, @NonNull CustomFrameLayout videoPlayerContainer) {
    this.rootView_ = rootView_;
    this.adLogo = adLogo;
    this.bottomAdCntr = bottomAdCntr;
    this.comBox = comBox;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.comBoxDownload6 = comBoxDownload6;
    this.rootView = rootView;
    this.titleCntr = titleCntr;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params until a caller adds it to a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; it is attached below when requested, and
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_info_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // With ten lookups in sequence, a layout lacking both comBoxDownload6 and videoPlayer reports
    // comBoxDownload6, since id still holds that value when the break happens.
    missingId: {
      id = R.id.adLogo;
      AdLogoView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.bottomAdCntr;
      VideoBottomAdFrameLayout bottomAdCntr = rootView.findViewById(id);
      if (bottomAdCntr == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.comBoxDownload6;
      ComBoxDownload6 comBoxDownload6 = rootView.findViewById(id);
      if (comBoxDownload6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an InfoLinearLayout; it runs after
      // the six ComBox and ad lookups succeed and before titleCntr is checked.
      InfoLinearLayout rootView_ = (InfoLinearLayout) rootView;

      id = R.id.titleCntr;
      FrameLayout titleCntr = rootView.findViewById(id);
      if (titleCntr == null) {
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

      id = R.id.videoPlayerContainer;
      CustomFrameLayout videoPlayerContainer = rootView.findViewById(id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      // The root goes in twice: first as the field behind getRoot, then through rootView_ as the
      // public rootView field.
      return new PrireRaNewsVideoBinding((InfoLinearLayout) rootView, adLogo, bottomAdCntr,
          comBox, comBoxAdView, comBoxDownload, comBoxDownload6, rootView_, titleCntr, tvTitle,
          videoPlayer, videoPlayerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
