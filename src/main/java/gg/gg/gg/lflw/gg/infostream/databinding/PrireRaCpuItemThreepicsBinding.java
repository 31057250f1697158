/*
 * Binds the smart_info_cpu_item_threepics layout: a LinearLayout root holding three
 * CardsItemImageView slots (left, mid, right) plus the box, download and text views. inflate
 * creates the view tree, and bind resolves each child by id, so a binding exists only once all six
 * children are found. Fields are final and set once in the private constructor, so callers read
 * the views straight from the public fields.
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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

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
    // With no parent, the root is inflated without parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. parent only shapes the root's layout params, and
    // the separate addView keeps root pointing at the layout's own top view rather than at parent.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each findViewById result is cast to the declared field type, so a view with the right id but
    // another class throws ClassCastException instead of being skipped. A missing id instead
    // leaves its name in missingId and jumps to the throw below.
    missingId: {
      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        missingId = "comBox";
        break missingId;
      }

      id = R.id.download_container;
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        missingId = "downloadContainer";
        break missingId;
      }

      id = R.id.image_left;
      CardsItemImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        missingId = "imageLeft";
        break missingId;
      }

      id = R.id.image_mid;
      CardsItemImageView imageMid = rootView.findViewById(id);
      if (imageMid == null) {
        missingId = "imageMid";
        break missingId;
      }

      id = R.id.image_right;
      CardsItemImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        missingId = "imageRight";
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      return new PrireRaCpuItemThreepicsBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageLeft, imageMid, imageRight, textView);
    }
    // This line is reached only through a break, so missingId is always set here. For example, a
    // tree lacking only image_mid fails with "Missing required view with ID: imageMid".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
