/*
 * Turns a Byte Retrofit parameter into a text/plain body holding its decimal text.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class ByteRequestBodyConverter implements retrofit.Converter<Byte, RequestBody> {
    final RequestBodyConverterFactory factory;

    ByteRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Byte value) throws IOException {
        // A byte of -5 sends "-5"; a null Byte throws NullPointerException on unboxing.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Byte.toString(value));
    }
}
