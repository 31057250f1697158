/*
 * A linked list that, after each add, removes its oldest element once its size exceeds capacity,
 * so it keeps only the newest capacity items.
 */
package com.smart.system.videoplayer.videocache;

import java.util.LinkedList;

/**
 * @Description: 定长队列
 */

public class FixedSizeList<T> extends LinkedList<T> {

    private final int capacity;

    public FixedSizeList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T o) {
        boolean result = super.add(o);
        if (size() > capacity) {
            removeFirst();
        }
        return result;
    }

}
