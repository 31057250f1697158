package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import app.cps.databinding.LiveActivityBinding;
import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.ToastUtil;
import app.lifecycle.LinkTransform;
import app.lifecycle.LoginState;
import app.live.LiveDetailAdapter;
import app.live.LiveSectionMarker;
import cps.stats.CpsStats;
import cps.stats.ErrorInfo;

/**
 * One live room: the host (avatar, name, fans, product categories), its lucky bags, then its
 * products. "Go to live" opens the room in the platform app or a web page; "share" shares its link.
 * Live rooms are Douyin's (platform 1).
 */
public class LiveDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One platform id serves the link request, the app or web launch, and every stats report on
     * this screen.
     */
    public static final int LIVE_PLATFORM = 1;

    public LiveActivityBinding binding;
    public LiveRoomBean liveRoom;
    public LiveDetailAdapter adapter;

    public static void start(Activity activity, LiveRoomBean liveRoom) {
        launch(activity, new Intent(activity, LiveDetailActivity.class).putExtra("liveRoom", liveRoom));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        liveRoom = (LiveRoomBean) getIntent().getSerializableExtra("liveRoom");
        // Without the room there is nothing to show, so the screen closes before any view is
        // wired.
        if (liveRoom == null) {
            finish();
            return;
        }
        binding.backButton.setOnClickListener(this);
        binding.goLiveButton.setOnClickListener(this);
        binding.goShareButton.setOnClickListener(this);

        // The default avatar covers loading, a failed load and a null URL alike.
        Glide.with(this).load(liveRoom.getAuthorPic())
                .apply(new RequestOptions().placeholder(R.drawable.smart_cps_default_touxiang)
                        .error(R.drawable.smart_cps_default_touxiang)
                        .fallback(R.drawable.smart_cps_default_touxiang))
                .into(binding.avatarImage);
        binding.shopNameText.setText(liveRoom.getAuthorName());
        binding.fansText.setText("粉丝 " + liveRoom.getFansNum());
        boolean hasLottery = !ListUtil.isEmpty(liveRoom.getLotteryInfos());
        binding.luckyBagText.setVisibility(hasLottery ? View.VISIBLE : View.GONE);
        // Three fixed slots: slot i gets category i, or null when the room has fewer categories.
        List<TextView> categories = ListUtil.asList(binding.category1Text, binding.category2Text, binding.category3Text);
        for (int i = 0; i < categories.size(); i++) {
            ListUtil.setTextSafely(categories.get(i), ListUtil.getOrNull(liveRoom.getProductCategory(), i));
        }

        adapter = new LiveDetailAdapter(this);
        binding.productList.setLayoutManager(new LinearLayoutManager(this));
        binding.productList.setAdapter(adapter);
        // Lucky bags come first, then a section marker and the products. The marker is added only
        // when products exist, so no header sits over an empty section.
        List<Object> items = new ArrayList<>();
        if (hasLottery) {
            items.addAll(liveRoom.getLotteryInfos());
        }
        if (!ListUtil.isEmpty(liveRoom.getProductInfos())) {
            items.add(new LiveSectionMarker());
            items.addAll(liveRoom.getProductInfos());
        }
        adapter.setData(items);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.goLiveButton) {
            requestLink(false);
        } else if (v == binding.goShareButton) {
            requestLink(true);
        }
    }

    private void requestLink(final boolean share) {
        // The same button name tags both the click report and the report of its outcome.
        final String button = share ? "ShareLive" : "GoLive";
        CpsStats.reportLiveDetailClick(button, LIVE_PLATFORM);
        LinkTransform.requestLiveLink(liveRoom, LIVE_PLATFORM, new DataCallback<ProductLinkBean>() {
            @Override
            public void onSuccess(ProductLinkBean link) {
                // The screen may have closed while the link was requested, and it is used as the
                // context below.
                if (!ListUtil.isAvailable(LiveDetailActivity.this)) {
                    return;
                }
                if (share) {
                    // The share text falls back in order: share text, then command, then short
                    // URL.
                    UiUtil.shareText(LiveDetailActivity.this, link.getShareText() != null ? link.getShareText()
                            : (link.getCommand() != null ? link.getCommand() : link.getShortUrl()));
                    CpsStats.reportLiveDetailClickAfter(button, LIVE_PLATFORM, "Link_Share", null, null);
                } else {
                    UiUtil.startAppOrWebView(LiveDetailActivity.this, LIVE_PLATFORM, link, new FnRunnable<LoginState>() {
                        @Override
                        public void call(LoginState state) {
                            // Code 1 is reported as opened in the app; any other state is reported
                            // as the web view.
                            CpsStats.reportLiveDetailClickAfter(button, LIVE_PLATFORM, state.getCode() == 1 ? "Link_OpenApp" : "OpenWebView", null, null);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                // The failure is reported with its error info, and no app or page is opened.
                ToastUtil.show("链接获取失败", 1);
                CpsStats.reportLiveDetailClickAfter(button, LIVE_PLATFORM, "LinkError", error, null);
            }
        });
    }
}
