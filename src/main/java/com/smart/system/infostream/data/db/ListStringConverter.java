/*
 * Lets greenDAO store a List<String> entity property as one JSON text column: writing serializes
 * with JsonUtils.toJson, and reading parses back through a Gson TypeToken for List<String>.
 */
package com.smart.system.infostream.data.db;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ListStringConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return (List<String>) JsonUtils.fromJsonType(databaseValue, new TypeToken<List<String>>(){}.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }
}
