/*
 * Holds one fixed int constant named network_security_config; the class cannot be instantiated.
 */
package com.smart.app.jijia.umenglib;

public final class R$xml {
    public static final int network_security_config = 2132017159;

    private R$xml() {
    }
}
