/*
 * Holds typed references to a feed item layout made of two ComBox views and a rounded thumbnail
 * image. Both inflate overloads create the tree and pass its root to bind. bind looks up the three
 * children by ID in order and either returns the binding or throws with the first missing ID. The
 * single-argument inflate is shorthand for inflating with no parent and no attaching.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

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
    // No parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is forced to
    // false.
    View root = inflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, which receives the root as its last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first, so a failed lookup reports which view is missing.
    String id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw with id
    // naming that view.
    missingId: {
      id = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      id = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new PrireRaRvItemPureImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb);
    }
    // For example, a layout without comBoxDownload yields "Missing required view with ID:
    // comBoxDownload", and ivThumb is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
