/*
 * Binds the smart_info_rv_item_pure_txt layout so callers reach its title text and the two ComBox
 * views through typed fields. A root reaches bind either from inflate or from a caller holding an
 * already inflated view. bind checks all three children and throws NullPointerException naming the
 * first missing one.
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
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemPureTxtBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemPureTxtBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets any failed lookup jump past the constructor to the throw, with
    // missingId already holding that view's name.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here.
      return new PrireRaRvItemPureTxtBinding((LinearLayout) rootView, comBox, comBoxDownload,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
