package com.smart.sdk.weather;

/**
 * Data-binding variable ids of this module; they match DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;
}
