/*
 * Binds a list-item layout with a title, one thumbnail image and two box views into typed fields.
 * inflate builds the view from the layout resource and funnels into bind, and bind can also wrap a
 * view that already exists. bind looks up the four children by id in a fixed order and throws on
 * the first one it cannot find, so a returned instance never holds a null child.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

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

  private PrireRaRvItemBigImgBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull RoundImageView ivThumb,
      @NonNull TextView tvTitle) {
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
    // Parentless variant: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and the optional addView below does it instead, so
    // a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.smart_info_rv_item_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemBigImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // break jumps past the return to the throw; the label marks which block it leaves.
    missingView: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingView;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingView;
      }

      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingView;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PrireRaRvItemBigImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb, tvTitle);
    }
    // Example: a layout without ivThumb yields "Missing required view with ID: ivThumb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
