/*
 * Turns a String Retrofit parameter into a text/plain body with the string as its content.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class StringRequestBodyConverter implements retrofit.Converter<String, RequestBody> {
    final RequestBodyConverterFactory factory;

    StringRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(String value) throws IOException {
        // The text is sent unchanged; an empty string gives an empty body.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, value);
    }
}
