/*
 * Plugs Simple XML into Retrofit. For any body or response type that is a plain Class, it hands
 * out converters that share one Serializer and a strictness flag. Parameterized types get null, so
 * Retrofit goes on to other converter factories.
 */
package app.network.xml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Converter which uses Simple Framework to read and write entities. */
public final class XmlConverterFactory extends Converter.Factory {
    /** Create an instance using a default {@link Persister} instance for conversion. */
    public static XmlConverterFactory createDefault() {
        return createWithSerializer(new Persister());
    }

    /** Create an instance using {@code serializer} for conversion. */
    public static XmlConverterFactory createWithSerializer(Serializer serializer) {
        // Factories made this way read non-strictly, so the Persister tolerates XML elements and
        // attributes that the target class does not declare.
        return new XmlConverterFactory(serializer, false);
    }

    public final Serializer serializer;
    public final boolean strict;

    public XmlConverterFactory(Serializer serializer, boolean strict) {
        // Checked up front so that a missing serializer surfaces when the factory is built, not on
        // the first request.
        if (serializer == null) throw new NullPointerException("serializer == null");
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {

        // Only raw classes are handled. For a type such as List<Item> this returns null, and
        // Retrofit tries the next factory, failing if none accepts the type.
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) type;
        return new XmlResponseBodyConverter<>(cls, serializer, strict);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        if (!(type instanceof Class)) {
            return null;
        }
        // Unlike the response side, no class is needed here: Simple XML takes the type from the
        // value's runtime class when writing.
        return new XmlRequestBodyConverter<>(serializer);
    }
}
