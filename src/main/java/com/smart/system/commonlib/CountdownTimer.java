package com.smart.system.commonlib;

/**
 * Same as {@link CountDownTimer} (name some callers use).
 */
public abstract class CountdownTimer extends CountDownTimer {
}
