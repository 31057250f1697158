package com.smart.system.infostream.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.databinding.PrireRaActivityDramaHistoryBinding;

/**
 * The short dramas the user has watched. The watch history is kept by the drama content SDK
 * (ByteDance DP), which answers that it has none in this build, so the page shows its empty state.
 */
public class DramaHistoryActivity extends BaseActivity implements View.OnClickListener {
    private PrireRaActivityDramaHistoryBinding mBinding;

    public static void start(Context context) {
        Intent intent = new Intent(context, DramaHistoryActivity.class);
        CommonUtils2.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivityDramaHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnDelete.setVisibility(View.GONE);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.errorPage.showLoadErrorPage(null);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        }
    }
}
