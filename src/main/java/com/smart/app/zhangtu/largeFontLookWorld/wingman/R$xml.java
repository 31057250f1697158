/*
 * Holds one compile-time int constant, 0x7f140018, in a class that cannot be instantiated.
 */
package com.smart.app.zhangtu.largeFontLookWorld.wingman;

public final class R$xml {
  public static final int wingman_tibc_xml_000 = 0x7f140018;
  private R$xml() {}
}
