/*
 * A single-method interface kept by @Keep so that its name survives code shrinking.
 */
package com.smart.system.cps.ui.webkit;

import androidx.annotation.Keep;

@Keep
public interface IRewardJsBridge
{
     void balanceChange();
}
