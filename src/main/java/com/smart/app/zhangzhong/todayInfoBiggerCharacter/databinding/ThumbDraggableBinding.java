/*
 * Binds a layout merged into a caller-supplied parent and exposes an image view, a draggable frame
 * and a thumb image view. inflate attaches the layout's views to parent and binds parent, so
 * getRoot returns that parent. bind requires four children, checked in a fixed order. The first
 * one not found is named in the thrown NullPointerException.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableFrameLayout;
import com.smart.system.infostream.R;

public final class ThumbDraggableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final DraggableFrameLayout draggableLayout;

  @NonNull
  public final ImageView thumbImage;

  /**
   * bind requires the container layout to exist, but it is not kept as a field.
   */
  private ThumbDraggableBinding(@NonNull View rootView, @NonNull ImageView firstImage,
      @NonNull DraggableFrameLayout draggableLayout, @NonNull FrameLayout containerLayout,
      @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.draggableLayout = draggableLayout;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbDraggableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are inflated into parent and have no other root, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is not used, because with a parent given it is parent itself.
    inflater.inflate(R.layout.thumb_draggable, parent);
    return bind(parent);
  }

  @NonNull
  public static ThumbDraggableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.draggableLayout;
      DraggableFrameLayout draggableLayout = rootView.findViewById(id);
      if (draggableLayout == null) {
        break missingId;
      }

      // This is checked after draggableLayout, so if both are missing the message names
      // draggableLayout's id.
      id = R.id.containerLayout;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      return new ThumbDraggableBinding(rootView, firstImage, draggableLayout, containerLayout,
          thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
