/*
 * Gives typed, non-null access to the five child views of the smart_info_cpu_item_onepic layout
 * and to its LinearLayout root. Both inflate overloads create the layout and pass the new root to
 * bind. bind looks up every required child by id and builds the immutable binding only when all of
 * them exist. bind can also be used alone on a tree that was inflated elsewhere.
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

  private PrireRaCpuItemOnepicBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload downloadContainer, @NonNull CardsItemImageView imageCc,
      @NonNull TextView textView, @NonNull LinearLayout topTextView) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params for the
    // root, and attaching is left to addView, so bind always receives the layout's own root.
    // Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first one that returns null breaks out with its name, so
    // only that view is reported. For example, if both download_container and image_cc are absent,
    // the message ends in downloadContainer.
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

      id = R.id.image_cc;
      CardsItemImageView imageCc = rootView.findViewById(id);
      if (imageCc == null) {
        missingId = "imageCc";
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      id = R.id.top_text_view;
      LinearLayout topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        missingId = "topTextView";
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new PrireRaCpuItemOnepicBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageCc, textView, topTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
