/*
 * Reflection helpers that read a declared field, call a public static method, resolve resource ids
 * from generated R classes, and wrap one class for repeated method calls. Failures are printed or
 * logged and turned into null, or -1 for resource ids, so callers must check return values.
 * ReflectionDelegate resolves its Class once at construction. It creates its instance lazily, on
 * the first instance-method call, from the constructor arguments it was given.
 */
package com.smart.system.webview.common.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
	private static final String LOG_TAG = "ReflectUtils";
	
	@SuppressWarnings("unused")
	public static Object getMemberVariableValue(String className, Object object, String filedStr){
		try {
			Class<?> cls = Class.forName(className);
			Field field = cls.getDeclaredField(filedStr);
			field.setAccessible(true);
			return field.get(object);
		} catch (ClassNotFoundException e){
			e.printStackTrace();
		} catch(NoSuchFieldException e){
			Log.d(LOG_TAG, "need android api >= 7.0");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * getMethod searches public methods, including inherited ones. Null comes back both on failure
	 * and when the method returns void or null.
	 */
	public static Object invokeStaticMethod(String className, String method, Class<?>[] types, Object[] params){
		Object result = null;
		try {
			Class<?> cls = Class.forName(className);
			Method m = cls.getMethod(method, types);
			m.setAccessible(true);
			result = m.invoke(null, params);
		} catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public static class ResIdUtils{
		public static final String SOURCE_TYPE_STRING = "string";
		public static final String SOURCE_TYPE_ID = "id";
		public static final String SOURCE_TYPE_LAYOUT1 = "layout";
		
		/**
		 * Example: package "com.a" and type "color" give "com.a.R$color", the nested class that
		 * holds that type's ids.
		 */
		private static String getClassName(String packageName, String typeName){
			return packageName + ".R$" + typeName;
		}
		
		/**
		 * Resolves through Resources at runtime, which returns 0 for an unknown name, whereas the
		 * package-based overloads return -1.
		 */
		public static int getStringId(Context context, String resName, String type) {
			return context.getResources().getIdentifier(resName, type, context.getPackageName());
		}
		
		private static int getIdentifier(String packageName, String typeName, String resName){
			try {
				// Reads the static int field named resName; a missing R class or field gives -1.
				return Class.forName(getClassName(packageName, typeName)).getDeclaredField(resName).getInt(null);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			return -1;
		}
		
		public static int getColorId(String packageName, String resName){
			return getIdentifier(packageName, "color", resName);
		}
		
		public static int getDimenId(String packageName, String resName){
			return getIdentifier(packageName, "dimen", resName);
		}
		
		public static int getDrawableId(String packageName, String resName){
			return getIdentifier(packageName, "drawable", resName);
		}
		
		public static int getLayoutId(String packageName, String resName){
			return getIdentifier(packageName, "layout", resName);
		}
		
		public static int getStringId(String packageName, String resName){
			return getIdentifier(packageName, "string", resName);
		}
		
		public static int getViewId(String packageName, String resName){
			return getIdentifier(packageName, "id", resName);
		}
	}
	
	/**
	 * The instance is either supplied up front or built later from the stored constructor types
	 * and values.
	 */
	public static class ReflectionDelegate {
		private String mClassName = null;
		private Class<?> mClass = null;
		private Object mInstance = null;
		private Class<?>[] mConstructorParamTypes = null;
		private Object[] mConstructorParams = null;
		
		public ReflectionDelegate(String className, Object instance){
			mClassName = className;
			mInstance = instance;
			initClass();
		}
		
		public ReflectionDelegate(String className, Class<?>[] paramsTypes, Object[] params){
			mClassName = className;
			mConstructorParamTypes = paramsTypes;
			mConstructorParams = params;
			initClass();
		}
		
		/**
		 * getDeclaredMethod finds only methods this class declares itself, not inherited ones. An
		 * unresolved class or a missing method gives null.
		 */
		private Method getMethod(String methodName, Class<?>... types){
			if(mClass != null){
				try {
					return mClass.getDeclaredMethod(methodName, types);
				} catch (Exception e){
					e.printStackTrace();
				}
			}
			return null;
		}
		
		@SuppressWarnings("unchecked")
		private void initClass(){
			try {
				// If the class cannot be found, mClass stays null and every later invoke or
				// invokeStatic returns null.
				mClass = Class.forName(mClassName);
			} catch (ClassNotFoundException e) {
				Log.d(LOG_TAG, e.toString());
			}
		}
		
		/**
		 * Does nothing once an instance exists. The declared constructor matching paramTypes is
		 * used only when both types and values are non-empty; otherwise the no-argument
		 * constructor runs. A failure leaves mInstance null, so the next call retries.
		 */
		private void initInstance(Class<?>[] paramTypes, Object[] params){
			if(mInstance != null) return;
			
			if(mClass != null){
				try {
					boolean hasParams = paramTypes != null && paramTypes.length > 0;
					boolean hasParamsValue = params != null && params.length > 0;
					if(hasParams && hasParamsValue){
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
		 * Creates the instance on demand before calling. Null comes back when construction failed,
		 * the call threw, or the method returned null.
		 */
		private Object invokeMethod(Method method, Object... params){
			this.initInstance(mConstructorParamTypes, mConstructorParams);
			if(mInstance != null){
				try {
					method.setAccessible(true);
                    Object val= method.invoke(mInstance, params);
					return val;
				} catch (Exception e){
					e.printStackTrace();
				}
			}
			return null;
		}
		
		private Object invokeStaticMethod(Method method, Object... params){
			Object result = null;
			try {
				method.setAccessible(true);
				result = method.invoke(null, params);
			} catch (Exception e){
				e.printStackTrace();
			}
			return result;
		}
		
		public Object invoke(String methodName, Class<?>[] types, Object[] params){
			Object result = null;
			Method method = getMethod(methodName, types);
			if(method != null){
				result = invokeMethod(method, params);
			}
			return result;
		}
		
		/**
		 * Skips instance creation and invokes the method with a null receiver.
		 */
		public Object invokeStatic(String methodName, Class<?>[] types, Object[] params){
			Object result = null;
			Method method = getMethod(methodName, types);
			if(method != null){
				result = invokeStaticMethod(method, params);
			}
			return result;
		}
	}
}
