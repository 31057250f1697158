package com.smart.system.commonlib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * JSON 序列化/反序列化工具类，基于 Gson 实现。
 *
 * <p><b>三类方法语义区别：</b>
 * <ul>
 *   <li>{@link #fromJson(String, Class)}：标准方法，<b>抛出异常</b>。
 *       JSON 格式错误时抛出 {@link com.google.gson.JsonSyntaxException}，
 *       调用方需自行 try-catch。空字符串输入返回 null（不抛出）。</li>
 *   <li>{@link #fromJsonSafe(String, Class)}：安全方法，<b>不抛异常</b>。
 *       解析失败返回 null，推荐用于对异常不敏感或需要容错处理的场景。</li>
 *   <li>{@link #fromJsonLegacy(String, Class)}：已废弃，等同于 fromJsonSafe。</li>
 * </ul>
 * {@link #toJson(Object)} 同样不抛异常，序列化失败返回 null。</p>
 */
public class JsonUtils {

    public static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    /**
     * 将 JSON 字符串解析为指定对象（抛异常版本）。
     *
     * <p>与 {@link #fromJsonSafe(String, Class)} 的区别：本方法在 JSON 格式错误时
     * 抛出 {@link com.google.gson.JsonSyntaxException}，调用方需自行捕获。
     * 若 json 为空字符串则返回 null（不抛出异常）。
     *
     * @param json  待解析的 JSON 字符串，可为 null 或空字符串
     * @param clazz 目标对象的 Class 类型
     * @param <T>   目标对象泛型
     * @return 解析后的对象；json 为空时返回 null
     * @throws com.google.gson.JsonSyntaxException 当 JSON 格式不合法时
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        // isEmpty treats both null and "" as empty and returns null without calling Gson;
        // whitespace-only strings still reach Gson.
        if (!TextUtils.isEmpty(json)) {
            return GSON.fromJson(json, clazz);
        }
        return null;
    }

    /**
     * 将 JSON 字符串解析为指定类型（抛异常版本）。
     *
     * @param json 待解析的 JSON 字符串，可为 null 或空字符串
     * @param type 目标类型，由调用方提供，可为泛型
     * @param <T>  目标对象泛型
     * @return 解析后的对象；json 为空时返回 null
     * @throws com.google.gson.JsonSyntaxException 当 JSON 格式不合法时
     */
    @Nullable
    public static <T> T fromJsonType(String json, Type type) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return GSON.fromJson(json, type);
        }
        return null;
    }

    /**
     * @deprecated 请使用 {@link #fromJsonSafe(String, Class)}，本方法直接委托给它。
     */
    @Deprecated
    @Nullable
    public static <T> T fromJsonLegacy(String json, Class<T> clazz) {
        return fromJsonSafe(json, clazz);
    }

    /**
     * @deprecated 请使用 {@link #fromJsonSafeType(String, java.lang.reflect.Type)}，本方法直接委托给它。
     */
    @Deprecated
    @Nullable
    public static <T> T fromJsonLegacyType(String json, Type type) {
        return fromJsonSafeType(json, type);
    }

    /**
     * 将 JSON 字符串解析为指定对象（安全版本，不抛异常）。
     *
     * <p>与 {@link #fromJson(String, Class)} 的区别：本方法在解析失败时
     * 捕获所有异常并返回 null，调用方无需处理异常。
     * 适用于对 JSON 格式可能不规范但需要容错的场景。
     *
     * @param json  待解析的 JSON 字符串，可为 null 或空字符串
     * @param clazz 目标对象的 Class 类型
     * @param <T>   目标对象泛型
     * @return 解析后的对象；json 为空或解析失败时返回 null
     */
    @Nullable
    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        T result = null;
        try {
            // Catches every Exception, including type mismatches, not only syntax errors; Errors
            // still propagate.
            result = fromJson(json, clazz);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return result;
    }

    /**
     * 将 JSON 字符串解析为指定类型（安全版本，不抛异常）。
     *
     * <p>与 {@link #fromJsonType(String, Type)} 的区别：本方法在解析失败时
     * 捕获所有异常并返回 null，调用方无需处理异常。
     *
     * @param json 待解析的 JSON 字符串，可为 null 或空字符串
     * @param type 目标类型，由调用方提供，可为泛型
     * @param <T>  目标对象泛型
     * @return 解析后的对象；json 为空或解析失败时返回 null
     */
    @Nullable
    public static <T> T fromJsonSafeType(String json, Type type) {
        T result = null;
        try {
            // Same rule as fromJsonSafe: any Exception becomes null, so a null result cannot tell
            // empty input from bad input.
            result = fromJsonType(json, type);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return result;
    }

    /**
     * 将 Java 对象序列化为 JSON 字符串。
     *
     * <p>序列化抛出异常时返回 null，不向外抛出。
     *
     * @param obj 待序列化的对象
     * @return 序列化后的 JSON 字符串；失败时返回 null
     */
    public static String toJson(Object obj) {
        try {
            // Gson writes a null obj as the string "null", so null is returned only when
            // serialization throws.
            return GSON.toJson(obj);
        } catch (Exception e) {
            // 序列化失败时返回 null
        }
        return null;
    }
}
