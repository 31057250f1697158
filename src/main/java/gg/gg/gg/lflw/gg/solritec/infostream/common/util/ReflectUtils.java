/*
 * Wraps Java reflection so callers can read a declared field, call a static method, or create and
 * drive an instance of a class known only by name. It also resolves Android resource ids by
 * reading static int fields of a package's R$type classes. Every path catches reflection failures,
 * prints or logs them, and returns null (or -1 for resource ids) instead of throwing.
 * ReflectionDelegate loads its class once in the constructor and builds the target object lazily
 * on the first instance call, reusing it afterwards.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.content.Context;
import android.content.res.Resources;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    private static final String LOG_TAG = "ReflectUtils";

    /**
     * Looks up fieldName only among fields declared by className itself, not inherited ones, and
     * reads it from receiver, which may be null for a static field. A null result can mean either
     * a failed lookup or a field that holds null.
     */
    public static Object getMemberVariableValue(String className,
            Object receiver, String fieldName) {
        Object object = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            object = field.get(receiver);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            // A missing field is written to the debug log instead of printing a stack trace.
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Uses getMethod, so only public methods, inherited ones included, are found, and the null
     * target means only static methods can be called. Any exception yields null, including one
     * thrown by the called method itself, which invoke wraps in InvocationTargetException.
     */
    public static Object invokeStaticMethod(String className,
                                            String methodName, Class<?>[] parameterTypes,
                                            Object[] parameterValues) {
        Object result = null;
        try {
            Class clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(null, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Holds one class resolved by name and an optional target object. Instance calls go through
     * invoke and static calls go through invokeStatic, and both look up only methods declared
     * directly on the class.
     */
    public static class ReflectionDelegate {

        private String mClassName = null;
        private Class<?> mClass = null;
        private Object mInstance = null;
        /**
         * Used only for lazy construction in initInstance. Stays null when the delegate wraps an
         * instance that was passed in.
         */
        private Class<?>[] mConstructorParamTypes = null;
        private Object[] mConstructorParams = null;

        /**
         * Does not construct the object here. Construction waits until the first invoke call.
         */
        public ReflectionDelegate(String className,
                                  Class<?>[] constructorParamTypes, Object[] constructorParams) {
            mClassName = className;
            mConstructorParamTypes = constructorParamTypes;
            mConstructorParams = constructorParams;
            initClass();
        }

        /**
         * Because mInstance is already set, initInstance never builds an object. If instance is
         * not of that class, method.invoke throws and invoke returns null.
         */
        public ReflectionDelegate(String className, Object instance) {
            mClassName = className;
            mInstance = instance;
            initClass();
        }

        /**
         * If loading fails, mClass stays null, so getMethod returns null and every later invoke
         * and invokeStatic returns null.
         */
        private void initClass() {
            try {
                mClass = Class.forName(mClassName);
            } catch (ClassNotFoundException e) {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        /**
         * The object is built at most once, but a failed construction leaves mInstance null, so
         * the next invoke tries again.
         */
        private void initInstance(Class<?>[] paramTypes, Object[] params) {
            if (mInstance != null) {
                return;
            }
            if (mClass != null) {
                try {
                    // The declared constructor is used only when both the types and the values are
                    // non-empty. Otherwise the no-argument constructor is used, so types given
                    // with an empty values array still fall back to it.
                    boolean hasParmTypes = paramTypes != null && paramTypes.length > 0;
                    boolean hasParmValue = params != null && params.length > 0;
                    if (hasParmTypes && hasParmValue) {
                        Constructor<?> constructor = mClass
                                .getDeclaredConstructor(paramTypes);
                        constructor.setAccessible(true);
                        mInstance = constructor.newInstance(params);
                    } else {
                        mInstance = mClass.newInstance();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 获得类中的某个方法
        private Method getMethod(String methodName, Class<?>... paramTypes) {
            // getDeclaredMethod finds private methods but not inherited ones. A miss prints the
            // exception and returns null, and both public entry points then return null.
            Method method = null;
            if (mClass != null) {
                try {
                    method = mClass.getDeclaredMethod(methodName, paramTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return method;
        }

        /**
         * Builds the target first, using the stored constructor arguments. If there is still no
         * instance, the method is not called and null is returned.
         */
        private Object invokeMethod(Method method, Object... parameterValues) {
            Object result = null;
            initInstance(mConstructorParamTypes, mConstructorParams);
            if (mInstance != null) {
                try {
                    // Lets private declared methods be called.
                    method.setAccessible(true);
                    result = method.invoke(mInstance, parameterValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        // 调用静态方法
        private Object invokeStaticMethod(Method method,
                                          Object... parameterValues) {
            Object result = null;
            try {
                method.setAccessible(true);
                // Passes null as the target and never builds an instance, so only static methods
                // succeed. An instance method throws here and the result is null.
                result = method.invoke(null, parameterValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Returns null when the method is missing, when it returns null and when it throws, so
         * callers cannot tell these cases apart.
         */
        public Object invoke(String methodName, Class<?>[] paramTypes,
                             Object[] paramValues) {
            Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                return invokeMethod(method, paramValues);
            }
            return null;
        }

        /**
         * Unlike invoke, this never triggers construction of the instance.
         */
        public Object invokeStatic(String methodName, Class<?>[] paramTypes,
                                   Object[] paramValues) {
            Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                return invokeStaticMethod(method, paramValues);
            }
            return null;
        }
    }

    /**
     * Resolves resource ids by reading a static int field named after the resource. For example,
     * getLayoutId("p.q", "item") reads field item of class p.q.R$layout.
     */
    public static class ResIdUtils {

        public static final String SOURCE_TYPE_ID = "id";
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";
        public static final String SOURCE_TYPE_STRING = "string";

        public static int getColorId(String packageName, String keyid) {
            return getIdentifier(packageName, "color", keyid);
        }

        public static int getDimenId(String packageName, String keyid) {
            return getIdentifier(packageName, "dimen", keyid);
        }

        public static int getDrawableId(String packageName, String keyid) {
            return getIdentifier(packageName, "drawable", keyid);
        }

        public static int getLayoutId(String packageName, String keyid) {
            return getIdentifier(packageName, SOURCE_TYPE_LAYOUT1, keyid);
        }

        /**
         * Unlike the other getters, this asks the context's Resources at runtime, under the
         * context's own package, and Resources.getIdentifier returns 0 rather than -1 when nothing
         * is found.
         */
        public static int getStringId(Context context, String keyId, String sourceType) {
            Resources resources = context.getResources();
            return resources.getIdentifier(keyId, sourceType,
                    context.getPackageName());
        }

        public static int getStringId(String packageName, String keyid) {
            return getIdentifier(packageName, "string", keyid);
        }

        public static int getViewId(String packageName, String keyid) {
            return getIdentifier(packageName, SOURCE_TYPE_ID, keyid);
        }

        private static String getClassName(String pkgName, String type) {
            // The R$ form is the binary name of the nested class, which Class.forName requires.
            return "" + pkgName + ".R$" + type;
        }

        private static int getIdentifier(String pkgName, String type, String name) {
            // -1 marks failure for these reflective lookups, distinct from the 0 that the
            // Context-based getStringId returns.
            int result = -1;
            try {
                Class<?> cls = Class.forName(getClassName(pkgName, type));
                Field field = cls.getDeclaredField(name);
                result = field.getInt(null);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
