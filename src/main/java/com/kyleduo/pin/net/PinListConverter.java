/*
 * Decodes a response body, read as a JSON array of PinItem objects, into a fresh PinList through
 * Gson.
 */
package com.kyleduo.pin.net;

import retrofit.Converter;

import com.google.gson.Gson;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.PinList;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class PinListConverter implements Converter<ResponseBody, PinList> {

    private final Gson gson;
    private final Type type;

    PinListConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public PinList convert(ResponseBody value) throws IOException {
        // The reader is closed in finally, so the body is released whether Gson returns or throws.
        Reader reader = value.charStream();
        try {
            PinList pinList = new PinList();
            Type t = new PinItemListType(this).getType();
            // Gson yields null for an empty body, leaving the list null. Malformed JSON throws a
            // JsonParseException out of convert.
            pinList.setPins((ArrayList<PinItem>) gson.fromJson(reader, t));
            return pinList;
        } finally {
            if (reader != null) {
                try {
                    // A close failure is swallowed so it cannot replace the result or a parse
                    // exception.
                    reader.close();
                } catch (IOException ignored) {
                }
            }

        }
    }
}
