/*
 * Declares an empty public class with no fields or methods.
 */
package com.smart.system.commonlib.util.oaid;

public class OaidPlaceholder {
}
