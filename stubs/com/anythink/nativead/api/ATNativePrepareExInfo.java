/*
 * Stand-in for com.anythink.nativead.api.ATNativePrepareExInfo of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import java.util.List;
import android.view.View;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    public void setChoiceViewLayoutParams(android.widget.FrameLayout.LayoutParams layoutParams) {}
    public void setClickViewList(List<View> list) {}
    public void setCreativeClickViewList(List<View> list) {}
    public void setAppInfoClickViewList(List<View> list) {}
    public void setPermissionClickViewList(List<View> list) {}
    public void setPrivacyClickViewList(List<View> list) {}

}
