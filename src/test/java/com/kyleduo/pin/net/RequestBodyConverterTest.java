/*
 * Tests RequestBodyConverterFactory, which turns single values into text/plain request bodies, and
 * tests what FileRequestBody does when its sink fails.
 */
package com.kyleduo.pin.net;

import com.kyleduo.pin.net.body.FileRequestBody;
import com.kyleduo.pin.net.body.RequestBodyConverterFactory;
import com.squareup.okhttp.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Timeout;
import retrofit.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RequestBodyConverterTest {
    enum Kind { BOARD }

    /**
     * Fetches the factory's converter for the type, converts the value and writes the body into an
     * okio Buffer. It checks the content type before returning the written text as UTF-8.
     */
    @SuppressWarnings("unchecked")
    private static String text(Type type, Object value) throws IOException {
        Converter<Object, RequestBody> c = (Converter<Object, RequestBody>)
                RequestBodyConverterFactory.getInstance().toRequestBody(type, new Annotation[0]);
        RequestBody body = c.convert(value);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("text/plain", body.contentType().type() + "/" + body.contentType().subtype());
        return buffer.readUtf8();
    }

    @Test
    public void valuesBecomePlainTextBodies() throws IOException {
        // Primitives, boxed numbers, chars, strings and enums all become their plain text form; an
        // enum gives its constant name.
        assertEquals("42", text(long.class, 42L));
        assertEquals("7", text(Integer.class, 7));
        assertEquals("true", text(boolean.class, true));
        assertEquals("x", text(char.class, 'x'));
        assertEquals("pin text", text(String.class, "pin text"));
        assertEquals("BOARD", text(Kind.class, Kind.BOARD));
    }

    @Test(expected = IOException.class)
    public void anUploadThatCannotBeSentFails() throws IOException {
        File file = File.createTempFile("pin", ".png");
        // 20000 zero bytes is more than one 8192-byte okio segment, so the data cannot all stay
        // buffered and bytes must reach the sink's write.
        java.nio.file.Files.write(file.toPath(), new byte[20000]);
        // Every write throws, and the test passes only if that IOException comes out of writeTo.
        new FileRequestBody(file, null).writeTo(Okio.buffer(new Sink() {
            public void write(Buffer source, long byteCount) throws IOException {
                throw new IOException("connection reset");
            }
            public void flush() {}
            public Timeout timeout() {
                return Timeout.NONE;
            }
            public void close() {}
        }));
    }

    @Test
    public void otherTypesGetNoConverter() {
        // A null converter tells Retrofit that this factory does not handle List, so another
        // converter can be used.
        assertNull(RequestBodyConverterFactory.getInstance().toRequestBody(List.class, new Annotation[0]));
    }
}
