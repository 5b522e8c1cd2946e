/*
 * Picks, for a Retrofit parameter type, a converter that writes the value as a text/plain body.
 * Enums, the eight primitive types and their boxed classes, String and Void each have a converter;
 * any other type gets null. A fresh converter is built on each call and holds a reference to this
 * factory. getInstance lazily creates one shared factory.
 */
package com.kyleduo.pin.net.body;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Request body converter factory.
 */
public class RequestBodyConverterFactory extends retrofit.Converter.Factory {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RequestBodyConverterFactory instance;
    /**
     * Content type for every converter in this package; for String bodies OkHttp adds
     * charset=utf-8 since none is named here.
     */
    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");

    public static retrofit.Converter.Factory getInstance() {
        if (instance == null) {
            instance = new RequestBodyConverterFactory();
        }
        return instance;
    }

    @Override
    public retrofit.Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        // Checked first and guarded by instanceof, because type may also be a ParameterizedType or
        // other non-Class Type; any enum class matches, whatever its constants.
        if (type instanceof Class<?> && ((Class<?>) type).isEnum()) {
            return new EnumRequestBodyConverter(this);
        }
        // Each branch accepts both the boxed and the primitive class, so an int parameter
        // (int.class) and an Integer parameter get the same converter.
        if (Integer.class.equals(type) || int.class.equals(type)) {
            return new IntegerRequestBodyConverter(this);
        }
        if (Boolean.class.equals(type) || boolean.class.equals(type)) {
            return new BooleanRequestBodyConverter(this);
        }
        if (Byte.class.equals(type) || byte.class.equals(type)) {
            return new ByteRequestBodyConverter(this);
        }
        if (Character.class.equals(type) || char.class.equals(type)) {
            return new CharacterRequestBodyConverter(this);
        }
        if (Long.class.equals(type) || long.class.equals(type)) {
            return new LongRequestBodyConverter(this);
        }
        if (Float.class.equals(type) || float.class.equals(type)) {
            return new FloatRequestBodyConverter(this);
        }
        if (Double.class.equals(type) || double.class.equals(type)) {
            return new DoubleRequestBodyConverter(this);
        }
        if (Short.class.equals(type) || short.class.equals(type)) {
            return new ShortRequestBodyConverter(this);
        }
        if (String.class.equals(type)) {
            return new StringRequestBodyConverter(this);
        }
        // Void and void get a converter that yields no body at all.
        if (Void.class.equals(type) || void.class.equals(type)) {
            return new VoidRequestBodyConverter(this);
        }
        // Null tells Retrofit this factory cannot convert the type, so it moves on to other
        // factories.
        return null;
    }
}
