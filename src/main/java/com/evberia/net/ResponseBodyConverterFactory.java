/*
 * Retrofit converter factory, installed by ApiClient.init, that answers every response type with a
 * ResponseBodyConverter built for that type; create is the only way to get one.
 */
package com.evberia.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseBodyConverterFactory extends Converter.Factory {

    private ResponseBodyConverterFactory() {
    }

    public static ResponseBodyConverterFactory create() {
        return new ResponseBodyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type);
    }
}
