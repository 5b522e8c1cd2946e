/*
 * Turns a Float Retrofit parameter into a text/plain body holding Float.toString text.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class FloatRequestBodyConverter implements retrofit.Converter<Float, RequestBody> {
    final RequestBodyConverterFactory factory;

    FloatRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Float value) throws IOException {
        // 2.5f sends "2.5" and 0.1f sends "0.1"; a null Float throws NullPointerException on
        // unboxing.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Float.toString(value));
    }
}
