/*
 * Binds a video card layout to typed fields for its player, app name, bottom and download layouts,
 * combined box view, title frame, title text and bottom ad frame. Callers either inflate the
 * layout, which passes the new root to bind, or pass an existing view to bind. bind looks up the
 * eight required children in a fixed order and constructs the binding only if all are found;
 * otherwise it throws, naming the first id missing. The same root object is kept as both getRoot's
 * result and the background layout field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.download.DownloadLayout;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.infostream.newscard.view.VideoBottomAdFrameLayout;
import com.smart.system.videoplayer.SmartVideoView;

public final class PrireRaCardsItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardItemVideoBackgroundLayout;

  @NonNull
  public final SmartVideoView cardsItemVideoplayer;

  @NonNull
  public final TextView cardsVideoAppName;

  @NonNull
  public final RelativeLayout cardsVideoBottomLayout;

  @NonNull
  public final DownloadLayout cardsVideoDownloadLayout;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  private PrireRaCardsItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardItemVideoBackgroundLayout,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull TextView cardsVideoAppName,
      @NonNull RelativeLayout cardsVideoBottomLayout,
      @NonNull DownloadLayout cardsVideoDownloadLayout, @NonNull ComBoxView comBox,
      @NonNull FrameLayout flTitle, @NonNull TextView tvTitle,
      @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.cardItemVideoBackgroundLayout = cardItemVideoBackgroundLayout;
    this.cardsItemVideoplayer = cardsItemVideoplayer;
    this.cardsVideoAppName = cardsVideoAppName;
    this.cardsVideoBottomLayout = cardsVideoBottomLayout;
    this.cardsVideoDownloadLayout = cardsVideoDownloadLayout;
    this.comBox = comBox;
    this.flTitle = flTitle;
    this.tvTitle = tvTitle;
    this.vpBottomAd = vpBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater still reads layout params from parent but returns the inflated
    // view. That view is then attached by hand when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCardsItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // searched for.
      LinearLayout cardItemVideoBackgroundLayout = (LinearLayout) rootView;
      id = R.id.cards_item_videoplayer;
      // The lookup covers the root and all of its descendants and yields null if the id is absent.
      // The generic return is cast to the declared type, so a mismatched class throws
      // ClassCastException.
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
      if (cardsItemVideoplayer == null) {
        break missingId;
      }

      id = R.id.cards_video_app_name;
      TextView cardsVideoAppName = rootView.findViewById(id);
      if (cardsVideoAppName == null) {
        break missingId;
      }

      id = R.id.cards_video_bottom_layout;
      RelativeLayout cardsVideoBottomLayout = rootView.findViewById(id);
      if (cardsVideoBottomLayout == null) {
        break missingId;
      }

      id = R.id.cards_video_download_layout;
      DownloadLayout cardsVideoDownloadLayout = rootView.findViewById(id);
      if (cardsVideoDownloadLayout == null) {
        break missingId;
      }

      // Compared with PrireRaCardsItemVideo1Binding, there is no comBoxTop lookup after this one.
      // A layout that also contains comBoxTop still binds, and that view is simply not exposed.
      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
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

      id = R.id.vpBottomAd;
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
      if (vpBottomAd == null) {
        break missingId;
      }

      return new PrireRaCardsItemVideoBinding((LinearLayout) rootView,
          cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
          cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, flTitle, tvTitle, vpBottomAd);
    }
    // id holds the value set just before the failing check. For example, if
    // cards_video_download_layout is absent, the three earlier lookups succeeded, the five later
    // ones never ran, and the message names the download layout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
