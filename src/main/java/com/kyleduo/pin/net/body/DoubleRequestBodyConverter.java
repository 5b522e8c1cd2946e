/*
 * Turns a Double Retrofit parameter into a text/plain body holding Double.toString text.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class DoubleRequestBodyConverter implements retrofit.Converter<Double, RequestBody> {
    final RequestBodyConverterFactory factory;

    DoubleRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Double value) throws IOException {
        // 1.5 sends "1.5", 1e10 sends "1.0E10", NaN sends "NaN"; a null Double throws
        // NullPointerException on unboxing.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Double.toString(value));
    }
}
