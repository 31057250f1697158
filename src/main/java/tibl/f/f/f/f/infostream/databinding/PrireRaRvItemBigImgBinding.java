/*
 * Holds typed references to the big-image feed card: a title, one RoundImageView thumbnail, and
 * the ComBoxView and ComBoxDownload views inside a LinearLayout root. The two inflate methods and
 * bind share one path that ends in bind, which finds all four children before creating the holder.
 * Because of this, a holder with a null field cannot be built.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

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
    // Delegates with no parent and without attaching, so the caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added to parent only when attachToParent is true, so parent
   * must not be null in that case.
   */
  @NonNull
  public static PrireRaRvItemBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves comBox, comBoxDownload, ivThumb and tvTitle in that order, and appends the name of
   * the first one not found to the exception message. A root that is not a LinearLayout fails the
   * cast below.
   */
  @NonNull
  public static PrireRaRvItemBigImgBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaRvItemBigImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
