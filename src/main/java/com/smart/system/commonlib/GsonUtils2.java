package com.smart.system.commonlib;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class GsonUtils2 {
    public static final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    @SuppressWarnings("unused")
    public static <T> T fromJson(String json, Class<T> tClass) throws JsonSyntaxException {
        // Null or empty json returns null without calling Gson; malformed json throws
        // JsonSyntaxException.
        return !TextUtils.isEmpty(json) ? gson.fromJson(json, tClass) : null;
    }

    /**
     * 转换成泛型集合
     * 当yourObject转换失败时会抛异常
     * <pre>
     *  Type listType = new TypeToken<List<YourObject>>(){}.getType();
     *  List<YourObject> yourList = fromJson(json, listType);
     * </pre>
     * @param json json字符串
     * @param tClass 泛型集合参数类型
     * @param <T> 泛型类
     * @return java对象转成功
     */
    @Nullable
    public static <T> T fromJson(String json, Type tClass) throws JsonSyntaxException {
        return !TextUtils.isEmpty(json) ? gson.fromJson(json, tClass) : null;
    }

    @Deprecated
    @Nullable
    public static <T> T fromJsonLegacy(String json, Class<T> tClass) {
        // Same as fromJsonSafe.
        return fromJsonSafe(json, tClass);
    }

    /**
     * 转换成泛型集合，转换失败返回NULL
     * <pre>
     *  Type listType = new TypeToken<List<YourObject>>(){}.getType();
     *  List<YourObject> yourList = fromJson(json, listType);
     * </pre>
     * @param json json字符串
     * @param tClass 泛型集合参数类型
     * @param <T> 泛型类
     * @deprecated please use {@link #fromJsonSafe(String, Type)} instead
     * @return java对象转成功
     */
    @Deprecated
    @Nullable
    public static <T> T fromJsonLegacy(String json, Type tClass) {
        return fromJsonSafe(json, tClass);
    }

    /**
     * 转换成泛型集合，转换失败返回NULL
     * @param json json字符串
     * @param tClass class
     * @param <T> 泛型类
     * @return java对象转成功
     */
    @Nullable
    public static <T> T fromJsonSafe(String json, Class<T> tClass) {
        // Every exception is caught, so null can mean empty input, malformed json or the json
        // literal null.
        try {
            return fromJson(json, tClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 转换成泛型集合，转换失败返回NULL
     * <pre>
     *  Type listType = new TypeToken<List<YourObject>>(){}.getType();
     *  List<YourObject> yourList = fromJson(json, listType);
     * </pre>
     * @param json json字符串
     * @param tClass 泛型集合参数类型
     * @param <T> 泛型类
     * @return java对象转成功
     */
    @Nullable
    public static <T> T fromJsonSafe(String json, Type tClass) {
        try {
            return fromJson(json, tClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null instead of throwing when serialization fails.
     */
    public static String toJson(Object src) {
        try {
            return gson.toJson(src);
        } catch (Exception e) {
            return null;
        }
    }
}
