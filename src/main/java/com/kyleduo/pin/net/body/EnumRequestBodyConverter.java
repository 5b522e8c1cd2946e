/*
 * Turns any enum Retrofit parameter into a text/plain body holding its toString.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class EnumRequestBodyConverter implements retrofit.Converter<Enum, RequestBody> {
    final RequestBodyConverterFactory factory;

    EnumRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Enum value) throws IOException {
        // That is the constant's name unless the enum overrides toString; a null value throws
        // NullPointerException.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, value.toString());
    }
}
