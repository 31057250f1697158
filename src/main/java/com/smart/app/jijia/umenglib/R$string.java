/*
 * Holds one fixed int constant for app_name; the class cannot be instantiated.
 */
package com.smart.app.jijia.umenglib;

public final class R$string {
    public static final int app_name = 2131820602;

    private R$string() {
    }
}
