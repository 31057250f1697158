package com.smart.system.commonlib.util;

/**
 * 可变的结果容器：在回调/匿名类中写入、在外部读取一个值。
 */
public class ResultHolder<T> {
    /**
     * volatile, so a value set on one thread is seen by a reader on another. A get followed by a
     * set is not atomic.
     */
    private volatile T value;

    public ResultHolder() {
    }

    public ResultHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ResultHolder{" + value + '}';
    }

    /** Same as get. */
    public T getValue() {
        return value;
    }

    /** Same as set. */
    public void setValue(T value) {
        this.value = value;
    }
}
