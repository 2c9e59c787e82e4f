package com.bytedance.msdk.adapter.unity.base.utils;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

public class MediationValueUtil {

    /**
     * 根据给定的 Class 类型检查并返回对应的默认值。
     * @param type 给定的 Class 类型
     * @param <T> 类型参数
     * @return 与 Class 类型对应的默认值，如果未找到相应类型则为 null
     */
    public static <T> T checkClassType(Class<T> type) {
        // Primitive and boxed classes map to the same boxed zero, so callers asking for int.class
        // or Integer.class both get 0, never null. Any other type, including String, gets null.
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.FALSE;
        } else if (type == Integer.class || type == int.class) {
            return (T) Integer.valueOf(0);
        } else if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(0);
        } else if (type == Float.class || type == float.class) {
            return (T) Float.valueOf(0f);
        } else if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(0d);
        } else {
            return null;
        }
    }

    /**
     * 将对象转换为指定类型的值，如果转换失败则返回默认值。
     * @param value 要转换的对象
     * @param type 目标类型
     * @param defaultValue 默认值
     * @param <T> 类型参数
     * @return 转换后的值，如果转换失败则返回默认值
     */
    public static <T> T objectValue(Object value, Class<T> type, T defaultValue) {
        // A ValueGetter is unwrapped once. A Supplier is unwrapped only when it is not also a
        // Function or ValueSet, so bridge objects pass through unchanged. A null value fails
        // isInstance and yields defaultValue.
        if (value instanceof ValueSet.ValueGetter) {
            value = ((ValueSet.ValueGetter) value).get();
        } else if (value instanceof Supplier && !(value instanceof Function) && !(value instanceof ValueSet)) {
            value = ((Supplier) value).get();
        }
        return type.isInstance(value) ? (T) value : defaultValue;
    }
}
