/*
 * Holds typed references to the views of the 4x1 news search widget layout, so callers read fields
 * instead of looking views up. inflate expands the layout without attaching it, adds it to the
 * parent itself when asked, and then hands the root to bind. bind resolves each child id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * root must be a FrameLayout, because bind casts it and also stores it as background.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWidgetSearch4x1NewsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as background.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appName;

  /**
   * This is the root FrameLayout itself, not a child found by id.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final LinearLayout layerContent;

  @NonNull
  public final FrameLayout layerError;

  @NonNull
  public final FrameLayout layerPrivacy;

  @NonNull
  public final LinearLayout layerSkeleton;

  @NonNull
  public final ImageView play1;

  @NonNull
  public final TextView text1;

  /**
   * Only bind calls this, and only after every view has been found, so no argument is null.
   */
  private PrireRaWidgetSearch4x1NewsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appName, @NonNull FrameLayout background, @NonNull TextView btnApply,
      @NonNull LinearLayout content1, @NonNull ImageView image1, @NonNull LinearLayout layerContent,
      @NonNull FrameLayout layerError, @NonNull FrameLayout layerPrivacy,
      @NonNull LinearLayout layerSkeleton, @NonNull ImageView play1, @NonNull TextView text1) {
    this.rootView = rootView;
    this.appName = appName;
    this.background = background;
    this.btnApply = btnApply;
    this.content1 = content1;
    this.image1 = image1;
    this.layerContent = layerContent;
    this.layerError = layerError;
    this.layerPrivacy = layerPrivacy;
    this.layerSkeleton = layerSkeleton;
    this.play1 = play1;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWidgetSearch4x1NewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWidgetSearch4x1NewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.smart_info_widget_search_4x1_news, parent, false);
    // When this is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWidgetSearch4x1NewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // background needs no lookup because it is the root view cast to FrameLayout; a root of any
      // other type fails here with a ClassCastException.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.layerContent;
      LinearLayout layerContent = rootView.findViewById(id);
      if (layerContent == null) {
        break missingId;
      }

      id = R.id.layerError;
      FrameLayout layerError = rootView.findViewById(id);
      if (layerError == null) {
        break missingId;
      }

      id = R.id.layerPrivacy;
      FrameLayout layerPrivacy = rootView.findViewById(id);
      if (layerPrivacy == null) {
        break missingId;
      }

      id = R.id.layerSkeleton;
      LinearLayout layerSkeleton = rootView.findViewById(id);
      if (layerSkeleton == null) {
        break missingId;
      }

      id = R.id.play1;
      ImageView play1 = rootView.findViewById(id);
      if (play1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new PrireRaWidgetSearch4x1NewsBinding((FrameLayout) rootView, appName, background,
          btnApply, content1, image1, layerContent, layerError, layerPrivacy, layerSkeleton, play1,
          text1);
    }
    // Reached only through a break, so id holds the first id that was not found; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
