/*
 * Wraps one named SharedPreferences file with typed getters and setters, reopening it on every
 * call through the stored context, name and mode. Primitive, string and string-set values map
 * straight onto the matching SharedPreferences methods. Arbitrary objects go through Java
 * serialization and Base64 so they can be kept as strings. Setters finish with apply(), which
 * updates the in-memory values at once and writes to disk in the background, so a get right after
 * a set sees the new value. Subclasses supply the file name and mode through the protected
 * constructor.
 */
package tibl.g.g.g.g.a.infostream.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

/**
 * Provide some basic library functions to various Preferences class
 *
 */

public class BasePreferences {

    private Context mContext;
    private String mPreferenceName;
    private int mMode;

    protected BasePreferences(Context context, String preferenceName, int mode) {
        mContext = context;
        mPreferenceName = preferenceName;
        mMode = mode;
    }

    /**
     * Serializes obj with ObjectOutputStream and Base64-encodes the bytes; returns null when
     * writing fails, for example when obj or anything it references is not Serializable.
     */
    private static String Object2String(Object obj) {
        String ret = null;
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            ret = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(oos);
            CommonUtils.close(baos);
        }
        return ret;
    }

    private static Object String2Object(String obj) {
        Object ret = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        // Decoding happens before the try, so its errors reach the caller; failures while reading
        // the object, including an unknown class, are printed and give null.
        byte[] decode = Base64.decode(obj.getBytes(), Base64.DEFAULT);
        try {
            bais = new ByteArrayInputStream(decode);
            ois = new ObjectInputStream(bais);
            ret = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(ois);
            CommonUtils.close(bais);
        }
        return ret;
    }

    /**
     * defValue is unboxed, so it must not be null.
     */
    public boolean getBooleanPreferences(String name, Boolean defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getBoolean(name, defValue);
    }

    public int getIntPreferences(String name, int defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getInt(name, defValue);
    }

    public long getLongPreferences(String name, long defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getLong(name, defValue);
    }

    public Object getObjectPreferences(String name, Object defValue) {
        // The default is serialized and passed as the fallback string, so a missing key returns a
        // deserialized copy of defValue rather than defValue itself; only when that serialization
        // fails, giving a null fallback, is defValue returned as is. Stored data that cannot be
        // read back yields null.
        String ret = mContext.getSharedPreferences(mPreferenceName, mMode).getString(name, Object2String(defValue));
        return ret == null ? defValue : String2Object(ret);
    }

    /**
     * Package-level access to the same file, for callers in this package that need operations the
     * typed methods do not cover.
     */
    SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mPreferenceName, mMode);
    }

    public String getStringPreferences(String name, String defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getString(name, defValue);
    }

    public Set<String> getStringSetPreferences(String name, Set<String> defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getStringSet(name, defValue);
    }

    public void setBooleanPreferences(String name, Boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    public void setIntPreferences(String name, int value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putInt(name, value);
        editor.apply();
    }

    public void setLongPreferences(String name, long value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putLong(name, value);

        editor.apply();
    }

    public void setObjectPreferences(String name, Object value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        // Stores the Base64 string from Object2String; if serialization fails, null is stored,
        // which SharedPreferences treats as removing the key.
        editor.putString(name, Object2String(value));
        editor.apply();
    }

    public void setStringPreferences(String name, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putString(name, value);
        editor.apply();
    }

    public void setStringSetPreferences(String name, Set<String> value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putStringSet(name, value);
        editor.apply();
    }
}
