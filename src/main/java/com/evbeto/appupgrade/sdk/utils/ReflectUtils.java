/*
 * Reflection helpers for reaching hidden platform methods and constants.
 */
package com.evbeto.appupgrade.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object invokeMethod(String className, Object instanceObject, String method)
            throws Exception {
        return invokeMethodWithArgs(className, instanceObject, method, null, null);
    }

    /**
     * The class is loaded before the null check, so an unknown name throws first; getMethod finds
     * only public methods, and null parType with null args calls a no-argument method.
     */
    public static Object invokeMethodWithArgs(String className, Object instanceObject, String method, Class<?>[] parType, Object args[])
            throws Exception {
        Class<?> clazz = Class.forName(className);
        if (instanceObject == null) {
            throw new Exception("-----------反射获取类实例:" + className
                    + "失败，返回");
        }
        Method mtd = clazz.getMethod(method, parType);
        return mtd.invoke(instanceObject, args);
    }


    /**
     * getDeclaredField sees only fields declared on classObj itself, and getInt(null) requires the
     * field to be static.
     */
    public static int getStaticIntField(Class<?> classObj, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = classObj.getDeclaredField(fieldName);
        return declaredField.getInt(null);
    }

}
