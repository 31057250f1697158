package com.smart.system.commonlib;

/**
 * The name the app's DetailActivity imports for {@link StatusBarUtils}: one class under two names.
 */
public class StatusBarUtil extends StatusBarUtils {
}
