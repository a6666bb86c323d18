package com.example.lovefootball.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonUtils {
    private static Gson GSON = new Gson();

    /**
     * A non-empty body has every ":null" rewritten to an empty string so string fields never
     * deserialize as null.
     */
    public static  <T> T parse(Class<T> clazz, String reader) {
        if(!TextUtils.isNull(reader)){
            String str = reader.replaceAll(":null", ":\"\"");
            // That rewrite is undone for "data", so a null data object stays null instead of
            // becoming a string Gson cannot map to an object.
            str = str.replaceAll("\"data\":\"\"","\"data\":null");
            Log.d("string",str);
            return GSON.fromJson(str, clazz);
        }
        return GSON.fromJson(reader, clazz);
    }


    /**
     * 把字符串类型的数据转换为json对象
     *
     * @param JsonFormData
     * @return
     */
    public static JsonObject toJson(String JsonFormData) {
        JsonObject jsonObject = null;
        if (JsonFormData != null) {
            JsonParser parser = new JsonParser();
            // Throws if the text parses to anything other than a JSON object; null input returns
            // null.
            jsonObject = (JsonObject) parser.parse(JsonFormData).getAsJsonObject();
        }
        return jsonObject;
    }


}
