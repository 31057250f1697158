/*
 * Lint-checked int flag whose allowed constants are True=1, False=0 and Undefined=-1; the
 * annotation is dropped after compilation.
 */
package com.smart.system.commonlib;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 要么是0 要么是1 的int 注解，-1 表示未定义
 */
@IntDef({BoolInt.True, BoolInt.False, BoolInt.Undefined})
@Retention(RetentionPolicy.SOURCE)
public @interface BoolInt {
    int True = 1;
    int False = 0;
    int Undefined = -1;
}
