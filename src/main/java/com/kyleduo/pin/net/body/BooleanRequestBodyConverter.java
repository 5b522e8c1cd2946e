/*
 * Turns a Boolean Retrofit parameter into a text/plain request body.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class BooleanRequestBodyConverter implements retrofit.Converter<Boolean, RequestBody> {
    final RequestBodyConverterFactory factory;

    BooleanRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Boolean value) throws IOException {
        // Sends "true" or "false"; a null Boolean throws NullPointerException when unboxed for
        // Boolean.toString(boolean).
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Boolean.toString(value));
    }
}
