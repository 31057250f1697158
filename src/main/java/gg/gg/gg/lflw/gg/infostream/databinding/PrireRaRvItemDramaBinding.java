/*
 * Maps a list item's thumbnail and three text views (tvIndex, tvTitle, tvTotal) onto final fields.
 * The inflate overloads produce the view tree, and bind walks it by id in a fixed order. Once
 * construction succeeds, no field is null.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaRvItemDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this, after every lookup has returned a view, so callers never see a partly
   * filled binding.
   */
  private PrireRaRvItemDramaBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvIndex, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the return value is the inflated root; the parent,
    // if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.smart_info_rv_item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemDramaBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run ivThumb, tvIndex, tvTitle, then tvTotal, and the first null ends the chain. A
    // layout lacking both tvIndex and tvTotal therefore reports only "tvIndex".
    missingId: {
      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tvIndex);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R.id.tvTotal);
      if (tvTotal == null) {
        break missingId;
      }

      return new PrireRaRvItemDramaBinding((LinearLayout) rootView, ivThumb, tvIndex, tvTitle,
          tvTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
