/*
 * Callback base class whose default call does nothing and returns false.
 */
package com.smart.system.commonlib.module.rv;

public class ReuseCallback<R> {

  public boolean call(Object key, R data) {
    return false;
  }
}
