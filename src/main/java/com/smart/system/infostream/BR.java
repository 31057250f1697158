/*
 * Integer ids for data-binding variables, the same pairs DataBinderMapperImpl turns back into
 * names.
 */
package com.smart.system.infostream;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;
}
