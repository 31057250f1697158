package com.smart.system.cps.ui.webkit;

import android.support.annotation.Keep;

@Keep
public interface IRewardJsBridge
{
     void balanceChange();
}
