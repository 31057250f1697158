/*
 * Declares a public interface with no methods, constants or nested types.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

public interface AppChannel {
}
