/*
 * Holds the title and ad section of the video playback screen: a LinearLayout root containing an
 * ad container, an open button, a title area, and play-count, quote and title texts. inflate
 * creates the layout, optionally adds it to a parent, and hands the root to bind, which resolves
 * all six child views by ID and refuses to build a binding with any of them missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.MyAdViewContainer;

/**
 * 视频播放界面 -> 标题、广告视图 ViewHolder
 * */
public final class PrireRaVideoDetailVhTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyAdViewContainer adViewContainer;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvQuote;

  /**
   * 视频播放界面 -> 视频名字
   * */
  @NonNull
  public final TextView tvTitle;

  private PrireRaVideoDetailVhTitleBinding(@NonNull LinearLayout rootView,
      @NonNull MyAdViewContainer adViewContainer, @NonNull ImageView btnOpen,
      @NonNull LinearLayout titleArea, @NonNull TextView tvPlayCount, @NonNull TextView tvQuote,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnOpen = btnOpen;
    this.titleArea = titleArea;
    this.tvPlayCount = tvPlayCount;
    this.tvQuote = tvQuote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoDetailVhTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoDetailVhTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the parent only informs layout parameters, and the
    // conditional addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_video_detail_vh_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoDetailVhTitleBinding bind(@NonNull View rootView) {
    // Lookups run in field order, adViewContainer through tvTitle; each null result breaks out
    // with id still set to the failed ID, so, for example, a layout that has the first four views
    // but lacks tvQuote reports tvQuote by its resource name.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      MyAdViewContainer adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      ImageView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.titleArea;
      LinearLayout titleArea = rootView.findViewById(id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new PrireRaVideoDetailVhTitleBinding((LinearLayout) rootView, adViewContainer,
          btnOpen, titleArea, tvPlayCount, tvQuote, tvTitle);
    }
    // getResourceName turns the failed ID into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
