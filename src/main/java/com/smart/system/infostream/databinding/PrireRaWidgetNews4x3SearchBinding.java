/*
 * Wraps the smart_info_widget_news_4x3_search layout in an object with typed references to its
 * views. This layout has two item slots, a search area (searchBox, btnSearch, tvSearchHint,
 * contentSearch) and a refresh control with its own progress image. It has no appName, btnApply or
 * layerPrivacy. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves seventeen children by id in a fixed order and returns an instance only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class PrireRaWidgetNews4x3SearchBinding implements ViewBinding {
  /**
   * Same object as background; kept as FrameLayout so getRoot returns it uncast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  /**
   * A LinearLayout in this layout, where the other two news bindings hold a TextView under the
   * same id; code shared across the three must treat it as a plain View.
   */
  @NonNull
  public final LinearLayout btnRefreshAll;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final LinearLayout contentSearch;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout layerContent;

  @NonNull
  public final LinearLayout layerError;

  @NonNull
  public final LinearLayout layerSkeleton;

  @NonNull
  public final ImageView play1;

  @NonNull
  public final ImageView play2;

  /**
   * Declared as an ImageView, so bind throws ClassCastException if the layout gives this id
   * another view class.
   */
  @NonNull
  public final ImageView progressBarRefresh;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvSearchHint;

  private PrireRaWidgetNews4x3SearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull LinearLayout btnRefreshAll,
      @NonNull ImageView btnSearch, @NonNull LinearLayout content1, @NonNull LinearLayout content2,
      @NonNull LinearLayout contentSearch, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout layerContent, @NonNull LinearLayout layerError,
      @NonNull LinearLayout layerSkeleton, @NonNull ImageView play1, @NonNull ImageView play2,
      @NonNull ImageView progressBarRefresh, @NonNull LinearLayout searchBox,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.background = background;
    this.btnRefreshAll = btnRefreshAll;
    this.btnSearch = btnSearch;
    this.content1 = content1;
    this.content2 = content2;
    this.contentSearch = contentSearch;
    this.image1 = image1;
    this.image2 = image2;
    this.layerContent = layerContent;
    this.layerError = layerError;
    this.layerSkeleton = layerSkeleton;
    this.play1 = play1;
    this.play2 = play2;
    this.progressBarRefresh = progressBarRefresh;
    this.searchBox = searchBox;
    this.text1 = text1;
    this.text2 = text2;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWidgetNews4x3SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWidgetNews4x3SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root even when a parent is
    // given; bind depends on that.
    View root = inflater.inflate(R.layout.smart_info_widget_news_4x3_search, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWidgetNews4x3SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves the missing id in
    // it. For example, if searchBox is absent, the thirteen earlier lookups have passed and id
    // equals R.id.searchBox.
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.btnRefreshAll;
      // The result is cast to the declared type on assignment, so a present view of the wrong
      // class throws ClassCastException rather than being reported as missing.
      LinearLayout btnRefreshAll = rootView.findViewById(id);
      if (btnRefreshAll == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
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

      id = R.id.contentSearch;
      LinearLayout contentSearch = rootView.findViewById(id);
      if (contentSearch == null) {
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

      id = R.id.progressBarRefresh;
      ImageView progressBarRefresh = rootView.findViewById(id);
      if (progressBarRefresh == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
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

      id = R.id.tvSearchHint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new PrireRaWidgetNews4x3SearchBinding((FrameLayout) rootView, background,
          btnRefreshAll, btnSearch, content1, content2, contentSearch, image1, image2, layerContent,
          layerError, layerSkeleton, play1, play2, progressBarRefresh, searchBox, text1, text2,
          tvSearchHint);
    }
    // getResourceName turns the numeric id into its package:type/name form. The exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
