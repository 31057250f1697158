/*
 * Wraps Java reflection in helpers that catch most lookup and access failures and return a default
 * instead of throwing. The helpers read a field by class name and field name, and call a public
 * static method by name. A nested delegate resolves a class once and creates an instance lazily
 * for later method calls. A second nested class finds integer resource ids, either from generated
 * R$type nested classes or through Android Resources. Caught failures are printed or logged and
 * give null, -1 or 0, so callers must check the result instead of catching.
 */
package tibl.f.f.f.f.infostream.common.util;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;

public class ReflectUtils
{

    /**
     * Tag for every DebugLogUtil message written by this class and its nested classes.
     */
    private static final String LOG_TAG = "ReflectUtils";


    /**
     * 获取对象中某个成员变量的值(对象内)
     * 只支持 android api >= 7的反射
     *
     * @param className className
     * @param object    object
     * @param fieldName fieldName
     * @return Object
     */
    public static Object getMemberVariableValue(String className, Object object, String fieldName)
    {
        // Stays null when any caught exception occurs, so a null result can mean a failure or a
        // field that really holds null.
        Object value = null;

        try
        {
            // The field must be declared on this exact class, because getDeclaredField does not
            // search superclasses.
            Class<?> targetClass = Class.forName(className);

            Field dstField = targetClass.getDeclaredField(fieldName);
            // Lets private and protected fields be read; without it get would throw
            // IllegalAccessException.
            dstField.setAccessible(true);
            // For a static field object is ignored and may be null; an object that is not a
            // targetClass instance raises IllegalArgumentException, which is caught below.
            value = dstField.get(object);
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        } catch (NoSuchFieldException e)
        {
            // A missing field writes only a debug log line, not a stack trace, and the method
            // still returns null.
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 反射执行某个特定的类中的静态方法
     *
     * @param fullClassName className
     * @param methodName    methodName
     * @param paramTypes    paramTypes
     * @param params        params
     * @return Object
     */
    public static Object invokeStaticMethod(String fullClassName, String methodName, Class<?>[] paramTypes, Object[] params)
    {
        Object value = null;
        Method method = null;

        try
        {
            Class<?> targetClass = Class.forName(fullClassName);
            // getMethod finds only public methods, inherited ones included, matched exactly on
            // paramTypes; a null paramTypes counts as an empty list.
            method = targetClass.getMethod(methodName, paramTypes);
            method.setAccessible(true);

            // The null receiver makes this a static call. A non-static method fails with
            // NullPointerException, and an exception thrown by the target arrives wrapped in
            // InvocationTargetException; the broad catch swallows both.
            value = method.invoke(null, params);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Null for void methods and for every caught failure.
        return value;
    }

    /**
     * 通过类名和方法名调用指定方法
     */
    public static class ReflectionDelegate
    {

        /**
         * Resolved once by initClass into mClass. If loading fails, mClass stays null and every
         * later invoke or invokeStatic returns null.
         */
        private String mClassName = null;
        private Class<?> mClass = null;
        /**
         * Receiver for instance calls. It is either passed to the first constructor or built by
         * initInstance on the first invoke, then reused.
         */
        private Object mInstance = null;
        /**
         * 默认使用的构造方法的参数类型列表
         */
        private Class<?>[] mConstructorParamTypes = null;
        /**
         * 默认使用的构造方法的参数列表
         */
        private Object[] mConstructorParams = null;

        /**
         * 初始化实例对象
         *
         * @param className className
         * @param instance  instance
         */
        public ReflectionDelegate(String className, Object instance)
        {
            // The constructor arrays stay null here, so if instance is null the first invoke falls
            // back to the no-argument constructor.
            mClassName = className;
            mInstance = instance;
            initClass();
        }

        /**
         * 初始化实例对象
         *
         * @param className                 className
         * @param defaultConstructorTypes   defaultConstructorTypes
         * @param defaultConstructorParams  defaultConstructorParams
         */
        public ReflectionDelegate(String className, Class<?>[] defaultConstructorTypes, Object[] defaultConstructorParams)
        {
            // No object is built yet; initInstance uses these arrays on the first invoke.
            mClassName = className;
            mConstructorParamTypes = defaultConstructorTypes;
            mConstructorParams = defaultConstructorParams;
            initClass();
        }

        /**
         * 根据方法名获取对应的方法实例
         *
         * @param methodName    methodName
         * @param parameterType parameterType
         * @return Method
         */
        private Method getMethod(String methodName, Class<?>... parameterType)
        {
            Method method = null;
            if (mClass != null)
            {
                try
                {
                    // getDeclaredMethod matches any visibility but only methods declared on mClass
                    // itself, so a method inherited from a superclass gives null here.
                    method = mClass.getDeclaredMethod(methodName, parameterType);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return method;
        }

        /**
         * 初始化mClass
         */
        private void initClass()
        {
            try
            {
                // A class that cannot be found is only logged, and mClass stays null.
                mClass = Class.forName(mClassName);
            } catch (ClassNotFoundException e)
            {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        /**
         * 通过类实例化对象
         *
         * @param parameterType parameterType
         * @param params        params
         */
        private void initInstance(Class<?>[] parameterType, Object[] params)
        {
            // The early return builds the object at most once per delegate. If creation fails,
            // mInstance stays null and the next invoke tries again.
            if (mInstance != null)
            {
                return;
            }
            if (mClass != null)
            {
                try
                {
                    // The declared constructor is used only when both arrays are non-empty. If
                    // either is null or empty, for example types given but no params, the
                    // no-argument constructor is used instead.
                    boolean hasParameterTypes = (parameterType != null && parameterType.length > 0);
                    boolean hasParamters = (params != null && params.length > 0);
                    if (hasParameterTypes && hasParamters)
                    {
                        Constructor constructor = mClass.getDeclaredConstructor(parameterType);
                        // Allows non-public constructors to be called.
                        constructor.setAccessible(true);
                        mInstance = constructor.newInstance(params);
                    } else
                    {
                        mInstance = mClass.newInstance();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 调用指定方法
         *
         * @param method method
         * @param params params
         * @return Object
         */
        private Object invokeMethod(Method method, Object... params)
        {
            Object returnObj = null;
            // The instance is ensured even when method is static, so invoke on a static method
            // still returns null if no instance can be made.
            initInstance(mConstructorParamTypes, mConstructorParams);
            if (mInstance != null)
            {
                Method targetMethod = method;
                try
                {
                    targetMethod.setAccessible(true);
                    // Exceptions thrown by the target arrive wrapped in InvocationTargetException
                    // and are swallowed, leaving null.
                    returnObj = targetMethod.invoke(mInstance, params);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return returnObj;
        }

        /**
         * 调用静态方法
         *
         * @param method method
         * @param params params
         * @return Object
         */
        private Object invokeStaticMethod(Method method, Object... params)
        {
            Object returnObj = null;
            try
            {
                Method targetMethod = method;
                targetMethod.setAccessible(true);
                // No instance is created on this path; a non-static method fails here and null is
                // returned.
                returnObj = targetMethod.invoke(null, params);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return returnObj;
        }

        /**
         * 调用方法
         *
         * @param methodName    methodname
         * @param parameterType parameterType
         * @param params        params
         * @return Object
         */
        public Object invoke(String methodName, Class<?>[] parameterType, Object[] params)
        {
            Object object = null;
            // The Method is looked up again on every call and is not cached.
            Method method = getMethod(methodName, parameterType);
            if (method != null)
            {
                object = invokeMethod(method, params);
            }
            return object;
        }

        /**
         * 调用静态方法
         *
         * @param methodName    methodname
         * @param parameterType parameterType
         * @param params        params
         * @return Object
         */
        public Object invokeStatic(String methodName, Class<?>[] parameterType, Object[] params)
        {
            Object object = null;
            // Uses the same declared-method lookup as invoke but never touches mInstance or the
            // constructor arrays.
            Method method = getMethod(methodName, parameterType);
            if (method != null)
            {
                object = invokeStaticMethod(method, params);
            }
            return object;
        }

    }

    /**
     * 资源文件id获取工具
     */
    public static class ResIdUtils
    {

        /**
         * 布局id
         */
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";
        /**
         * 子元素id
         */
        public static final String SOURCE_TYPE_ID = "id";
        /**
         * 字符串id
         */
        public static final String SOURCE_TYPE_STRING = "string";

        /**
         * 转为R
         *
         * @param packageName packageName
         * @param sourceType  sourceType
         * @return String
         */
        private static String getClassName(String packageName, String sourceType)
        {
            // For example, packageName "a.b" and sourceType "layout" give "a.b.R$layout", the
            // binary name of the nested class that Class.forName needs.
            return packageName + ".R$" + sourceType;
        }

        /**
         * 获取资源文件的id
         *
         * @param packageName packageName
         * @param sourceType  sourceType
         * @param fieldName   fieldName
         * @return int
         */
        private static int getIdentifier(String packageName, String sourceType, String fieldName)
        {
            // Stays -1 when the class or field cannot be found or read, so -1 means not found.
            int sourceId = -1;
            try
            {
                Class sourceClass = Class.forName(getClassName(packageName, sourceType));
                Field field = sourceClass.getDeclaredField(fieldName);
                // Resource fields in R classes are static ints, so no instance is passed.
                sourceId = field.getInt(null);
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            } catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            return sourceId;
        }

        /**
         * 通过 Resources 按名称和类型查找当前应用包中的资源id
         *
         * @param context context
         * @param name    name
         * @param type    type
         * @return int
         */
        public static int getStringId(Context context, String name, String type)
        {
            // Unlike the reflection lookups in this class, Resources.getIdentifier returns 0, not
            // -1, when nothing matches, and it searches only the context's own package.
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }

        /**
         * 获取布局R.layout.xx的id
         *
         * @param packageName 包名
         * @param id          布局id
         * @return int
         */
        public static int getLayoutId(String packageName, String id)
        {
            return getIdentifier(packageName, SOURCE_TYPE_LAYOUT1, id);

        }

        /**
         * 获取子元素ID R.id.xx
         *
         * @param packageName packageName
         * @param id          id
         * @return int
         */
        public static int getViewId(String packageName, String id)
        {
            return getIdentifier(packageName, SOURCE_TYPE_ID, id);
        }

        /**
         * 获取颜色id
         *
         * @param packageName packageName
         * @param id          id
         * @return int
         */
        public static int getColorId(String packageName, String id)
        {
            // color, dimen and drawable have no constants above, so their type names are passed as
            // literals.
            return getIdentifier(packageName, "color", id);
        }

        /**
         * 获取尺寸id
         *
         * @param packageName packageName
         * @param id          id
         * @return int
         */
        public static int getDimenId(String packageName, String id)
        {
            return getIdentifier(packageName, "dimen", id);
        }

        /**
         * 获取drawable id
         *
         * @param packageName packageName
         * @param id          id
         * @return int
         */
        public static int getDrawableId(String packageName, String id)
        {
            return getIdentifier(packageName, "drawable", id);
        }

        /**
         * 获取资源文件中字符串id
         *
         * @param packageName packageName
         * @param id          id
         * @return int
         */
        public static int getStringId(String packageName, String id)
        {
            return getIdentifier(packageName, SOURCE_TYPE_STRING, id);
        }
    }


}
