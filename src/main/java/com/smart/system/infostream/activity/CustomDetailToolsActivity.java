package com.smart.system.infostream.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.infostream.databinding.PrireRaActivityCustomDetailToolsBinding;
import com.smart.system.infostream.entity.DebugIntentParams;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivity;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivityIntentParams;

/**
 * Debug tool (opened from VideoInfoActivity): edits the fields of a video detail link
 * ("smartapp://prirera/customdetail?...") and opens the video detail page with it.
 */
public class CustomDetailToolsActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_KEY_INTENT_PARAMS = "params";
    private PrireRaActivityCustomDetailToolsBinding mBinding;

    public static void start(Context context, DebugIntentParams params) {
        Intent intent = new Intent(context, CustomDetailToolsActivity.class);
        intent.putExtra(EXTRA_KEY_INTENT_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivityCustomDetailToolsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        DebugIntentParams params = (DebugIntentParams) getIntent().getSerializableExtra(EXTRA_KEY_INTENT_PARAMS);
        if (params != null) {
            mBinding.tvVideoTitle.setText(params.title);
            mBinding.tvThumbUrl.setText(params.thumb_url);
            mBinding.tvPlayUrl.setText(params.v_play_url);
            mBinding.tvH5Url.setText(params.v_web_url);
            mBinding.tvPlayCount.setText(String.valueOf(params.playCount));
            mBinding.tvVideoDur.setText(String.valueOf(params.v_dur));
        }
        mBinding.tvStartDeeplink.setOnClickListener(this);
        mBinding.btnOpenH5.setOnClickListener(this);
    }

    private static void appendIfSet(Uri.Builder builder, String key, CharSequence value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvStartDeeplink) {
            Uri.Builder builder = Uri.parse(CustomDetailActivity.CUSTOM_INTENT_PREFIX).buildUpon();
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_VIDEO_ID, mBinding.tvVideoId.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_TITLE, mBinding.tvVideoTitle.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_THUMB, mBinding.tvThumbUrl.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_PLAY_URL, mBinding.tvPlayUrl.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_PLAY_COUNTS, mBinding.tvPlayCount.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_DUR, mBinding.tvVideoDur.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_SIZE, mBinding.tvVideoSize.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_LIST_AD_ID, mBinding.tvListAdId.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_LIST_AD_POS, mBinding.tvListAdPos.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_MIDDLE_AD_ID, mBinding.tvVideoInnerAdId.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_V_BOTTOM_AD_ID, mBinding.tvVideoBottomAdId.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_FLOAT_AD_ID, mBinding.tvBottomFeedAdId.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_FLOAT_BANNER_AD_ID, mBinding.tvBottomBannerAdId.getText());
            appendIfSet(builder, CustomDetailActivityIntentParams.QUERY_KEY_FLOAT_AD_DELAY, mBinding.tvBottomAdStartDelay.getText());
            builder.appendQueryParameter(CustomDetailActivityIntentParams.QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW,
                    mBinding.switchBottomAutoHideOrShow.isChecked() ? "1" : "0");
            Intent intent = new Intent(this, CustomDetailActivity.class);
            intent.setData(builder.build());
            startActivity(intent);
        } else if (v == mBinding.btnOpenH5) {
            CharSequence url = mBinding.tvH5Url.getText();
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            }
        }
    }
}
