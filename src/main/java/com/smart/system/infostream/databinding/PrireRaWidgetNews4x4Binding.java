/*
 * Holds typed references to the id-bearing views of the smart_info_widget_news_4x4 layout, so
 * callers read fields instead of calling findViewById. Both inflate overloads build the view tree
 * and hand it to bind, which looks up each required id in a fixed order and passes the results to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. A
 * binding is only produced when every field is non-null, because any missing id stops bind with an
 * exception that names it. Fields are final and set once, so later changes to the tree are not
 * tracked.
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

public final class PrireRaWidgetNews4x4Binding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; bind stores this same object in background as
   * well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appName;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnRefreshAll;

  @NonNull
  public final TextView btnStartMainProcess;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final LinearLayout content3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout layerContent;

  @NonNull
  public final LinearLayout layerError;

  @NonNull
  public final LinearLayout layerPrivacy;

  @NonNull
  public final LinearLayout layerSkeleton;

  @NonNull
  public final LinearLayout layerStartMainProcess;

  @NonNull
  public final ImageView play1;

  @NonNull
  public final ImageView play2;

  @NonNull
  public final ImageView play3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Private, so instances only come from bind, which has already checked every argument; the
   * constructor itself validates nothing.
   */
  private PrireRaWidgetNews4x4Binding(@NonNull FrameLayout rootView, @NonNull TextView appName,
      @NonNull FrameLayout background, @NonNull TextView btnApply,
      @NonNull TextView btnRefreshAll, @NonNull TextView btnStartMainProcess,
      @NonNull LinearLayout content1, @NonNull LinearLayout content2, @NonNull LinearLayout content3,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull LinearLayout layerContent, @NonNull LinearLayout layerError,
      @NonNull LinearLayout layerPrivacy, @NonNull LinearLayout layerSkeleton,
      @NonNull LinearLayout layerStartMainProcess, @NonNull ImageView play1, @NonNull ImageView play2,
      @NonNull ImageView play3, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.appName = appName;
    this.background = background;
    this.btnApply = btnApply;
    this.btnRefreshAll = btnRefreshAll;
    this.btnStartMainProcess = btnStartMainProcess;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.layerContent = layerContent;
    this.layerError = layerError;
    this.layerPrivacy = layerPrivacy;
    this.layerSkeleton = layerSkeleton;
    this.layerStartMainProcess = layerStartMainProcess;
    this.play1 = play1;
    this.play2 = play2;
    this.play3 = play3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  /**
   * Returns FrameLayout rather than ViewBinding's View, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in XML are not applied; use the three-argument form when the target container is
   * known.
   */
  @NonNull
  public static PrireRaWidgetNews4x4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies LayoutParams.
   * The view is added by hand afterwards when attachToParent is true, and that case requires a
   * non-null parent or addView throws NullPointerException. The binding is built from the new
   * root, not from parent.
   */
  @NonNull
  public static PrireRaWidgetNews4x4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_widget_news_4x4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order, and the first missing one leaves the labeled block
   * through break with id still holding it. For example, if btnApply and text3 were both absent,
   * only btnApply would be reported.
   */
  @NonNull
  public static PrireRaWidgetNews4x4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // This cast runs only after appName was found, so a root that is not a FrameLayout and also
      // lacks appName reports the missing id rather than a ClassCastException.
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

      id = R.id.btnStartMainProcess;
      TextView btnStartMainProcess = rootView.findViewById(id);
      if (btnStartMainProcess == null) {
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

      id = R.id.content3;
      LinearLayout content3 = rootView.findViewById(id);
      if (content3 == null) {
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

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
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

      id = R.id.layerStartMainProcess;
      LinearLayout layerStartMainProcess = rootView.findViewById(id);
      if (layerStartMainProcess == null) {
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

      id = R.id.play3;
      ImageView play3 = rootView.findViewById(id);
      if (play3 == null) {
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

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      return new PrireRaWidgetNews4x4Binding((FrameLayout) rootView, appName, background,
          btnApply, btnRefreshAll, btnStartMainProcess, content1, content2, content3, image1,
          image2, image3, layerContent, layerError, layerPrivacy, layerSkeleton,
          layerStartMainProcess, play1, play2, play3, text1, text2, text3);
    }
    // Runs only after a break, never after the return; getResourceName turns the failed int id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
