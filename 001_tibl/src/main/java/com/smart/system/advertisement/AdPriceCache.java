package com.smart.system.advertisement;

public class AdPriceCache {
    public static Object getInstance() { return null; }
}
