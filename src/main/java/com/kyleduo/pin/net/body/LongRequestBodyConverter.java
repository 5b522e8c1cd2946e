/*
 * Turns a Long Retrofit parameter into a text/plain body holding its decimal text.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class LongRequestBodyConverter implements retrofit.Converter<Long, RequestBody> {
    final RequestBodyConverterFactory factory;

    LongRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Long value) throws IOException {
        // 9000000000 sends "9000000000" with no suffix; a null Long throws NullPointerException on
        // unboxing.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Long.toString(value));
    }
}
