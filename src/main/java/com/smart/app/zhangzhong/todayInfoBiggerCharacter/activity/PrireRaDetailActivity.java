package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DetailActivityHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

/**
 * The app's web detail page (the feed SDK's detail page). It receives the action
 * com.smart.system.infostream.ACTION_NEWS_DETAIL with data smartapp://prirera/detail, which the
 * feed and createIntent send, pinned to this package. The app's DetailActivityHelper reports its
 * launch; AppLifecycleCallbacks counts the page for the activation uploads.
 */
public class PrireRaDetailActivity extends com.smart.system.infostream.ui.webDetail.PrireRaDetailActivity {
    private final DetailActivityHelper appHelper = new DetailActivityHelper("PrireRaDetailActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.smart.system.infostream.ui.DetailActivityIntentParams params =
                new com.smart.system.infostream.ui.DetailActivityIntentParams(getIntent());
        appHelper.attach(this, params, null, params.getPosId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        appHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        appHelper.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appHelper.destroy();
    }

    /**
     * An intent opening url in the detail page; posId names the calling scene for stats.
     */
    public static Intent createIntent(String posId, String url, String channelId) {
        Intent intent = new Intent();
        intent.setAction("com.smart.system.infostream.ACTION_NEWS_DETAIL");
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(MyApplication.getInstance().getPackageName());
        intent.putExtra(DetailActivityIntentParams.INTENT_POS_ID, posId);
        intent.putExtra(DetailActivityIntentParams.INTENT_ADWEBVIEW_URL, url);
        intent.putExtra(DetailActivityIntentParams.INTENT_CHANNEL_ID, channelId);
        return intent;
    }
}
