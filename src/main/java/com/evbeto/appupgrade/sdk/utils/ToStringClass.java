/*
 * Empty serializable type that declares only a fixed serialVersionUID.
 */
package com.evbeto.appupgrade.sdk.utils;

import java.io.Serializable;

public class ToStringClass implements Serializable {

    private static final long serialVersionUID = 1L;
}
