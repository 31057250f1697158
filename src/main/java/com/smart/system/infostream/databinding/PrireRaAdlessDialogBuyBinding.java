/*
 * Holds typed references to the eleven child views of the smart_info_adless_dialog_buy layout so
 * callers need not look them up again. inflate adds the layout's views straight into a
 * caller-supplied parent and hands that parent to bind, so the parent itself becomes the binding's
 * root. bind resolves each child id in a fixed order and either returns a fully populated binding
 * or throws. A caller therefore never holds one with a null field. The fields are final and set
 * once by the private constructor, which only bind calls.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaAdlessDialogBuyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnPayWx;

  @NonNull
  public final LinearLayout btnPayZfb;

  @NonNull
  public final ImageView checkboxWx;

  @NonNull
  public final ImageView checkboxZfb;

  @NonNull
  public final TextView link;

  @NonNull
  public final RecyclerView rvCombo;

  @NonNull
  public final ImageView toLeft;

  @NonNull
  public final ImageView toNext;

  @NonNull
  public final TextView userComboInfo;

  private PrireRaAdlessDialogBuyBinding(@NonNull View rootView, @NonNull TextView btnApply,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnPayWx, @NonNull LinearLayout btnPayZfb,
      @NonNull ImageView checkboxWx, @NonNull ImageView checkboxZfb, @NonNull TextView link,
      @NonNull RecyclerView rvCombo, @NonNull ImageView toLeft, @NonNull ImageView toNext,
      @NonNull TextView userComboInfo) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClose = btnClose;
    this.btnPayWx = btnPayWx;
    this.btnPayZfb = btnPayZfb;
    this.checkboxWx = checkboxWx;
    this.checkboxZfb = checkboxZfb;
    this.link = link;
    this.rvCombo = rvCombo;
    this.toLeft = toLeft;
    this.toNext = toNext;
    this.userComboInfo = userComboInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaAdlessDialogBuyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because this inflate has no detached mode: the
    // layout's views go into parent or nowhere.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this overload attaches the inflated views to parent and returns parent,
    // so the result is not needed; bind then searches parent, so its lookups also cover any views
    // parent already held.
    inflater.inflate(R.layout.smart_info_adless_dialog_buy, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaAdlessDialogBuyBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first
    // missing view and later ids are never checked.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below; the
    // label and the later String local can share a name because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPayWx;
      LinearLayout btnPayWx = rootView.findViewById(id);
      if (btnPayWx == null) {
        break missingId;
      }

      id = R.id.btnPayZfb;
      LinearLayout btnPayZfb = rootView.findViewById(id);
      if (btnPayZfb == null) {
        break missingId;
      }

      id = R.id.checkboxWx;
      ImageView checkboxWx = rootView.findViewById(id);
      if (checkboxWx == null) {
        break missingId;
      }

      id = R.id.checkboxZfb;
      ImageView checkboxZfb = rootView.findViewById(id);
      if (checkboxZfb == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.rvCombo;
      RecyclerView rvCombo = rootView.findViewById(id);
      if (rvCombo == null) {
        break missingId;
      }

      // The resource entry and the field name differ here, to_left versus toLeft, so a search by
      // field name alone will not find this id.
      id = R.id.to_left;
      ImageView toLeft = rootView.findViewById(id);
      if (toLeft == null) {
        break missingId;
      }

      id = R.id.to_next;
      ImageView toNext = rootView.findViewById(id);
      if (toNext == null) {
        break missingId;
      }

      id = R.id.userComboInfo;
      TextView userComboInfo = rootView.findViewById(id);
      if (userComboInfo == null) {
        break missingId;
      }

      return new PrireRaAdlessDialogBuyBinding(rootView, btnApply, btnClose, btnPayWx, btnPayZfb,
          checkboxWx, checkboxZfb, link, rvCombo, toLeft, toNext, userComboInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; if only rvCombo
    // was absent, the message ends with the rvCombo id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
