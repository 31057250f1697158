/*
 * Gives typed access to the id-bearing views of the smart_info_widget_news_4x4_search layout,
 * whose ids cover a search row, three content rows and several layer containers. Both inflate
 * overloads create the tree and delegate to bind. bind resolves each required id in a fixed order
 * and feeds the results to the private constructor. An absent id makes bind throw before any
 * instance exists, so every public field of a returned binding is non-null and points into the
 * root's subtree.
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

public final class PrireRaWidgetNews4x4SearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in background.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout background;

  /**
   * A LinearLayout here, unlike the TextView of the same name in the news 4x4 binding, so code
   * shared between the two layouts cannot handle this field the same way.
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
  public final LinearLayout content3;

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
   * Typed as ImageView, so only ImageView methods are available on it without a cast.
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
  public final TextView text3;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * Reachable only from bind; it copies the references without validating them.
   */
  private PrireRaWidgetNews4x4SearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull LinearLayout btnRefreshAll,
      @NonNull ImageView btnSearch, @NonNull LinearLayout content1, @NonNull LinearLayout content2,
      @NonNull LinearLayout content3, @NonNull LinearLayout contentSearch,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull LinearLayout layerContent,
      @NonNull LinearLayout layerError, @NonNull LinearLayout layerSkeleton,
      @NonNull ImageView play1, @NonNull ImageView play2, @NonNull ImageView progressBarRefresh,
      @NonNull LinearLayout searchBox, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.background = background;
    this.btnRefreshAll = btnRefreshAll;
    this.btnSearch = btnSearch;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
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
    this.text3 = text3;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout_ attributes are not applied.
   */
  @NonNull
  public static PrireRaWidgetNews4x4SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attaching is done with addView afterwards, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static PrireRaWidgetNews4x4SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_widget_news_4x4_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the news 4x4 binding, the root cast happens before any lookup, so a root that is not a
   * FrameLayout throws ClassCastException even if ids are also missing. Lookups then run in
   * declaration order, and the first null result jumps past the return with id still set to it.
   */
  @NonNull
  public static PrireRaWidgetNews4x4SearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.btnRefreshAll;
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

      id = R.id.content3;
      LinearLayout content3 = rootView.findViewById(id);
      if (content3 == null) {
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

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new PrireRaWidgetNews4x4SearchBinding((FrameLayout) rootView, background,
          btnRefreshAll, btnSearch, content1, content2, content3, contentSearch, image1, image2,
          layerContent, layerError, layerSkeleton, play1, play2, progressBarRefresh, searchBox,
          text1, text2, text3, tvSearchHint);
    }
    // Runs only after a break and turns the failed id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
