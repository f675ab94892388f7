package com.welrevan.jinghuiku.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the payload of a response envelope {"code":..,"msg":..,"data":..}: the callers pass the
 * whole response, and "data" is turned into the given type.
 */
public class GsonUtil {

    private static JsonElement data(String json) {
        // Throws when the text is not a JSON object; a missing "data" gives null, and Gson then
        // returns null.
        return JsonParser.parseString(json).getAsJsonObject().get("data");
    }

    public static <T> T fromJSONData(Gson gson, String json, Class<T> cls) {
        return gson.fromJson(data(json), cls);
    }

    public static <T> List<T> fromJsonList(Gson gson, String json, Class<T> cls) {
        // The parameterized type tells Gson the element class, so the list holds cls objects
        // rather than maps.
        return gson.fromJson(data(json), TypeToken.getParameterized(List.class, cls).getType());
    }
}
