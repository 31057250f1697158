/*
 * Binds a list row made of a LinearLayout root and one text view found by the ID tvDate, through
 * the same inflate then bind path as the other item bindings.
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

public final class PrireRaRvItemFavDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private PrireRaRvItemFavDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the row gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params; it receives the row through addView below, which
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R$layout.smart_info_rv_item_fav_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R$id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new PrireRaRvItemFavDateBinding((LinearLayout) rootView, tvDate);
    }
    // With a single lookup the message can only end in tvDate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
