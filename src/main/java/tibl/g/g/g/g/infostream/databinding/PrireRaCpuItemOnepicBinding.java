/*
 * Binds the single-picture item layout, whose root is a LinearLayout, to typed references. These
 * cover its control box, download container, picture, text and top text row. inflate builds a
 * tree, attached or detached, and passes its root to bind. bind finds each of the five children by
 * ID, casts the root and returns a holder of final fields, or throws naming the first child it
 * could not find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

/**
 * A viewbinding class for the view [R.layout.smart_info_cpu_item_onepic]
 */
public final class PrireRaCpuItemOnepicBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type, so callers can use LinearLayout
   * methods without a cast.
   */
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
      @NonNull ComBoxDownload downloadContainer, @NonNull CardsItemImageView imageCc, @NonNull
      TextView textView, @NonNull LinearLayout topTextView) {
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
    // Uses no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The parent is passed only for LayoutParams, and attaching is done separately so that root is
    // the inflated LinearLayout that bind casts. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_onepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingView;
    // Lookups run in field order: comBox, downloadContainer, imageCc, textView, topTextView. A
    // missing imageCc stops the search there, and the exception names imageCc even if topTextView
    // is also absent.
    missingId: {
      missingView = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingView = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R$id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingView = "imageCc";
      CardsItemImageView imageCc = rootView.findViewById(R$id.image_cc);
      if (imageCc == null) {
        break missingId;
      }

      missingView = "textView";
      TextView textView = rootView.findViewById(R$id.textView);
      if (textView == null) {
        break missingId;
      }

      missingView = "topTextView";
      LinearLayout topTextView = rootView.findViewById(R$id.top_text_view);
      if (topTextView == null) {
        break missingId;
      }

      // The cast succeeds only if the view passed to bind is the LinearLayout root itself. Binding
      // a child, or a root of another container type, throws ClassCastException.
      return new PrireRaCpuItemOnepicBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageCc, textView, topTextView);
    }
    // Reached only by a break, with missingView still holding the field name of the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
