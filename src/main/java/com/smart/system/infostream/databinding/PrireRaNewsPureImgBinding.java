/*
 * Binds the smart_info_news_pure_img layout to three typed fields: a combox stub, the thumbnail,
 * and the thumbnail container. Inflating through either overload hands the new root to bind, which
 * also works on a root the caller already has. bind finds each child by id in a fixed order,
 * returns the binding when all three exist, and otherwise throws naming the first one missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsPureImgBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind requires it to be an InfoLinearLayout.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  private PrireRaNewsPureImgBinding(@NonNull InfoLinearLayout rootView,
      @NonNull ComBoxViewStub comBox, @NonNull ImageView ivThumb,
      @NonNull CustomFrameLayout thumbCntr) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.ivThumb = ivThumb;
    this.thumbCntr = thumbCntr;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsPureImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsPureImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only contributes layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_pure_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsPureImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If comBox is missing, the check stops there, so later absences such as ivThumb go
    // unreported.
    missingId: {
      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      // The cast happens only once all three lookups succeed; a root of another type then throws
      // ClassCastException.
      return new PrireRaNewsPureImgBinding((InfoLinearLayout) rootView, comBox, ivThumb,
          thumbCntr);
    }
    // Reports the missing view by resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
