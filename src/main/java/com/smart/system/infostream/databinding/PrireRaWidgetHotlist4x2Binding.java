/*
 * Collects the thirteen views of the smart_info_widget_hotlist_4x2 layout that are looked up by
 * id, plus its FrameLayout root. The layout has separate LinearLayout layers for content, error,
 * privacy and skeleton states, along with three content rows and three text views, all of which
 * must be present. inflate creates the tree detached, optionally adds it to a parent, and
 * delegates to bind. bind performs every lookup and is the only path to the private constructor.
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

public final class PrireRaWidgetHotlist4x2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView arrow;

  /**
   * Not found by id. bind uses the root itself, so this field and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final LinearLayout content3;

  @NonNull
  public final LinearLayout layerContent;

  @NonNull
  public final LinearLayout layerError;

  @NonNull
  public final LinearLayout layerPrivacy;

  @NonNull
  public final LinearLayout layerSkeleton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private PrireRaWidgetHotlist4x2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView appName, @NonNull ImageView arrow, @NonNull FrameLayout background,
      @NonNull TextView btnApply, @NonNull LinearLayout content1, @NonNull LinearLayout content2,
      @NonNull LinearLayout content3, @NonNull LinearLayout layerContent,
      @NonNull LinearLayout layerError, @NonNull LinearLayout layerPrivacy,
      @NonNull LinearLayout layerSkeleton, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.appName = appName;
    this.arrow = arrow;
    this.background = background;
    this.btnApply = btnApply;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.layerContent = layerContent;
    this.layerError = layerError;
    this.layerPrivacy = layerPrivacy;
    this.layerSkeleton = layerSkeleton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWidgetHotlist4x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater derive layout params from it while
   * the binding decides attachment. With attachToParent true, a null parent throws
   * NullPointerException from addView.
   */
  @NonNull
  public static PrireRaWidgetHotlist4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_widget_hotlist_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in the order the fields are declared and stops at the first absent id. rootView
   * must be a FrameLayout. The cast for background happens only after appName and arrow are found,
   * so a tree missing either one reports that id rather than failing the cast.
   */
  @NonNull
  public static PrireRaWidgetHotlist4x2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // Leaves id unchanged because no lookup happens here. If the cast fails, ClassCastException
      // escapes instead of the missing-view message.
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

      // rootView is cast again here rather than reusing background. Both casts produce the same
      // reference.
      return new PrireRaWidgetHotlist4x2Binding((FrameLayout) rootView, appName, arrow,
          background, btnApply, content1, content2, content3, layerContent, layerError,
          layerPrivacy, layerSkeleton, text1, text2, text3);
    }
    // For example, if layerPrivacy is absent, the eight lookups before it pass and the block
    // breaks with id equal to R.id.layerPrivacy. Its resource name is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
