package com.smart.system.commonlib;

/**
 * 转换器函数式接口，将输入对象转换为输出对象
 *
 * @param <T> 输入对象的类型
 * @param <R> 输出对象的类型
 */
public interface Transformer<T, R> {

    /**
     * 将输入对象转换为输出对象
     *
     * @param o 待转换的输入对象
     * @return 转换后的输出对象
     */
    R apply(T o);
}
