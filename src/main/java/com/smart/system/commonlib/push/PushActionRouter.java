/*
 * Routes a tapped push notification's action to a screen. openMessage chooses a path by action
 * type, and openMessageDetail builds a detail deep link from the url and push position id. Both
 * hand the link to openScheme, which parses it into an Intent and launches it; if nothing opens,
 * the main activity is shown instead. hasAction applies the same type rules to tell whether an
 * action has anything to open.
 */
package com.smart.system.commonlib.push;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;

public class PushActionRouter {
    public static void openMessage(Context context, CustomAction action) {
        boolean opened = false;

        if(action != null) {
            switch (action.getType()) {
                case 1://消息
                    opened = openMessageDetail(context, action);
                    break;
                case 2://deep link
                    opened = openScheme(context, action.getDeeplink());
                    break;
                default:
                    if(!TextUtils.isEmpty(action.getDeeplink())) {
                        opened = openScheme(context, action.getDeeplink());
                    }
                    break;
            }
        }

        // Reached for a null action, an unknown type without a deeplink, or any launch that
        // reports failure.
        if(!opened) {
            CommonUtils.launchMainActivity(context);
        }
    }


    private static boolean openScheme(Context context, String scheme) {
        Intent intent = CommonUtils.parseIntentUri(scheme);
        // Links with the app's own prefix are pinned to this package so no other app resolves
        // them; other schemes resolve normally.
        if(intent != null && scheme.startsWith("smartapp://prirera/")) {
            intent.setPackage(context.getPackageName());
        }

        return CommonUtils.launchIntent(context, intent);
    }


    /**
     * 消息推送的url直接在应用内打开
     */
    public static boolean openMessageDetail(Context context, @NonNull CustomAction action) {
        String scheme = action.getDeeplink();
        String url = action.getUrl();
        final PushConfig config = PushHelper.getInstance().getPushConfig();
        // Stays null when no push config is set, and the placeholder below then becomes empty.
        String posId = config != null ? config.getPushPosId() : null;

        if(!TextUtils.isEmpty(scheme)) {
            //deeplink内的url做特殊处理
            if(scheme.startsWith("smartapp://prirera/detail")) {
                String encodeUrl = CommonUtils.urlEncode(url);

                // For example, with posId "7", "__POS_ID__" becomes "7" and "__URL__" becomes the
                // encoded url.
                scheme = scheme.replace("__POS_ID__", posId != null ? posId : "")
                        .replace("__URL__", encodeUrl != null ? encodeUrl : "");
            }
        } else if (!TextUtils.isEmpty(url)) {
            // Without a deeplink, the detail link is built from the url alone.
            scheme = "smartapp://prirera/detail?pos_id=%s&url=%s";
            scheme = String.format(scheme, posId, CommonUtils.urlEncode(url));
        }

        return openScheme(context, scheme);
    }

    public static boolean hasAction(CustomAction action) {
        boolean has = false;
        // Type 1 accepts a url alone because openMessageDetail can build a link from it; other
        // types need a deeplink.
        switch (action.getType()) {
            case 1://消息
                if(!TextUtils.isEmpty(action.getUrl()) || !TextUtils.isEmpty(action.getDeeplink())) {
                    has = true;
                }
                break;
            case 2://deep link
                if(!TextUtils.isEmpty(action.getDeeplink())) {
                    has = true;
                }
                break;
            default:
                if(!TextUtils.isEmpty(action.getDeeplink())) {
                    has = true;
                }
                break;
        }

        return has;
    }
}
