/*
 * Serializes a request object to XML in an in-memory okio Buffer through a UTF-8 writer. It then
 * wraps the bytes as a RequestBody tagged application/xml with the same charset.
 */
package app.network.xml;

import java.io.IOException;
import java.io.OutputStreamWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simpleframework.xml.Serializer;

import okio.Buffer;

import retrofit2.Converter;

/** Converter which uses Simple Framework XML to serialize instances of class T to XML. */
public final class XmlRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/xml; charset=UTF-8");

    public final Serializer serializer;

    public XmlRequestBodyConverter(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), "UTF-8");
            serializer.write(value, writer);
            // OutputStreamWriter buffers internally. Without this flush, part or all of the XML
            // might never reach the buffer and the body would be cut short.
            writer.flush();
        } catch (Exception e) {
            // Serializer.write declares Exception, so every failure, including IOException, leaves
            // as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        // readByteString drains the buffer into an immutable copy that backs the body.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
