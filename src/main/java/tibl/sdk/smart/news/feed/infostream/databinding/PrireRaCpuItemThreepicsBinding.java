/*
 * Holds typed references into the three-picture card layout: a LinearLayout root containing a
 * ComBoxView, a ComBoxDownload container, three CardsItemImageView images for left, middle and
 * right, and a TextView. The inflate overloads inflate the layout detached, optionally add it to
 * the parent, and hand the root to bind. bind is also the entry point for an existing view tree.
 * It finds the six children by ID in a fixed order and either builds the binding or throws naming
 * the first child it did not find.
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

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaCpuItemThreepicsBinding implements ViewBinding {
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

  private PrireRaCpuItemThreepicsBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload downloadContainer,
      @NonNull CardsItemImageView imageLeft, @NonNull CardsItemImageView imageMid,
      @NonNull CardsItemImageView imageRight, @NonNull TextView textView) {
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
    // A null parent means the root's XML layout attributes produce no LayoutParams; the container
    // it is later added to must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the root itself is returned; a non-null parent
    // only supplies its LayoutParams. With attachToParent true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = (ComBoxDownload) rootView.findViewById(R.id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "imageLeft";
      // The image lookups run left, middle, right; a view under one of these IDs that is not a
      // CardsItemImageView makes the cast throw ClassCastException instead of being reported
      // missing.
      CardsItemImageView imageLeft = (CardsItemImageView) rootView.findViewById(R.id.image_left);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageMid";
      CardsItemImageView imageMid = (CardsItemImageView) rootView.findViewById(R.id.image_mid);
      if (imageMid == null) {
        break missingId;
      }

      missingId = "imageRight";
      CardsItemImageView imageRight = (CardsItemImageView) rootView.findViewById(R.id.image_right);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout, even after every child was found.
      return new PrireRaCpuItemThreepicsBinding((LinearLayout) rootView, comBox,
          downloadContainer, imageLeft, imageMid, imageRight, textView);
    }
    // Example: a layout with image_left and image_mid but no image_right breaks out with missingId
    // set to imageRight, so the exception names imageRight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
