/*
 * Binds the image-only list-item layout and exposes its ComBoxView, ComBoxDownload and rounded
 * thumbnail as final fields. Both inflate overloads end in bind. bind looks up the three children
 * by ID in declaration order and throws on the first one that is absent. The no-parent overload
 * inflates with no parent and never attaches.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemPureImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView ivThumb;

  private PrireRaRvItemPureImgBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView ivThumb) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false lets parent provide layout parameters without
    // attaching. The addView below then attaches only on request, and it needs a non-null parent
    // when it does.
    View root = inflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding bind(@NonNull View rootView) {
    // The first missing child's ID name ends up in the exception message.
    String id;
    missingId: {
      id = "comBox";
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view under that ID has another type.
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      id = "comBoxDownload";
      ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = "ivThumb";
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      // Even after all three lookups succeed, binding throws ClassCastException if the passed view
      // is not a LinearLayout.
      return new PrireRaRvItemPureImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
