/*
 * Binds a subscription row built around a Switch with a title and a subtitle, inflating its
 * children directly into the caller's parent. The parent then acts as the root: bind searches
 * under it for the switch and the two labels and returns a holder of all three. The first view it
 * cannot find ends the call with a NullPointerException that names that view's id.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaSubscribeItemSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PrireRaSubscribeItemSwitchBinding(@NonNull View rootView, @NonNull Switch btnSwitch,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSubscribeItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the next call attaches the layout to it and bind
    // then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_subscribe_item_switch, parent);
    // The parent, not the inflater's result, is bound; the layout's views now live under it.
    return bind(parent);
  }

  @NonNull
  public static PrireRaSubscribeItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSwitch;
      // btnSwitch must be an android.widget.Switch; a different widget under this id throws
      // ClassCastException on assignment instead of triggering the missing-id path.
      Switch btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaSubscribeItemSwitchBinding(rootView, btnSwitch, tvSubtitle, tvTitle);
    }
    // Only the failed lookup's id reaches here; the message uses its resource name, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
