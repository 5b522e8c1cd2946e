/*
 * Turns a Short Retrofit parameter into a text/plain body holding its decimal text.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class ShortRequestBodyConverter implements retrofit.Converter<Short, RequestBody> {
    final RequestBodyConverterFactory factory;

    ShortRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Short value) throws IOException {
        // A short of 300 sends "300"; a null Short throws NullPointerException on unboxing.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Short.toString(value));
    }
}
