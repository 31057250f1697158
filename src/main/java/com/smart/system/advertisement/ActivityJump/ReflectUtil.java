/*
 * Small reflection helpers that look up a declared field or method, call setAccessible(true) on it
 * and return it, so that private members can be read, written or invoked.
 */
package com.smart.system.advertisement.ActivityJump;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static Field getDeclaredField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }

    public static Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * getDeclaredField is called on the object's runtime class, so a field declared only in a
     * superclass throws NoSuchFieldException; setFieldValue has the same limit.
     */
    public static Object getFieldValue(Object obj, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = getDeclaredField(obj.getClass(), fieldName);
        return field.get(obj);
    }

    public static void setFieldValue(Object obj, String fieldName, Object value) throws NoSuchFieldException, IllegalAccessException {
        Field field = getDeclaredField(obj.getClass(), fieldName);
        field.set(obj, value);
    }
}
