/*
 * Binds the views of one screen's layout by id. inflate builds the layout root unattached, adds it
 * to the parent only on request, and hands it to bind. bind looks up 29 ids in a fixed order and
 * stops at the first one that is missing, throwing a NullPointerException that names it. When
 * every lookup succeeds, it builds the binding with the root cast to SmartRefreshLayout. The
 * binding keeps 22 of those views as final fields and drops the other seven once the constructor
 * returns.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyRecyclerView;
import com.smart.system.cps.ui.widget.YuanTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the smart_cps_fragment_mine layout; the root itself is a SmartRefreshLayout.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as SmartRefreshLayout rather than View, so getRoot can return it without callers
   * casting.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout btnCommonQA;

  @NonNull
  public final LinearLayout btnFav;

  @NonNull
  public final LinearLayout btnGuide;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View btnIncomeQA;

  @NonNull
  public final LinearLayout btnOrder;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnTiXian;

  @NonNull
  public final LinearLayout incomeTips;

  /**
   * The class comes from the de.hdodenhof circleimageview library, so the layout must declare that
   * same class for this id.
   */
  @NonNull
  public final CircleImageView ivWechatAvatar;

  @NonNull
  public final LinearLayout llFunc;

  /**
   * Filled only from the llMyMoney lookup in bind; nothing here ties it to the other income views.
   */
  @NonNull
  public final LinearLayout llMyMoney;

  @NonNull
  public final ImageView memberLevel;

  /**
   * Looked up by id separately from rootView, so it can be a different view from the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The single list view this binding exposes; it is found anywhere under the root, not only among
   * direct children.
   */
  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final TextView tvIncomeTips;

  @NonNull
  public final YuanTextView tvMonthIncome;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final LinearLayout tvRec;

  @NonNull
  public final YuanTextView tvTodayIncome;

  @NonNull
  public final YuanTextView tvTotalIncome;

  @NonNull
  public final YuanTextView tvWithdrawMoney;

  /**
   * Found by the last lookup in bind, so it is set only when every earlier id was found.
   */
  @NonNull
  public final LinearLayout wechatAvatarArea;

  /**
   * header, ll1, llXianJin, space2, vgMonthIncome, vgTodayIncome and vgTotalIncome are required by
   * bind but not stored, so they cannot be reached through this binding.
   */
  public FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout btnCommonQA, @NonNull LinearLayout btnFav, @NonNull LinearLayout btnGuide,
      @NonNull View btnIncomeQA, @NonNull LinearLayout btnOrder, @NonNull ImageView btnSetting,
      @NonNull TextView btnTiXian, @NonNull MaterialHeader header,
      @NonNull LinearLayout incomeTips, @NonNull CircleImageView ivWechatAvatar,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llFunc, @NonNull LinearLayout llMyMoney,
      @NonNull LinearLayout llXianJin, @NonNull ImageView memberLevel,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView rv,
      @NonNull Space space2, @NonNull TextView tvIncomeTips, @NonNull YuanTextView tvMonthIncome,
      @NonNull TextView tvNick, @NonNull LinearLayout tvRec, @NonNull YuanTextView tvTodayIncome,
      @NonNull YuanTextView tvTotalIncome, @NonNull YuanTextView tvWithdrawMoney,
      @NonNull LinearLayout vgMonthIncome, @NonNull LinearLayout vgTodayIncome,
      @NonNull LinearLayout vgTotalIncome, @NonNull LinearLayout wechatAvatarArea) {
    // Assignments only, with no checks: @NonNull is not enforced at runtime, so calling this
    // constructor directly skips the null checks that bind performs.
    this.rootView = rootView;
    this.btnCommonQA = btnCommonQA;
    this.btnFav = btnFav;
    this.btnGuide = btnGuide;
    this.btnIncomeQA = btnIncomeQA;
    this.btnOrder = btnOrder;
    this.btnSetting = btnSetting;
    this.btnTiXian = btnTiXian;
    this.incomeTips = incomeTips;
    this.ivWechatAvatar = ivWechatAvatar;
    this.llFunc = llFunc;
    this.llMyMoney = llMyMoney;
    this.memberLevel = memberLevel;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvIncomeTips = tvIncomeTips;
    this.tvMonthIncome = tvMonthIncome;
    this.tvNick = tvNick;
    this.tvRec = tvRec;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTotalIncome = tvTotalIncome;
    this.tvWithdrawMoney = tvWithdrawMoney;
    this.wechatAvatarArea = wechatAvatarArea;
  }

  /**
   * Covariant override of ViewBinding.getRoot that narrows the return type to the layout's root
   * class.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so callers with no parent pass null and false.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind always gets the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.smart_cps_fragment_mine, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      // addView(View) keeps the layout params that inflate generated from a non-null parent, so
      // the root's XML layout attributes survive the attach.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * The lookups run in order and stop at the first missing id; e.g. if both rv and tvNick are
   * absent, the message names only rv.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id name of the view looked up last, for the error message.
    String missingId;
    // Breaking out of this block skips the return and reaches the throw with missingId set to the
    // failed lookup.
    missingId: {
      // Each name is assigned before its lookup, so at any break missingId holds the id that
      // failed; e.g. a missing btnOrder yields "Missing required view with ID: btnOrder".
      missingId = "btnCommonQA";
      // findViewById searches the root and all its descendants depth-first and returns the first
      // match, so a duplicated id resolves to whichever view comes first in the tree.
      LinearLayout btnCommonQA = rootView.findViewById(R.id.btnCommonQA);
      if (btnCommonQA == null) {
        break missingId;
      }

      missingId = "btnFav";
      LinearLayout btnFav = rootView.findViewById(R.id.btnFav);
      if (btnFav == null) {
        break missingId;
      }

      missingId = "btnGuide";
      LinearLayout btnGuide = rootView.findViewById(R.id.btnGuide);
      if (btnGuide == null) {
        break missingId;
      }

      // Typed as plain View, so the layout may use any view class for this id.
      missingId = "btnIncomeQA";
      View btnIncomeQA = rootView.findViewById(R.id.btnIncomeQA);
      if (btnIncomeQA == null) {
        break missingId;
      }

      missingId = "btnOrder";
      LinearLayout btnOrder = rootView.findViewById(R.id.btnOrder);
      if (btnOrder == null) {
        break missingId;
      }

      missingId = "btnSetting";
      ImageView btnSetting = rootView.findViewById(R.id.btnSetting);
      if (btnSetting == null) {
        break missingId;
      }

      missingId = "btnTiXian";
      TextView btnTiXian = rootView.findViewById(R.id.btnTiXian);
      if (btnTiXian == null) {
        break missingId;
      }

      // Checked only for presence; it is passed to the constructor and then discarded.
      missingId = "header";
      MaterialHeader header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "incomeTips";
      LinearLayout incomeTips = rootView.findViewById(R.id.incomeTips);
      if (incomeTips == null) {
        break missingId;
      }

      missingId = "ivWechatAvatar";
      CircleImageView ivWechatAvatar = rootView.findViewById(R.id.ivWechatAvatar);
      if (ivWechatAvatar == null) {
        break missingId;
      }

      // Required like any other id, even though the binding keeps no reference to this view.
      missingId = "ll1";
      LinearLayout ll1 = rootView.findViewById(R.id.ll1);
      if (ll1 == null) {
        break missingId;
      }

      missingId = "llFunc";
      LinearLayout llFunc = rootView.findViewById(R.id.llFunc);
      if (llFunc == null) {
        break missingId;
      }

      missingId = "llMyMoney";
      LinearLayout llMyMoney = rootView.findViewById(R.id.llMyMoney);
      if (llMyMoney == null) {
        break missingId;
      }

      missingId = "llXianJin";
      LinearLayout llXianJin = rootView.findViewById(R.id.llXianJin);
      if (llXianJin == null) {
        break missingId;
      }

      missingId = "memberLevel";
      ImageView memberLevel = rootView.findViewById(R.id.memberLevel);
      if (memberLevel == null) {
        break missingId;
      }

      // View.findViewById also matches the view it is called on, so if the root carries this id,
      // refreshLayout and rootView are the same object.
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rv";
      MyRecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The generic findViewById casts on assignment, so a view with this id but a class other
      // than Space throws ClassCastException instead of reaching the missing-id path.
      missingId = "space2";
      Space space2 = rootView.findViewById(R.id.space2);
      if (space2 == null) {
        break missingId;
      }

      missingId = "tvIncomeTips";
      TextView tvIncomeTips = rootView.findViewById(R.id.tvIncomeTips);
      if (tvIncomeTips == null) {
        break missingId;
      }

      // YuanTextView is a custom view; this lookup only checks that a view with this id exists and
      // is of that class.
      missingId = "tvMonthIncome";
      YuanTextView tvMonthIncome = rootView.findViewById(R.id.tvMonthIncome);
      if (tvMonthIncome == null) {
        break missingId;
      }

      missingId = "tvNick";
      TextView tvNick = rootView.findViewById(R.id.tvNick);
      if (tvNick == null) {
        break missingId;
      }

      missingId = "tvRec";
      LinearLayout tvRec = rootView.findViewById(R.id.tvRec);
      if (tvRec == null) {
        break missingId;
      }

      missingId = "tvTodayIncome";
      YuanTextView tvTodayIncome = rootView.findViewById(R.id.tvTodayIncome);
      if (tvTodayIncome == null) {
        break missingId;
      }

      missingId = "tvTotalIncome";
      YuanTextView tvTotalIncome = rootView.findViewById(R.id.tvTotalIncome);
      if (tvTotalIncome == null) {
        break missingId;
      }

      missingId = "tvWithdrawMoney";
      YuanTextView tvWithdrawMoney = rootView.findViewById(R.id.tvWithdrawMoney);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      // The three vg income containers at the end of bind are checked but not stored.
      missingId = "vgMonthIncome";
      LinearLayout vgMonthIncome = rootView.findViewById(R.id.vgMonthIncome);
      if (vgMonthIncome == null) {
        break missingId;
      }

      missingId = "vgTodayIncome";
      LinearLayout vgTodayIncome = rootView.findViewById(R.id.vgTodayIncome);
      if (vgTodayIncome == null) {
        break missingId;
      }

      missingId = "vgTotalIncome";
      LinearLayout vgTotalIncome = rootView.findViewById(R.id.vgTotalIncome);
      if (vgTotalIncome == null) {
        break missingId;
      }

      // The last lookup; control reaches the return below only if every lookup above found its
      // view.
      missingId = "wechatAvatarArea";
      LinearLayout wechatAvatarArea = rootView.findViewById(R.id.wechatAvatarArea);
      if (wechatAvatarArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SmartRefreshLayout.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, btnCommonQA, btnFav, btnGuide,
          btnIncomeQA, btnOrder, btnSetting, btnTiXian, header, incomeTips, ivWechatAvatar, ll1,
          llFunc, llMyMoney, llXianJin, memberLevel, refreshLayout, rv, space2, tvIncomeTips,
          tvMonthIncome, tvNick, tvRec, tvTodayIncome, tvTotalIncome, tvWithdrawMoney,
          vgMonthIncome, vgTodayIncome, vgTotalIncome, wechatAvatarArea);
    }
    // Thrown with the id name so a layout edit that drops or renames a view is reported by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
