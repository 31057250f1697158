/*
 * Declares one plurals int identifier, 0x7f0f0001, in a class that cannot be instantiated.
 */
package com.smart.app.zhangtu.largeFontLookWorld.wingman;

public final class R$plurals {
  public static final int wingman_ws_badged_app_label = 0x7f0f0001;
  private R$plurals() {}
}
