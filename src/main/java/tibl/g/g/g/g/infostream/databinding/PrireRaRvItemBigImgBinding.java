/*
 * Binds the big-image list item layout: a LinearLayout root with one thumbnail, a title and two
 * ComBox views. Both inflate overloads build the view from the layout resource and pass it to
 * bind. bind looks the four children up by ID, throws on the first one that is absent, and
 * otherwise wraps them with the root in a new instance.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public final class PrireRaRvItemBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, which guarantees every argument is non-null.
   */
  private PrireRaRvItemBigImgBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the parent shape the layout params, while attaching stays
    // under the control of attachToParent; a true flag adds the view just before binding.
    View root = inflater.inflate(R$layout.smart_info_rv_item_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemBigImgBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // Lookup order is comBox, comBoxDownload, ivThumb, tvTitle; for a layout lacking both ivThumb
    // and tvTitle, the exception names ivThumb alone.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind also requires that root type, not only the
      // four children.
      return new PrireRaRvItemBigImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
