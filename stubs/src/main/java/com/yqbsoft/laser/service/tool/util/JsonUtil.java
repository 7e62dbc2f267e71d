// Stand-in for the maker's utility library, which no registry serves: JSON binders on Jackson.
package com.yqbsoft.laser.service.tool.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

    private final ObjectMapper mapper;

    private JsonUtil(Include include) {
        mapper = new ObjectMapper().setSerializationInclusion(include)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static JsonUtil buildNonEmptyBinder() {
        return new JsonUtil(Include.NON_EMPTY);
    }

    public static JsonUtil buildNonDefaultBinder() {
        return new JsonUtil(Include.NON_DEFAULT);
    }

    public static JsonUtil buildNormalBinder() {
        return new JsonUtil(Include.ALWAYS);
    }

    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (IOException e) {
            return null;
        }
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return read(json, mapper.getTypeFactory().constructMapType(HashMap.class, keyClass, valueClass));
    }

    public <T> List<T> getJsonToList(String json, Class<T> elementClass) {
        return read(json, mapper.getTypeFactory().constructCollectionType(ArrayList.class, elementClass));
    }

    /** null for unreadable JSON */
    private <T> T read(String json, JavaType type) {
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }
}
