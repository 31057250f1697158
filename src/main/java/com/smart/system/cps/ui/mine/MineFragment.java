package com.smart.system.cps.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.UserInfoBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.fragment.BaseFragment;

import account.ModelRegistry;
import account.UserInfoModel;
import app.cps.databinding.FragmentMineBinding;
import app.lifecycle.WxLoginHelper;

/**
 * "Mine" tab of the CPS home: the user's avatar, nickname, member level and incomes (today, this
 * month, total, withdrawable). Pull to refresh asks the server again; tapping the avatar signs in.
 */
public class MineFragment extends BaseFragment {
    /**
     * Set in onCreateView; bindUserInfo does nothing while it is still null.
     */
    public FragmentMineBinding binding;

    /**
     * Kept in a field so the same instance passed to addListener can be removed in onDestroyView.
     */
    private final UserInfoModel.UserInfoListener userInfoListener = new UserInfoModel.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfoBean userInfo) {
            bindUserInfo(userInfo);
        }
    };

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        // The refresh spinner is stopped only inside the callback, so it keeps spinning until the
        // model calls back.
        binding.refreshLayout.setOnRefreshListener(layout ->
                ModelRegistry.getRankingModel().requestUserInfo(true, false, new FnRunnable<UserInfoBean>() {
                    @Override
                    public void call(UserInfoBean info) {
                        layout.finishRefresh();
                        bindUserInfo(info);
                    }
                }));
        binding.wechatAvatarArea.setOnClickListener(v -> WxLoginHelper.ensureLogin(getActivity(), "minePageAvatar", null));
        // Added on every view creation and removed in onDestroyView, so a recreated view does not
        // leave a second copy registered.
        ModelRegistry.getRankingModel().addListener(userInfoListener);
        ModelRegistry.getRankingModel().getUserInfoAsync(false, new FnRunnable<UserInfoBean>() {
            @Override
            public void call(UserInfoBean info) {
                bindUserInfo(info);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ModelRegistry.getRankingModel().removeListener(userInfoListener);
    }

    /**
     * Does nothing for null info, before the view exists or once the fragment has no activity, so
     * late callbacks leave the views as they were.
     */
    public final void bindUserInfo(@Nullable UserInfoBean info) {
        if (info == null || binding == null || getActivity() == null) {
            return;
        }
        // An empty nickname shows the sign-in prompt, which matches the avatar tap set up in
        // onCreateView.
        binding.tvNick.setText(TextUtils.isEmpty(info.getNick()) ? "点击登录" : info.getNick());
        // The default avatar shows while loading, when the load fails and when getHead() is null.
        Glide.with(this).load(info.getHead()).apply(new RequestOptions()
                .placeholder(R.drawable.smart_cps_default_touxiang)
                .error(R.drawable.smart_cps_default_touxiang)
                .fallback(R.drawable.smart_cps_default_touxiang)).into(binding.ivWechatAvatar);
        binding.tvTodayIncome.setText(UiUtil.toYuanFormat(info.getTodayIncome(), 2));
        binding.tvMonthIncome.setText(UiUtil.toYuanFormat(info.getMonthIncome(), 2));
        binding.tvTotalIncome.setText(UiUtil.toYuanFormat(info.getTotalIncome(), 2));
        binding.tvWithdrawMoney.setText(UiUtil.toYuanFormat(info.getWithdrawMoney(), 2));
        // A null resource id means no badge for this level, so the badge is hidden rather than
        // left showing an old one.
        Integer level = UiUtil.getMemberLevelDrawResId(info.getMemberLevel());
        if (level != null) {
            binding.memberLevel.setImageResource(level);
            binding.memberLevel.setVisibility(View.VISIBLE);
        } else {
            binding.memberLevel.setVisibility(View.GONE);
        }
        binding.tvIncomeTips.setText(info.getTransferDesc());
    }
}
