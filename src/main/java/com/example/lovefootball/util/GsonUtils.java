/*
 * Parses server JSON into model classes with Gson. JSON nulls are rewritten as empty strings,
 * except for "data". A custom adapter factory then reads an empty string as null for every type
 * except String. toJson parses raw text into a Gson JsonObject.
 */
package com.example.lovefootball.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonUtils {
    /**
     * Reads the empty string that parse() puts in place of a null as null for every type but
     * String, so a null number or object does not fail the whole response (a primitive keeps 0).
     */
    private static Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null leaves String and JSON tree types to Gson's normal adapters, so a
            // String field gets "" where the JSON had null.
            if (type.getRawType() == String.class || JsonElement.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // The delegate skips this factory, which keeps Gson from handing back this same
            // wrapper and recursing.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = elements.read(in);
                    // Only a primitive that is exactly "" maps to null; "0", objects and arrays go
                    // to the delegate.
                    boolean empty = tree.isJsonPrimitive() && "".equals(tree.getAsString());
                    return empty ? null : delegate.fromJsonTree(tree);
                }
            };
        }
    }).create();

    public static  <T> T parse(Class<T> clazz, String json) {
        if(!TextUtils.isNull(json)){
            // The rewrite is textual: {"age":null,"data":null} first becomes {"age":"","data":""}.
            String str = json.replaceAll(":null", ":\"\"");
            // Then "data" goes back to null, giving {"age":"","data":null}, so the data field
            // stays JSON null.
            str = str.replaceAll("\"data\":\"\"","\"data\":null");
            Log.d("string",str);
            return GSON.fromJson(str, clazz);
        }
        // Input that TextUtils.isNull flags goes to Gson unchanged; Gson returns null for a null
        // or empty string.
        return GSON.fromJson(json, clazz);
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
            jsonObject = parser.parse(JsonFormData).getAsJsonObject();
        }
        return jsonObject;
    }


}
