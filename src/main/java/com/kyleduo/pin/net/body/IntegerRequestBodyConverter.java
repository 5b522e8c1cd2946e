/*
 * Turns an Integer Retrofit parameter into a text/plain body holding its decimal text.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class IntegerRequestBodyConverter implements retrofit.Converter<Integer, RequestBody> {
    final RequestBodyConverterFactory factory;

    IntegerRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Integer value) throws IOException {
        // 42 sends "42" and -7 sends "-7"; a null Integer throws NullPointerException on unboxing.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Integer.toString(value));
    }
}
