/*
 * Binds the full-screen bottom-corner ad layout. Its root InfoFrameLayout doubles as the native ad
 * container. inflate creates the tree and hands the root to bind. bind looks up the logo
 * container, the action and close buttons, the logo and thumbnail images, the title and the
 * rounded thumbnail frame. It throws on the first one missing. Callers use the fields to fill and
 * handle the ad views, and getRoot returns the same object as nativeAdContainer.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundFrameLayout vgThumb;

  private PrireRaFullscreenBottomCornerAdBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull TextView btnAction, @NonNull ImageView btnClose,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull TextView tvTitle,
      @NonNull RoundFrameLayout vgThumb) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.nativeAdContainer = nativeAdContainer;
    this.tvTitle = tvTitle;
    this.vgThumb = vgThumb;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The attach step below calls addView on parent, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_fullscreen_bottom_corner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order adLogoCntr, btnAction, btnClose, ivAdLogo, ivThumb, tvTitle,
    // vgThumb. id names the first one absent.
    missingId: {
      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root itself is used with no lookup, so id is left unchanged. A layout whose root is
      // not an InfoFrameLayout fails here with ClassCastException, not the missing-id error.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgThumb;
      RoundFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field. Both references point to the
      // same view.
      return new PrireRaFullscreenBottomCornerAdBinding((InfoFrameLayout) rootView, adLogoCntr,
          btnAction, btnClose, ivAdLogo, ivThumb, nativeAdContainer, tvTitle, vgThumb);
    }
    // The failing id becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
