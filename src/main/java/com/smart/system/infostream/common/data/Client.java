package com.smart.system.infostream.common.data;

/**
 * Client identity of the feed module as held by DataCache. DataCache keeps the field but sets no
 * value yet, so the class carries no data.
 */
public final class Client {

    private Client() {
    }
}
