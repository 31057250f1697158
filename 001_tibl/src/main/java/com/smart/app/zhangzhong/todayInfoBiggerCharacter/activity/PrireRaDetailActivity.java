package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ReadTextManager;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

/**
 * The app's web detail page (the feed SDK's detail page). It receives the action
 * com.smart.system.infostream.ACTION_NEWS_DETAIL with data smartapp://prirera/detail, which the
 * feed and createIntent send, pinned to this package.
 */
public class PrireRaDetailActivity extends com.smart.system.infostream.ui.webDetail.PrireRaDetailActivity {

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

    @Override
    protected void onResume() {
        super.onResume();
        // The page reads its article aloud; the read-aloud control stops it.
        ReadTextManager.getInstance().attachToActivity(this, (ViewGroup) findViewById(android.R.id.content), 998);
    }
}
