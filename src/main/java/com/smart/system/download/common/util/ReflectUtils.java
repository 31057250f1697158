/*
 * Reflection helpers that find classes by name, then read declared fields, call methods or read
 * generated R-class constants. The failures these methods catch are logged and turned into null or
 * -1 rather than thrown. ResIdUtils builds the nested R class name from a package and a resource
 * type, then reads a static int field. ReflectionDelegate resolves its class once at construction.
 * It either wraps a supplied object or builds one lazily on the first instance-method call, then
 * keeps that object for later calls.
 */
package com.smart.system.download.common.util;

import android.content.Context;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String LOG_TAG = "ReflectUtils";

    // 获取一个对象成员变量的值
    @SuppressWarnings("rawtypes")
    public static Object getMemberVariableValue(String clazz, Object obj, String fieldName) {
        Object value = null;
        Class mClazz = null;
        try {
            mClazz = Class.forName(clazz);
            Field field = null;
            // getDeclaredField sees only fields declared on the named class itself, of any
            // visibility, not inherited ones. For a static field, obj may be null. A missing class
            // or field leaves the result as null.
            field = mClazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(obj);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            //不是sdk >= 7.0版本，不支持拿这个字段
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return value;
    }

    // 静态方法在类名存在时就可以被调用了，所以使用null参数。
    public static Object invokeStaticMethod(String className,
                                            final String methodName, Class<?>[] params,
                                            final Object[] args) {
        Class<?> cls;
        Object object = null;
        try {
            cls = Class.forName(className);
            // getMethod finds only public methods, inherited ones included. A void method, a null
            // return and a failure all come back as null, so callers cannot tell them apart.
            Method method = cls.getMethod(methodName, params);
            method.setAccessible(true);
            object = method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Resolves resource ids by reading static fields of the app's generated R classes by name,
     * instead of going through Resources.
     */
    public static class ResIdUtils {
        // 这个是生成的R文件里面的子文件名字，比如布局文件，里面有TextView      Button   等
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";
        // R文件里面的TextView    Button 实际是id
        public static final String SOURCE_TYPE_ID = "id";

        public static final String SOURCE_TYPE_STRING = "string";

        /**
         * 获取一个类的全名
         *
         * @param packageName R 文件所在的包名
         * @param sourceName  例如： "R.layout" , 其中 layout 即为参数 sourceName
         * @return R 内部类的全名
         */
        private static String getClassName(String packageName, String sourceName) {
            // The '$' is the binary-name separator that Class.forName needs for nested classes, so
            // "a.b" with "layout" becomes "a.b.R$layout".
            return packageName + ".R$" + sourceName;
        }

        /**
         * Each of these wrappers fixes the R inner class: color, dimen and drawable here, and
         * layout, string and id below.
         */
        public static int getColorId(String packageName, String theName) {
            return getIdentifier(packageName, "color", theName);
        }

        public static int getDimenId(String packageName, String theName) {
            return getIdentifier(packageName, "dimen", theName);
        }

        public static int getDrawableId(String packageName, String theName) {
            return getIdentifier(packageName, "drawable", theName);
        }

        /**
         * 获取一个资源 id
         *
         * @param packageName R 文件所在的包名
         * @param sourceName  源文件名字
         * @param theName     在源文件中的名字
         * @return 资源 id，找不到时返回 -1
         */
        private static int getIdentifier(String packageName, String sourceName,
                                         String theName) {
            int result = -1;
            Class<?> cls = null;
            String className = getClassName(packageName, sourceName);
            try {
                cls = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Only runs once the class loaded; a missing class was already logged and leaves -1.
            // getInt(null) works because R fields are static ints.
            try {
                if (cls != null) {
                    Field field = cls.getDeclaredField(theName);
                    result = field.getInt(null);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return result;
        }

        public static int getLayoutId(String packageName, String theName) {
            return getIdentifier(packageName, "layout", theName);
        }

        public static int getStringId(String packageName, String theName) {
            return getIdentifier(packageName, "string", theName);
        }

        public static int getViewId(String packageName, String theName) {
            return getIdentifier(packageName, "id", theName);
        }

        public static int getStringId(Context context, String str, String packageName){
            // Unlike the other lookups, this one goes through Resources.getIdentifier. The third
            // argument is passed as the resource type, such as "string", and the context's own
            // package is always searched. It returns 0 when nothing is found.
            return context.getResources().getIdentifier(str, packageName, context.getPackageName());
        }
    }

    /**
     * Wraps one class for repeated reflective calls. If the class cannot be loaded, mClass stays
     * null and every invoke returns null.
     */
    public static class ReflectionDelegate {
        private String mClassName = null;
        private Class<?> mClass = null;
        private Object mInstance = null;
        /**
         * Kept until the first instance call, which uses them to build mInstance.
         */
        private Class<?>[] mConstructorParamTypes = null;
        private Object[] mConstructorParams = null;

        public ReflectionDelegate(String className, Class<?>[] paramTypes,
                                  Object[] params) {
            mClassName = className;
            mConstructorParamTypes = paramTypes;
            mConstructorParams = params;
            initClass();
        }

        /**
         * Wraps an existing object, so no constructor is ever called.
         */
        public ReflectionDelegate(String className, Object obj) {
            mClassName = className;
            mInstance = obj;
            initClass();
        }

        private Method getMethod(String methodName, Class<?>... paramTypes) {
            Method method = null;
            if (mClass != null) {
                try {
                    // getDeclaredMethod finds methods of any visibility declared on this class
                    // only, not inherited ones; a failed lookup returns null.
                    method = mClass.getDeclaredMethod(methodName, paramTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return method;
        }

        private void initClass() {
            try {
                mClass = Class.forName(mClassName);
            } catch (ClassNotFoundException e) {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        private void initInstance(Class<?>[] paramTypes, Object[] params) {
            if (mInstance != null) {
                return;
            }
            if (mClass != null) {
                try {
                    // The constructor with those types is used only when both arrays are
                    // non-empty; otherwise the no-arg constructor is used. If construction fails,
                    // mInstance stays null and the next call tries again.
                    boolean hasParamTypes = paramTypes != null && paramTypes.length > 0;
                    boolean hasParams = params != null && params.length > 0;
                    if (hasParamTypes && hasParams) {
                        Constructor<?> constructor = null;
                        constructor = mClass.getDeclaredConstructor(paramTypes);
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

        private Object invokeMethod(final Method method, final Object... args) {
            // 初始化实例
            initInstance(mConstructorParamTypes, mConstructorParams);
            Object object = null;
            // If no instance could be built, the method is not invoked and null comes back.
            if (mInstance != null) {
                try {
                    method.setAccessible(true);
                    object = method.invoke(mInstance, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return object;
        }

        /**
         * Never creates an instance. A non-static method invoked with a null receiver throws,
         * which is caught and returns null.
         */
        private Object invokeStaticMethod(final Method method, final Object... args) {
            Object object = null;
            try {
                method.setAccessible(true);
                object = method.invoke(null, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        public Object invoke(String methodName, Class<?>[] paramTypes,
                             Object[] args) {
            Object object = null;
            // A missing method, a void or null result and an invoke failure all return null.
            final Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                object = invokeMethod(method, args);
            }
            return object;
        }

        // 静态方法在类名存在时就可以被调用了，所以使用null参数。
        public Object invokeStatic(String methodName, Class<?>[] paramTypes,
                                   Object[] args) {
            Object object = null;
            // Unlike invoke, this never constructs an instance, so it works even when the
            // constructor would fail.
            final Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                object = invokeStaticMethod(method, args);
            }
            return object;
        }
    }
}
