/*
 * Binds the five child views of the smart_info_cpu_item_onepic layout, whose root is a
 * LinearLayout. The no-argument inflate delegates to the three-argument one, which inflates
 * without attaching, adds the root to the parent only when asked, then calls bind. bind finds each
 * child by ID in order and builds the binding once all five are present. Otherwise it throws a
 * NullPointerException naming the first field it could not find.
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

public final class PrireRaCpuItemOnepicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final CardsItemImageView imageCc;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout topTextView;

  private PrireRaCpuItemOnepicBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload downloadContainer,
      @NonNull CardsItemImageView imageCc, @NonNull TextView textView,
      @NonNull LinearLayout topTextView) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.downloadContainer = downloadContainer;
    this.imageCc = imageCc;
    this.textView = textView;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent; parent only supplies layout params, and
    // attaching happens below via addView.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_onepic, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block lets each failed lookup jump straight to the throw, while id and
    // missingName still hold the values for that lookup; e.g. a missing image_cc leaves
    // missingName as "imageCc".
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

      id = R$id.image_cc;
      missingName = "imageCc";
      CardsItemImageView imageCc = rootView.findViewById(id);
      if (imageCc == null) {
        break missingId;
      }

      id = R$id.textView;
      missingName = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R$id.top_text_view;
      missingName = "topTextView";
      LinearLayout topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when every child was
      // found.
      return new PrireRaCpuItemOnepicBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageCc, textView, topTextView);
    }
    // missingName is set on every path that breaks out of the block, so the message always names a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
