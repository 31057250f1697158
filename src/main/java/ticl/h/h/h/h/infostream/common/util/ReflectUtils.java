/*
 * Finds Android resource ids, reads fields and calls methods by class and member name through Java
 * reflection, so callers need no compile-time reference to the target types. ResIdUtils turns a
 * package name and a resource type into a nested R class name and reads the static int field named
 * after the resource. ReflectionDelegate finds its class once at construction, looks up declared
 * methods on each call and builds the target object lazily on the first instance call, unless one
 * was handed in. Most failures come back as -1 or null instead of an exception, so callers must
 * check the return value.
 */
package ticl.h.h.h.h.infostream.common.util;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

public class ReflectUtils {

    private static final String LOG_TAG = "ReflectUtils";

    public static class ResIdUtils {
        public static final String SOURCE_TYPE_ID = "id";
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";
        public static final String SOURCE_TYPE_STRING = "string";

        /**
         * Builds the binary name of a nested R class, e.g. ("com.example.app", "layout") gives
         * "com.example.app.R$layout"; the "$" form is what Class.forName expects for nested
         * classes, not the dotted source form.
         */
        private static String getClassName(String paramString1, String paramString2) {
            return paramString1 + ".R$" + paramString2;
        }

        public static int getColorId(String paramString1, String paramString2) {
            return getIdentifier(paramString1, "color", paramString2);
        }

        public static int getDimenId(String paramString1, String paramString2) {
            return getIdentifier(paramString1, "dimen", paramString2);
        }

        public static int getDrawableId(String paramString1, String paramString2) {
            return getIdentifier(paramString1, "drawable", paramString2);
        }

        // Reads the id from the generated R class; returns -1 when it cannot be resolved.
        private static int getIdentifier(String paramString1, String paramString2,
                String paramString3) {
            // -1 is returned whenever the class or field cannot be resolved or read, unlike the
            // Context-based getStringId, which yields 0 when a name is unknown.
            int identifier = -1;
            try {
                Class localClass = Class.forName(getClassName(paramString1, paramString2));
                if (localClass != null) {
                    Field field =
                            localClass.getDeclaredField(paramString3);
                    identifier = -1;
                    if (field != null) {
                        // getInt with a null receiver reads a static field, so no instance of the
                        // R class is needed.
                        int i = field.getInt(null);
                        identifier = i;
                    }
                }
            } catch (ClassNotFoundException localClassNotFoundException) {
                localClassNotFoundException.printStackTrace();
                identifier = -1;
            } catch (NoSuchFieldException localNoSuchFieldException) {
                localNoSuchFieldException.printStackTrace();
                identifier = -1;
            } catch (IllegalAccessException localIllegalAccessException) {
                localIllegalAccessException.printStackTrace();
                identifier = -1;
            } catch (IllegalArgumentException localIllegalArgumentException) {
                localIllegalArgumentException.printStackTrace();
                identifier = -1;
            }
            return identifier;
        }

        public static int getLayoutId(String paramString1, String paramString2) {
            return getIdentifier(paramString1, "layout", paramString2);
        }

        public static int getStringId(String paramString1, String paramString2) {
            return getIdentifier(paramString1, "string", paramString2);
        }

        public static int getViewId(String paramString1, String paramString2) {
            return getIdentifier(paramString1, "id", paramString2);
        }

        /**
         * Asks the app's Resources at runtime instead of using reflection, and looks in the
         * context's own package; className is the resource name and sourceType the resource type,
         * e.g. ("title", "string"). Resources.getIdentifier returns 0, not -1, when nothing
         * matches.
         */
        public static int getStringId(Context context, String className, String sourceType) {
            return context.getResources().getIdentifier(className, sourceType, context.getPackageName());
        }
    }

