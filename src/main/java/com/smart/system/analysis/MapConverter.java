/*
 * greenDAO property converter that stores an event's string map as JSON text in the database and
 * parses it back into a map when rows are read.
 */
package com.smart.system.analysis;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Map转换器
 */
public class MapConverter implements PropertyConverter<Map<String, String>, String> {

    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the Map<String, String> type for parsing.
        return (Map<String, String>) JsonUtils.fromJsonSafeType(databaseValue, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }

}
