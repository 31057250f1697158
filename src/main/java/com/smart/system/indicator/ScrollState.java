/*
 * An empty marker interface with no members.
 */
package com.smart.system.indicator;

public interface ScrollState {
}
