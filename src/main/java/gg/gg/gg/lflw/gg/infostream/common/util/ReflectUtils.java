/*
 * Reflection helpers that load classes by name, create instances and call methods or read fields.
 * All of them catch failures and report them only through logs or stack traces. ReflectionDelegate
 * binds one class name to an instance that is either supplied or lazily constructed, and routes
 * each invoke through its private lookup and invocation steps. ResIdUtils resolves resource ids by
 * reading static fields of a package's generated R inner classes. The two top-level static methods
 * perform one-off field reads and static calls.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    private final static String LOG_TAG = "ReflectUtils";

    /**
     * Wraps one named class so callers can invoke its methods by name, returning null whenever the
     * class, method or instance is unavailable.
     */
    public static class ReflectionDelegate {
        private String mClassName = null;
        private Class<?> mClass = null;

        /**
         * Either supplied by the second constructor or created on the first instance-method
         * invoke; once set it is reused and never rebuilt.
         */
        private Object mInstance = null;

        private Class<?>[] mConstructorParamTypes = null;
        private Object[] mConstructorParams = null;

        /**
         * Only records the constructor arguments; the instance is not created until an instance
         * method is first invoked.
         */
        public ReflectionDelegate(String className, Class<?>[] constructorParamTypes, Object[] constructorParams) {
            this.mClassName = className;
            this.mConstructorParamTypes = constructorParamTypes;
            this.mConstructorParams = constructorParams;
            initClass();
        }

        /**
         * With a non-null instance, no constructor is ever called; a null instance falls back to
         * lazy construction with no arguments.
         */
        public ReflectionDelegate(String className, Object instance) {
            this.mClassName = className;
            mInstance = instance;
            initClass();
        }

        /**
         * If the class cannot be found, mClass stays null, so every later lookup returns null and
         * each invoke returns null.
         */
        private void initClass() {
            try {
                this.mClass = Class.forName(this.mClassName);
            } catch (ClassNotFoundException e) {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        private void initInstance(Class<?>[] paramTypes, Object[] paramObjs) {
            if (this.mInstance != null) {
                return;
            }
            if (this.mClass != null) {
                try {
                    // The argument constructor is used only when both the types and the values are
                    // non-null and non-empty; an empty or null array in either falls back to the
                    // no-argument constructor.
                    boolean hasConstructorParamTypes = (paramTypes != null) && (paramTypes.length > 0);
                    boolean hasConstructorParamObjs = (paramObjs != null) && (paramObjs.length > 0);
                    if (hasConstructorParamTypes && hasConstructorParamObjs) {
                        Constructor<?> constructor = this.mClass.getDeclaredConstructor(paramTypes);
                        // Allows non-public constructors to be called.
                        constructor.setAccessible(true);
                        this.mInstance = constructor.newInstance(paramObjs);
                    } else {
                        this.mInstance = this.mClass.newInstance();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Uses getDeclaredMethod, so only methods declared directly on this class are found, not
         * inherited ones; a missing method yields null.
         */
        private Method getMethod(String name, Class<?>... paramTypes) {
            Method method = null;
            if (this.mClass != null) {
                try {
                    method = this.mClass.getDeclaredMethod(name, paramTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return method;
        }

        /**
         * Ensures the instance exists first; if construction failed the method is not called and
         * null is returned.
         */
        private Object invokeMethod(Method method, Object... paramObjs) {
            Object result = null;
            initInstance(this.mConstructorParamTypes, this.mConstructorParams);
            if (this.mInstance != null) {
                try {
                    method.setAccessible(true);
                    result = method.invoke(this.mInstance, paramObjs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Passes a null receiver and never constructs an instance, so it only works for static
         * methods.
         */
        private Object invokeStaticMethod(Method method, Object... paramObjs) {
            Object result = null;
            try {
                method.setAccessible(true);
                result = method.invoke(null, paramObjs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Returns the method's return value, or null both when the method returns null and when
         * lookup or invocation fails.
         */
        public Object invoke(String methodName, Class<?>[] paramTypes, Object[] params) {
            Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                return invokeMethod(method, params);
            } else {
                return null;
            }
        }

        public Object invokeStatic(String methodName, Class<?>[] paramTypes, Object[] params) {
            Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                return invokeStaticMethod(method, params);
            } else {
                return null;
            }
        }
    }

    /**
     * Lookups that return -1 when the class or field is missing, rather than throwing.
     */
    public static class ResIdUtils {
        public static final String SOURCE_TYPE_STRING = "string";
        public static final String SOURCE_TYPE_ID = "id";
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";


        public static int getDrawableId(String pkgName, String resName) {
            return getIdentifier(pkgName, "drawable", resName);
        }

        public static int getDimenId(String pkgName, String resName) {
            return getIdentifier(pkgName, "dimen", resName);
        }

        public static int getStringId(String pkgName, String resName) {
            return getIdentifier(pkgName, SOURCE_TYPE_STRING, resName);
        }

        public static int getLayoutId(String pkgName, String resName) {
            return getIdentifier(pkgName, SOURCE_TYPE_LAYOUT1, resName);
        }

        public static int getViewId(String pkgName, String resName) {
            return getIdentifier(pkgName, SOURCE_TYPE_ID, resName);
        }

        public static int getColorId(String pkgName, String resName) {
            return getIdentifier(pkgName, "color", resName);
        }

        /**
         * Uses the runtime resource table for the context's own package instead of R classes; it
         * does not use the -1 convention of the other lookups.
         */
        public static int getStringId(Context context, String resName, String resType) {
            return context.getResources().getIdentifier(resName, resType, context.getPackageName());
        }

        /**
         * For example, pkgName "com.example" and resType "drawable" give "com.example.R$drawable".
         */
        private static String getClassName(String pkgName, String resType) {
            return new StringBuilder().append(pkgName).append(".R$").append(resType).toString();
        }

        private static int getIdentifier(String pkgName, String resType, String resName) {
            int id = -1;
            try {
                Class<?> cls = Class.forName(getClassName(pkgName, resType));
                Field field = cls.getDeclaredField(resName);
                // The null receiver means the field is read as a static int.
                id = field.getInt(null);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return id;
        }
    }

    /**
     * Reads a field of any visibility by name; pass a null receiver for a static field. Returns
     * null on any failure.
     */
    public static Object getMemberVariableValue(String className, Object receiver,
                                                String fieldName) {
        Object object = null;
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            object = field.get(receiver);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Unlike the delegate, this uses getMethod, so it finds public methods, including inherited
     * ones, but not non-public ones.
     */
    public static Object invokeStaticMethod(String className, String methodName,
                                            Class<?>[] paramClass, Object[] args) {
        Object result = null;
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(methodName, paramClass);
            method.setAccessible(true);
            result = method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
