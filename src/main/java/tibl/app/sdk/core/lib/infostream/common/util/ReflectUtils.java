/*
 * Reflection helpers that load a class by name and then read a field, call a method or resolve an
 * Android resource ID. The reflective lookups catch the exceptions they name, print or log them,
 * and return a default: null for values and -1 for resource IDs. getMemberVariableValue and
 * invokeStaticMethod are one-shot lookups. ReflectionDelegate loads its class once in a
 * constructor, then reuses one target object across later invoke calls. ResIdUtils reads int
 * fields from a package's R inner classes. Callers can't tell a failed lookup from a real null or
 * -1 value.
 */
package tibl.app.sdk.core.lib.infostream.common.util;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;

public class ReflectUtils {
    private static final String LOG_TAG = "ReflectUtils";

    /**
     * 找到类名为 className 的类中的成员变量名为 varName 的成员变量，并返回
     */
    public static Object getMemberVariableValue(String className, Object obj, String varName) {
        // Stays null when the class or field can't be found or read, so the caller also gets null
        // when the field's own value is null.
        Object result = null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
            // getDeclaredField sees only fields declared on className itself, of any visibility,
            // and not inherited ones; setAccessible lets private fields be read. For a static
            // field the obj argument is ignored and may be null.
            Field field = clazz.getDeclaredField(varName);
            field.setAccessible(true);
            result = field.get(obj);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 查找类名为className的类中是否存在名称和参数类型都与methodName、parameterTypes匹配的方法，如存在，就获取并执行该方法
     * @param className 类的名称
     * @param methodName 要执行的方法的名称
     * @param parameterTypes 要执行的方法的参数类型
     * @param arguments 要执行的方法的参数
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] arguments) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match exactly. The receiver below is null, so invoking an instance method throws,
            // the catch prints it and null comes back. Primitive return values arrive boxed, for
            // example an int as Integer.
            Method method = clazz.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(null, arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Wraps one class named by a string for repeated calls. The class is loaded at construction.
     * The target object is either supplied up front or built lazily on the first instance invoke
     * from the stored constructor arguments. If Class.forName fails, mClass stays null and every
     * later invoke returns null.
     */
    public static class ReflectionDelegate {
        private String mClassName = null;
        private Class<?> mClass = null;
        private Object mInstance = null;
        /**
         * Used only on the lazy path; null or empty arrays select the no-argument constructor.
         */
        private Class<?>[] mConstructorParamTypes = null;
        private Object[] mConstructorParams = null;

        /**
         * 已经拿到对象的时候调用该构造函数
         */
        public ReflectionDelegate(String className, Object instance) {
            mClassName = className;
            mInstance = instance;
            initClass();
        }

        /**
         * 没有对象时调用该构造函数，首次调用方法时用给定参数创建实例，参数为空时使用无参数的构造函数
         */
        public ReflectionDelegate(String className, Class<?>[] parameterTypes, Object[] arguments) {
            mClassName = className;
            mConstructorParamTypes = parameterTypes;
            mConstructorParams = arguments;
            initClass();
        }

        /**
         * Uses getDeclaredMethod, so unlike the outer invokeStaticMethod it finds private methods
         * but not inherited ones. Returns null when the class wasn't loaded or no method matches.
         */
        private Method getMethod(String methodName, Class<?>... parameterTypes) {
            if (mClass != null) {
                try {
                    return mClass.getDeclaredMethod(methodName, parameterTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        private void initClass() {
            try {
                mClass = Class.forName(mClassName);
            } catch (ClassNotFoundException e) {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        private void initInstance(Class<?>[] parameterTypes, Object[] arguments) {
            // An existing instance, passed in or built by an earlier call, is reused, so on
            // success the constructor runs at most once per delegate. A failed construction leaves
            // mInstance null and is retried on the next invoke.
            if (mInstance != null) {
                return;
            }
            if (mClass != null) {
                try {
                    boolean hasParamTypes = (parameterTypes != null && parameterTypes.length > 0);
                    boolean hasArguments = (arguments != null && arguments.length > 0);
                    // Both arrays must be non-empty to pick a specific constructor; if either is
                    // empty or null, the no-argument path runs. For example, types {String.class}
                    // with an empty argument array still calls newInstance().
                    if (hasParamTypes && hasArguments) {
                        Constructor<?> constructor = mClass.getDeclaredConstructor(parameterTypes);
                        constructor.setAccessible(true);
                        mInstance = constructor.newInstance(arguments);
                    } else {
                        // Class.newInstance needs a no-argument constructor the caller can access;
                        // no setAccessible call is made on this path.
                        mInstance = mClass.newInstance();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

        private Object invokeMethod(Method method, Object... arguments) {
            // Building the instance here rather than in the constructor defers any constructor
            // side effects until the first instance call.
            initInstance(mConstructorParamTypes, mConstructorParams);
            Object result = null;
            if (mInstance == null) {
                return result;
            } else {
                try {
                    method.setAccessible(true);
                    result = method.invoke(mInstance, arguments);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        private Object invokeStaticMethod(Method method, Object... arguments) {
            Object result = null;
            try {
                method.setAccessible(true);
                // The null receiver means a non-static method throws here, and the caught
                // exception turns into a null result.
                result = method.invoke(null, arguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public Object invoke(String methodName, Class<?>[] parameterTypes, Object[] arguments) {
            Method method = getMethod(methodName, parameterTypes);
            if (method != null) {
                return invokeMethod(method, arguments);
            }
            return null;
        }

        /**
         * No instance is created on this path, so static calls still work when construction would
         * fail.
         */
        public Object invokeStatic(String methodName, Class<?>[] parameterTypes, Object[] arguments) {
            Method method = getMethod(methodName, parameterTypes);
            if (method != null) {
                return invokeStaticMethod(method, arguments);
            }
            return null;
        }
    }

    /**
     * Resolves resource IDs by reading static int fields of a package's R$type classes. For
     * example, getLayoutId("com.example", "main") reads com.example.R$layout.main; a failed lookup
     * prints the exception and yields -1.
     */
    public static class ResIdUtils {
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";
        public static final String SOURCE_TYPE_ID = "id";
        public static final String SOURCE_TYPE_STRING = "string";

        private static String getClassName(String packageName, String layoutType) {
            // The $ separator is the binary name of a nested class, which Class.forName expects;
            // package "com.example" with type "string" becomes "com.example.R$string".
            return packageName + ".R" + "$" + layoutType;
        }

        public static int getColorId(String packageName, String colorName) {
            return getIdentifier(packageName, "color", colorName);
        }

        public static int getDimenId(String packageName, String idName) {
            return getIdentifier(packageName, "dimen", idName);
        }

        public static int getDrawableId(String packageName, String idName) {
            return getIdentifier(packageName, "drawable", idName);
        }

        private static int getIdentifier(String packageName, String layoutType, String idName) {
            int sourceId = -1;
            try {
                Class<?> c = Class.forName(getClassName(packageName, layoutType));
                Field field = c.getDeclaredField(idName);
                // The null receiver works only because the R fields are static.
                sourceId = field.getInt(null);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return sourceId;
        }

        public static int getLayoutId(String packageName, String layoutName) {
            return getIdentifier(packageName, "layout", layoutName);
        }

        public static int getStringId(String packageName, String idName) {
            return getIdentifier(packageName, "string", idName);
        }

        public static int getViewId(String packageName, String idName) {
            return getIdentifier(packageName, "id", idName);
        }

        /**
         * Goes through Resources.getIdentifier on the context's own package instead of reflection.
         * That call returns 0, not -1, when nothing matches; defType names the resource type, such
         * as "string".
         */
        public static int getStringId(Context mContext, String name, String defType) {
            return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
        }
    }
}
