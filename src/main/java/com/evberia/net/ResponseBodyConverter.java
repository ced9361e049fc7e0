package com.evberia.net;

import com.evberia.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the envelope {code, msg, isLogin, data}. Code 0 is success: the data payload is parsed
 * into the result type and the envelope's code, msg and isLogin are copied onto it. Any other
 * code becomes an ApiException carrying the code and msg. A type that declares its own "data"
 * field (NewFolderInfo) is parsed from the whole envelope instead.
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    static final int SUCCESS = 0;
    private static final Gson gson = new Gson();
    private final Type type;

    ResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // getAsJsonObject throws IllegalStateException for a body that is not a JSON object.
            // This happens before the code is checked.
            JsonObject envelope = new JsonParser().parse(value.charStream()).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            String msg = hasValue(envelope, "msg") ? envelope.get("msg").getAsString() : null;
            // msg may be null here, both in the exception and on the result.
            if (code != SUCCESS) {
                throw new ApiException(msg, code, msg);
            }

            JsonElement data = holdsDataField(type) ? envelope : envelope.get("data");
            // A missing or null payload parses as an empty object. The caller then gets an
            // instance with default fields, not null.
            T result = gson.fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
            if (result instanceof BaseModel) {
                BaseModel model = (BaseModel) result;
                model.setCode(code);
                model.setMsg(msg);
                // Without an isLogin key, the model keeps whatever login value it already had.
                if (hasValue(envelope, "isLogin")) {
                    model.setLogin(envelope.get("isLogin").getAsInt());
                }
            }
            return result;
        } finally {
            // The body is closed in every case, including when an ApiException is thrown.
            value.close();
        }
    }

    private static boolean hasValue(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }

    private static boolean holdsDataField(Type type) {
        // Only plain classes are checked. A parameterised type such as a List never counts as
        // holding "data".
        if (!(type instanceof Class)) {
            return false;
        }
        // getDeclaredFields skips inherited fields, so a "data" field in a superclass is not seen.
        for (Field field : ((Class<?>) type).getDeclaredFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if ("data".equals(name != null ? name.value() : field.getName())) {
                return true;
            }
        }
        return false;
    }
}
