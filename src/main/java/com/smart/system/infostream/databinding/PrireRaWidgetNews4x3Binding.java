/*
 * Wraps the smart_info_widget_news_4x3 layout in an object with typed references to its views. It
 * has the same shape as the 4x2 layout but holds two item slots, each made of a content container,
 * an image, a play icon and a text. The inflate overloads create the view tree and hand its root
 * to bind. bind fetches fifteen children by id in a fixed order and either returns a fully filled
 * instance or throws a NullPointerException naming the first id it could not find. No field is
 * ever left null.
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

public final class PrireRaWidgetNews4x3Binding implements ViewBinding {
  /**
   * Same view as background, kept typed so getRoot needs no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appName;

  /**
   * Not looked up; bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnRefreshAll;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout content2;

  /**
   * image1, play1, content1 and text1 form the first item slot; the fields ending in 2 form the
   * second.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout layerContent;

  @NonNull
  public final LinearLayout layerError;

  @NonNull
  public final LinearLayout layerPrivacy;

  @NonNull
  public final LinearLayout layerSkeleton;

  @NonNull
  public final ImageView play1;

  @NonNull
  public final ImageView play2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private PrireRaWidgetNews4x3Binding(@NonNull FrameLayout rootView, @NonNull TextView appName,
      @NonNull FrameLayout background, @NonNull TextView btnApply,
      @NonNull TextView btnRefreshAll, @NonNull LinearLayout content1,
      @NonNull LinearLayout content2, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout layerContent, @NonNull LinearLayout layerError,
      @NonNull LinearLayout layerPrivacy, @NonNull LinearLayout layerSkeleton,
      @NonNull ImageView play1, @NonNull ImageView play2, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.appName = appName;
    this.background = background;
    this.btnApply = btnApply;
    this.btnRefreshAll = btnRefreshAll;
    this.content1 = content1;
    this.content2 = content2;
    this.image1 = image1;
    this.image2 = image2;
    this.layerContent = layerContent;
    this.layerError = layerError;
    this.layerPrivacy = layerPrivacy;
    this.layerSkeleton = layerSkeleton;
    this.play1 = play1;
    this.play2 = play2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWidgetNews4x3Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWidgetNews4x3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root even when a parent is given;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.smart_info_widget_news_4x3, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but with attachToParent true a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWidgetNews4x3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Each failed lookup jumps past the constructor call to the throw below. Because id was
    // assigned first, it identifies the missing view; for example, a missing content2 after
    // content1 passed leaves id equal to R.id.content2.
    missingId: {
      id = R.id.appName;
      // findViewById searches the root and all its descendants; the assignment casts the result,
      // so a view of the wrong class throws ClassCastException rather than reaching the null
      // check.
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; appName has already
      // been checked by then.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnRefreshAll;
      TextView btnRefreshAll = rootView.findViewById(id);
      if (btnRefreshAll == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      LinearLayout content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layerContent;
      LinearLayout layerContent = rootView.findViewById(id);
      if (layerContent == null) {
        break missingId;
      }

      id = R.id.layerError;
      LinearLayout layerError = rootView.findViewById(id);
      if (layerError == null) {
        break missingId;
      }

      id = R.id.layerPrivacy;
      LinearLayout layerPrivacy = rootView.findViewById(id);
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

      id = R.id.play2;
      ImageView play2 = rootView.findViewById(id);
      if (play2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new PrireRaWidgetNews4x3Binding((FrameLayout) rootView, appName, background, btnApply,
          btnRefreshAll, content1, content2, image1, image2, layerContent, layerError, layerPrivacy,
          layerSkeleton, play1, play2, text1, text2);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
