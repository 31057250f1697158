/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not on Maven Central): receives the ids.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