    /**
     * Reads the field from paramObject after setAccessible, so private fields work;
     * getDeclaredField only sees fields declared on that exact class, not inherited ones. Pass
     * null for paramObject to read a static field. A null result may mean either a failed lookup
     * or a field whose value is null.
     */
    public static Object getMemberVariableValue(String paramString1, Object paramObject,
            String paramString2) {
        try {
            Field field = Class.forName(paramString1).getDeclaredField(paramString2);
            if (field != null) {
                field.setAccessible(true);
                return field.get(paramObject);
            }
        } catch (ClassNotFoundException localClassNotFoundException) {
            localClassNotFoundException.printStackTrace();
            return null;
        } catch (NoSuchFieldException localNoSuchFieldException) {
            // A missing field is logged through DebugLogUtil rather than printed as a stack trace,
            // unlike the other failure paths.
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
            return null;
        } catch (IllegalAccessException localIllegalAccessException) {
            localIllegalAccessException.printStackTrace();
            return null;
        } catch (IllegalArgumentException localIllegalArgumentException) {
            localIllegalArgumentException.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Wraps one reflected class and at most one target instance, which every invoke call shares.
     * Build it either around an existing object, or with constructor argument types and values so
     * that the object is created on demand.
     */
    public static class ReflectionDelegate {
        private String mClassName = null;
        private Class<?> mClass = null;
        private Object mInstance = null;

        private Class<?>[] mConstructorParamTypes = null;
        private Object[] mConstructorParams = null;

        /**
         * Keeps the given object as the target; if it is null, later instance calls fall back to
         * the no-argument constructor, since no constructor arrays are stored.
         */
        public ReflectionDelegate(String className, Object instance) {
            mClassName = className;
            mInstance = instance;
            initClass();
        }

        public ReflectionDelegate(String className, Class<?>[] paramTypes, Object[] params) {
            mClassName = className;
            mConstructorParamTypes = paramTypes;
            mConstructorParams = params;
            initClass();
        }

        /**
         * getDeclaredMethod sees private methods of this class but not inherited ones; a lookup
         * failure is printed and yields null, which makes invoke and invokeStatic return null.
         */
        private Method getMethod(String methodName, Class<?>... paramTypes) {
            Method result = null;
            if (mClass != null) {
                try {
                    result = mClass.getDeclaredMethod(methodName, paramTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * If the class is not found, mClass stays null, so getMethod returns null and every invoke
         * and invokeStatic call returns null without throwing.
         */
        private void initClass() {
            try {
                mClass = Class.forName(mClassName);
            } catch (ClassNotFoundException e) {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        /**
         * Runs only while no instance exists, so an object passed to the constructor is never
         * replaced. If construction throws, mInstance stays null and the next invokeMethod call
         * tries again.
         */
        private void initInstance(Class<?>[] paramTypes, Object[] params) {
            if (mInstance == null && mClass != null) {
                try {
                    boolean hasContructorParam = false;
                    if (null != paramTypes && paramTypes.length > 0) {
                        hasContructorParam = true;
                    }
                    boolean hasContructorParams = false;
                    if (null != params && params.length > 0) {
                        hasContructorParams = true;
                    }

                    // The declared constructor is used only when both arrays are non-null and
                    // non-empty; if either one is missing or empty, the no-argument constructor
                    // through Class.newInstance is used instead.
                    if (hasContructorParam && hasContructorParams) {
                        Constructor<?> constructor = mClass.getDeclaredConstructor(paramTypes);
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

        /**
         * Building the instance here defers construction until the first instance call. A null
         * return may mean the method returned null, the method is void, or construction or the
         * call failed.
         */
        private Object invokeMethod(Method method, Object... params) {
            initInstance(mConstructorParamTypes, mConstructorParams);

            if (mInstance != null) {
                try {
                    method.setAccessible(true);
                    return method.invoke(mInstance, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Passes a null receiver and never calls initInstance, so static calls work even when the
         * stored constructor arguments would fail.
         */
        private Object invokeStaticMethod(Method method, Object... params) {
            try {
                method.setAccessible(true);
                return method.invoke(null, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Object invoke(String methodName, Class<?>[] paramTypes, Object[] params) {
            Object result = null;
            Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                result = invokeMethod(method, params);
            }
            return result;
        }

        public Object invokeStatic(String methodName, Class<?>[] paramTypes, Object[] params) {
            Object result = null;
            Method method = getMethod(methodName, paramTypes);
            if (method != null) {
                result = invokeStaticMethod(method, params);
            }
            return result;
        }
    }

    /**
     * A standalone static call that needs no delegate; Class.getMethod finds only public methods
     * but includes inherited ones, unlike the delegate's getDeclaredMethod. Any failure, including
     * a missing class, returns null.
     */
    public static Object invokeStaticMethod(String className, String methodName,
            Class<?>[] paramTypes, Object[] params) {
        Object result = null;
        try {
            Class<?> mClass = Class.forName(className);
            Method method = mClass.getMethod(methodName, paramTypes);
            method.setAccessible(true);
            result = method.invoke(null, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
