/*
 * Binds a layout with a LinearLayout root holding four TextViews with ids tvAuthor, tvReadCount,
 * tvTitle and tvUpdateTime. The root is exposed twice, through getRoot and as headerRootView. bind
 * checks each child in a fixed order and throws on the first one it cannot find; the inflate
 * overloads build the view tree and delegate to bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaImgtxtDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id: bind casts the root view into it, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout headerRootView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private PrireRaImgtxtDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerRootView, @NonNull TextView tvAuthor,
      @NonNull TextView tvReadCount, @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.headerRootView = headerRootView;
    this.tvAuthor = tvAuthor;
    this.tvReadCount = tvReadCount;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImgtxtDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaImgtxtDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached, so an attachToParent of true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.smart_info_imgtxt_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaImgtxtDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout headerRootView = (LinearLayout) rootView;

      // Lookups run tvAuthor, tvReadCount, tvTitle, then tvUpdateTime. For example, if both
      // tvReadCount and tvTitle are absent, only tvReadCount is named in the exception, because
      // the block is left at the first null.
      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new PrireRaImgtxtDetailHeaderBinding((LinearLayout) rootView, headerRootView,
          tvAuthor, tvReadCount, tvTitle, tvUpdateTime);
    }
    // id still holds the identifier of the failed lookup, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
