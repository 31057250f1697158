/*
 * Gives typed access to the five named children of an inflated layout whose root must be a
 * LinearLayout. The children are one CardsItemImageView plus ComBoxView, ComBoxDownload and text
 * views. inflate builds the tree detached, adds it to parent only on request, and hands the root
 * to bind. bind checks each ID in order and throws on the first absent one.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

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

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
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
    // Produces a detached tree whose root has no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater never attaches; parent, if given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_onepic, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // A null lookup breaks to the throw; reaching the end of the block means all five views were
    // found.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R$id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "imageCc";
      CardsItemImageView imageCc = rootView.findViewById(R$id.image_cc);
      if (imageCc == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R$id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "topTextView";
      LinearLayout topTextView = rootView.findViewById(R$id.top_text_view);
      if (topTextView == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a LinearLayout, even with every child
      // present.
      return new PrireRaCpuItemOnepicBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageCc, textView, topTextView);
    }
    // missingId names the failing lookup: if image_cc is absent, the message ends in imageCc, and
    // textView and topTextView are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
