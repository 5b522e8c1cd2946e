/*
 * Maps a Void parameter to no body: convert returns null whatever it gets, and a Void argument can
 * only be null anyway.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

class VoidRequestBodyConverter implements retrofit.Converter<Void, RequestBody> {
    final RequestBodyConverterFactory factory;

    VoidRequestBodyConverter(RequestBodyConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Void value) throws IOException {
        return null;
    }
}
