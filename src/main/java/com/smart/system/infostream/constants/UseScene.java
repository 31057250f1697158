/*
 * Source-only int annotation for the scene a result is used in: DEFAULT 3, FILL 4,
 * INSERT_INTO_BAIDU 5, REPLACE_REPEATED_EXP 6; values start at 3, so 0 is not accepted.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = true, value = {
		UseScene.DEFAULT,
		UseScene.FILL,
		UseScene.INSERT_INTO_BAIDU,
		UseScene.REPLACE_REPEATED_EXP
})
@Retention(RetentionPolicy.SOURCE)
public @interface UseScene {
	/**
	 * 使用场景：默认
	 */
	int DEFAULT = 3;
	
	/**
	 * 使用场景：饱和策略
	 */
	int FILL = 4;
	
	/**
	 * 使用场景：智能广告插入自定义广告
	 */
	int INSERT_INTO_BAIDU = 5;
	
	/**
	 * 重复曝光替换预估金额最大值广告的算法
	 */
	int REPLACE_REPEATED_EXP = 6;
}
