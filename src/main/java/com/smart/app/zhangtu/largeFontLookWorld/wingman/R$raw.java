/*
 * Holds one compile-time int constant, 0x7f100003, in a class that cannot be instantiated.
 */
package com.smart.app.zhangtu.largeFontLookWorld.wingman;

public final class R$raw {
  public static final int wingman_tibc_raw_000 = 0x7f100003;
  private R$raw() {}
}
