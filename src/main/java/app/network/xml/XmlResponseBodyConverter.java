/*
 * Reads a response body into an instance of the target class with Simple XML. It first discards
 * any characters before the first '<' and pushes that '<' back. The serializer then parses from
 * there with the configured strictness, and the body is closed on every path, success or failure.
 */
package app.network.xml;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;

/** Converter which uses Simple Framework XML to read instances of class T. */
public final class XmlResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Class<T> type;
    public final Serializer serializer;
    public final boolean strict;

    public XmlResponseBodyConverter(Class<T> type, Serializer serializer, boolean strict) {
        this.type = type;
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        try {
            Reader reader = value.charStream();
            // The default pushback size of one character is enough, since only the single '<' is
            // ever unread.
            PushbackReader pushbackReader = new PushbackReader(reader);

            // Skip anything before the first '<' so the serializer starts at the XML content
            while (true) {
                // For a body of two spaces followed by <Result/>, the loop reads both spaces,
                // stops at '<', and the unread below restores it so the parser sees <Result/>.
                int ch = pushbackReader.read();
                if (ch == '<') {
                    break;
                }
                // An empty body, or one with no '<' at all, such as whitespace only, ends here.
                if (ch == -1) {
                    throw new IllegalStateException("Could not deserialize body as " + type);
                }
            }
            pushbackReader.unread('<');

            T result = serializer.read(type, pushbackReader, strict);
            // A null from the Persister is treated the same as a failed parse.
            if (result == null) {
                throw new IllegalStateException("Could not deserialize body as " + type);
            }
            return result;
        } catch (RuntimeException|IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Releases the body's underlying resources whether parsing succeeded or threw.
            value.close();
        }
    }
}
