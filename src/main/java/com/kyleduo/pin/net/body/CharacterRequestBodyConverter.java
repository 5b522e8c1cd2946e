/*
 * Turns a Character Retrofit parameter into a one-character text/plain body.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class CharacterRequestBodyConverter implements retrofit.Converter<Character, RequestBody> {
    final RequestBodyConverterFactory factory;

    CharacterRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Character value) throws IOException {
        // 'a' sends "a"; a null Character throws NullPointerException when unboxed to char.
        return RequestBody.create(RequestBodyConverterFactory.TEXT_PLAIN, Character.toString(value));
    }
}
