/*
 * Binds the six child views of the smart_info_cpu_item_threepics layout, whose root is a
 * LinearLayout. It exposes three CardsItemImageView slots plus a text view and two shared card
 * components. Inflation goes through the three-argument inflate, which never lets the inflater
 * attach the root and calls addView itself when requested. bind then checks each ID in a fixed
 * order, building the binding if all are found or throwing a NullPointerException that names the
 * first missing field.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

public final class PrireRaCpuItemThreepicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  /**
   * The three image fields are distinct lookups, so the layout must define image_left, image_mid
   * and image_right as separate views.
   */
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
    // Delegates with no parent and no attaching, leaving the caller responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent without being
    // added; when parent is null the root gets none.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_threepics, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in the order listed, and a break skips the rest, so only the first missing view
    // is ever reported; e.g. if image_mid and image_right are both absent, the message names
    // imageMid.
    missingId: {
      id = R$id.comBox;
      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R$id.download_container;
      missingName = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R$id.image_left;
      missingName = "imageLeft";
      CardsItemImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R$id.image_mid;
      missingName = "imageMid";
      CardsItemImageView imageMid = rootView.findViewById(id);
      if (imageMid == null) {
        break missingId;
      }

      id = R$id.image_right;
      missingName = "imageRight";
      CardsItemImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R$id.textView;
      missingName = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast fixes the root type; if the layout's root is not a LinearLayout, bind throws
      // ClassCastException after all lookups succeed.
      return new PrireRaCpuItemThreepicsBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageLeft, imageMid, imageRight, textView);
    }
    // Reached only by breaking out of missingId, so missingName matches the lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
