/*
 * Looks up classes, fields and methods by name at run time and turns every caught failure into a
 * default return instead of an exception. ResIdUtils reads int constants from a package's
 * generated R$type classes. ReflectionDelegate binds a class name to a receiver, either one passed
 * in or one built lazily from stored constructor arguments, and calls declared methods on it or
 * statically. The two outer static methods do one-shot field reads and static public-method calls,
 * and callers see -1 or null when something fails.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
	
	private static final String LOG_TAG = "ReflectUtils";
	
	/**
	 * android的资源id在R$TYPE类中，type为取值类型
	 *
	 * 例如color类型id则type=color
	 */
	public static class ResIdUtils {
	
		/**
		 * For packageName "com.example.app" and type "color" this yields
		 * "com.example.app.R$color", the binary name of the nested R class.
		 */
		private static String getClassName(String packageName, String type) {
			return packageName + ".R$" + type;
		}
		
		public static final String SOURCE_TYPE_LAYOUT1 = "layout";
		public static final String SOURCE_TYPE_STRING = "string";
		public static final String SOURCE_TYPE_ID = "id";
		
		public static int getColorId(String packageName, String idname) {
			return getIdentifier(packageName, "color", idname);
		}
		
		public static int getDimenId(String packageName, String idname) {
			return getIdentifier(packageName, "dimen", idname);
		}
		
		public static int getDrawableId(String packageName, String idname) {
			return getIdentifier(packageName, "drawable", idname);
		}
		
		/**
		 * Reads the static int field idname from that R class, which is why getInt gets a null
		 * receiver; an unknown class or field name, or any other of the four caught errors, gives
		 * -1.
		 */
		private static int getIdentifier(String packageName, String type, String idname) {
			int resId = -1;
			try {
				Class resourcesClass = Class.forName(getClassName(packageName, type));
				Field field = resourcesClass.getDeclaredField(idname);
				return field.getInt(null);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			return resId;
		}
		
		public static int getLayoutId(String packageName, String idname) {
			return getIdentifier(packageName, "layout", idname);
		}
		
		public static int getStringId(String packageName, String idname) {
			return getIdentifier(packageName, "string", idname);
		}
		
		public static int getViewId(String packageName, String idname) {
			return getIdentifier(packageName, SOURCE_TYPE_ID, idname);
		}
	
		/**
		 * 使用Context获取资源ID type可为R文件种对应的类型 例如 String类型id则type=String
		 */
		public static int getStringId(Context cxt, String name, String type) {
			// Unlike the R-class getters, this asks Resources at run time and returns 0, not -1,
			// when nothing matches; type is passed straight through, so any resource type works
			// here.
			return cxt.getResources().getIdentifier(name, type, cxt.getPackageName());
		}
		
	}
	
	/**
	 * Holds one target class and at most one receiver; once a receiver is set, every later invoke
	 * call reuses it.
	 */
	public static class ReflectionDelegate {
		
		private String mClassName = null;
		private Class<?> mClass = null;
		private Object mInstance = null;
		private Class<?>[] mConstructorParamTypes = null;
		private Object[] mConstructorParams = null;
		
		public ReflectionDelegate(String className, Object instance) {
			this.mClassName = className;
			this.mInstance = instance;
			initClass();
		}
		
		/**
		 * No instance is built here; the stored types and arguments are used on the first invoke
		 * call, and again on each later call for as long as creation keeps failing.
		 */
		public ReflectionDelegate(String className, Class<?>[] paramsTypes, Object[] params) {
			this.mClassName = className;
			this.mConstructorParamTypes = paramsTypes;
			this.mConstructorParams = params;
			initClass();
		}
		
		private void initClass() {
			try {
				// On failure mClass stays null, so getMethod returns null and both invoke and
				// invokeStatic return null.
				this.mClass = Class.forName(this.mClassName);
			} catch (ClassNotFoundException e) {
				DebugLogUtil.d(LOG_TAG, e.toString());
			}
		}
		
		private Method getMethod(String methodName, Class<?>... parameterTypes) {
			if (null != mClass) {
				try {
					// getDeclaredMethod finds methods declared on this class itself, private ones
					// included, but not inherited ones.
					return mClass.getDeclaredMethod(methodName, parameterTypes);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
		private void initInstance(Class<?>[] paramTypes, Object[] param) {
			if (null != mInstance) {
				return;
			}
			
			if (null == mClass) {
				return;
			}
			
			try {
				// The declared constructor is used only when both arrays are non-empty; for
				// example, types {String.class} with null params falls back to the no-argument
				// constructor.
				boolean isParamTypesExist = (null != paramTypes && paramTypes.length > 0);
				boolean isParamsExist = (null != param && param.length > 0);
				if (isParamTypesExist && isParamsExist) {
					Constructor<?> constructor = mClass.getDeclaredConstructor(paramTypes);
					constructor.setAccessible(true);
					mInstance = constructor.newInstance(param);
				} else {
					mInstance = mClass.newInstance();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private Object invokeStaticMethod(Method method, Object... params) {
			Object ret = null;
			try {
				method.setAccessible(true);
				ret = method.invoke(null, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
		
		private Object invokeMethod(Method method, Object... params) {
			initInstance(this.mConstructorParamTypes, this.mConstructorParams);
			if (null != mInstance) {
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
		 * Null comes back when the method is not found, the receiver cannot be built, the call
		 * throws, or the method itself returns null or is void.
		 */
		public Object invoke(String methodName, Class<?>[] parameterTypes, Object[] params) {
			Method method = getMethod(methodName, parameterTypes);
			if (null != method) {
				return invokeMethod(method, params);
			}
			return null;
		}
		
		public Object invokeStatic(String methodName, Class<?>[] parameterTypes, Object[] params) {
			Method method = getMethod(methodName, parameterTypes);
			if (null != method) {
				return invokeStaticMethod(method, params);
			}
			return null;
		}
		
	}
	
	/**
	 * Pass null as instance to read a static field; null is returned when the class or field is
	 * missing or the read fails.
	 */
	public static Object getMemberVariableValue(String className, Object instance, String fieldName) {
		Object fieldObj = null;
		try {
			Class<?> cls = Class.forName(className);
			Field field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			fieldObj = field.get(instance);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return fieldObj;
	}
	
	/**
	 * Unlike ReflectionDelegate, this uses getMethod, which finds only public methods but includes
	 * inherited ones.
	 */
	public static Object invokeStaticMethod(String className, String method, Class<?>[] paramTypes, Object[] params) {
		Object ret = null;
		try {
			Class<?> cls = Class.forName(className);
			Method methodObj = cls.getMethod(method, paramTypes);
			methodObj.setAccessible(true);
			ret = methodObj.invoke(null, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
}
