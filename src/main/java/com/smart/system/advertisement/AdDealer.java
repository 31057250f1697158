package com.smart.system.advertisement;

/**
 * The class has no fields or methods of its own.
 */
public class AdDealer {
}
