/*
 * Binds the smart_info_cpu_item_threepics layout: a LinearLayout root with a title text, three
 * images in left, middle and right order, a ComBoxView and a ComBoxDownload. inflate builds the
 * tree detached, optionally adds it to a parent, and then calls bind. bind looks up the six
 * children in a fixed order and either returns a binding holding all of them or throws, naming the
 * first missing id.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.CardsItemImageView;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;

/**
 * Every public field is set once in the private constructor and is never null, because bind builds
 * a binding only after all six lookups succeed.
 */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent only supplies LayoutParams,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so the binding's root is the layout's top LinearLayout, not
    // the parent.
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // For example, if image_mid is absent, comBox, download_container and image_left are found
    // first, the thrown message names image_mid, and image_right and textView are not checked.
    missingId: {
      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.download_container;
      ComBoxDownload downloadContainer = rootView.findViewById(id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.image_left;
      CardsItemImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_mid;
      CardsItemImageView imageMid = rootView.findViewById(id);
      if (imageMid == null) {
        break missingId;
      }

      id = R.id.image_right;
      CardsItemImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another type then throws a
      // ClassCastException instead of the missing-view message.
      return new PrireRaCpuItemThreepicsBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageLeft, imageMid, imageRight, textView);
    }
    // getResourceName maps the numeric id back to its resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
