/*
 * Binds the three-picture item layout to typed references for its control box, download container,
 * left, middle and right pictures, and text. The control box, download container and text use the
 * same IDs and types as in the single-picture binding. Code that fills those parts can therefore
 * work with either binding's fields. inflate produces the tree and passes its root to bind. bind
 * resolves the six children, casts the root to LinearLayout and returns a holder of final fields,
 * or throws on the first missing ID.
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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

/**
 * A viewbinding class for the view [R.layout.smart_info_cpu_item_threepics]
 */
public final class PrireRaCpuItemThreepicsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is the concrete LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final CardsItemImageView imageLeft;

  @NonNull
  public final CardsItemImageView imageMid;

  @NonNull
  public final CardsItemImageView imageRight;

  @NonNull
  public final TextView textView;

  /**
   * Private, so every instance passes through bind's lookups and cast first.
   */
  private PrireRaCpuItemThreepicsBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView
      comBox, @NonNull ComBoxDownload downloadContainer, @NonNull CardsItemImageView imageLeft,
      @NonNull CardsItemImageView imageMid, @NonNull CardsItemImageView imageRight, @NonNull
      TextView textView) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.downloadContainer = downloadContainer;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root lacks container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // attachToRoot is always false here, so the returned view is this layout's root rather than
    // parent. attaching, when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_threepics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // The three pictures are looked up left, middle, right, after comBox and downloadContainer. If
    // image_mid and image_right were both absent, the error would name imageMid, because the block
    // exits on the first null.
    missingId: {
      missingView = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingView = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R$id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingView = "imageLeft";
      CardsItemImageView imageLeft = rootView.findViewById(R$id.image_left);
      if (imageLeft == null) {
        break missingId;
      }

      missingView = "imageMid";
      CardsItemImageView imageMid = rootView.findViewById(R$id.image_mid);
      if (imageMid == null) {
        break missingId;
      }

      missingView = "imageRight";
      CardsItemImageView imageRight = rootView.findViewById(R$id.image_right);
      if (imageRight == null) {
        break missingId;
      }

      missingView = "textView";
      TextView textView = rootView.findViewById(R$id.textView);
      if (textView == null) {
        break missingId;
      }

      // Casts the view given to bind, so bind must receive the layout's LinearLayout root, not one
      // of its children. Any other type throws ClassCastException.
      return new PrireRaCpuItemThreepicsBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageLeft, imageMid, imageRight, textView);
    }
    // Only a break reaches this throw. The message appends the field name, not the resource ID
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
