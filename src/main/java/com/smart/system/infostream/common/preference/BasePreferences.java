package com.smart.system.infostream.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import com.smart.system.infostream.common.util.CommonUtils;

/**
 * SharedPreferences 封装
 *
 */
public class BasePreferences {
	private Context mContext;
	private int mMode;
	private String mPreferenceName;

	/**
	 * The mode is passed unchanged to every getSharedPreferences call, so one instance always uses
	 * one file and one mode.
	 */
	protected BasePreferences(Context context, String preferenceName, int mode) {
		mContext = context;
		mPreferenceName = preferenceName;
		mMode = mode;
	}

	/**
	 * Serializes with Java serialization and Base64 (DEFAULT flags, so line breaks are inserted).
	 * Returns null if writing fails, for example when the object or a field is not Serializable.
	 */
	private static String Object2String(Object object) {
		String string = null;
		ObjectOutputStream objectStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			objectStream = new ObjectOutputStream(byteArrayOutputStream);
			objectStream.writeObject(object);
			string = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CommonUtils.close(objectStream);
			CommonUtils.close(byteArrayOutputStream);
		}
		return string;
	}

	/**
	 * Reverses Object2String. Any decode or class failure returns null rather than throwing, but a
	 * null input fails on getBytes before the try.
	 */
	private static Object String2Object(String string) {
		byte[] b = Base64.decode(string.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = null;
		ObjectInputStream bis = null;
		Object object = null;
		try {
			bais = new ByteArrayInputStream(b);
			bis = new ObjectInputStream(bais);
			object = bis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CommonUtils.close(bis);
			CommonUtils.close(bais);
		}
		return object;
	}

    public boolean getBooleanPreferences(String key, Boolean defaultValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getBoolean(key, defaultValue);
    }

    public int getIntPreferences(String key, int defaultValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getInt(key, defaultValue);
    }

    public long getLongPreferences(String key, long defaultValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getLong(key, defaultValue);
    }

    /**
     * The default is serialized before the lookup, on every call, so a stored value and the
     * default take the same decode path. If the default cannot be serialized, a missing key yields
     * null.
     */
    public Object getObjectPreferences(String key, Object defaultValue) {
        String value = mContext.getSharedPreferences(mPreferenceName, mMode).getString(key,
                Object2String(defaultValue));
        return value == null ? defaultValue : String2Object(value);
    }

    /**
     * Package-private so subclasses in this package can reach the raw preferences. Each call looks
     * the file up again instead of caching it.
     */
    SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mPreferenceName, mMode);
    }

    public String getStringPreferences(String key, String defaultValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getString(key, defaultValue);
    }

    public Set<String> getStringSetPreferences(String key, Set<String> defaultValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode)
                .getStringSet(key, defaultValue);
    }

    /**
     * apply() writes to disk asynchronously; readers in the same process see the value at once.
     */
    public void setBooleanPreferences(String key, Boolean value) {
        SharedPreferences settings = mContext.getSharedPreferences(mPreferenceName, mMode);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setIntPreferences(String key, int value) {
        SharedPreferences settings = mContext.getSharedPreferences(mPreferenceName, mMode);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

	public void setLongPreferences(String key, long value) {
		SharedPreferences settings = mContext.getSharedPreferences(mPreferenceName, mMode);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * A value that fails to serialize stores a null string under the key.
	 */
	public void setObjectPreferences(String key, Object value) {
		SharedPreferences settings = mContext.getSharedPreferences(mPreferenceName, mMode);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, Object2String(value));
		editor.apply();
	}

	public void setStringPreferences(String key, String value) {
		SharedPreferences settings = mContext.getSharedPreferences(mPreferenceName, mMode);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public void setStringSetPreferences(String key, Set<String> value) {
		SharedPreferences settings = mContext.getSharedPreferences(mPreferenceName, mMode);
		SharedPreferences.Editor editor = settings.edit();
		editor.putStringSet(key, value);
		editor.apply();
	}
}
