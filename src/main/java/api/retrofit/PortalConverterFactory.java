/*
 * Builds Retrofit response-body converters, backed by Moshi, that unwrap the service's status
 * envelope. For each method it gets a Moshi adapter for the return type using the method's
 * JsonQualifier annotations, then applies the lenient, failOnUnknown and serializeNulls options
 * fixed at construction. It then picks a converter from the method's annotations: ResponseFields
 * gives a PortalResponseConverter with that annotation's path and keys, Legacy gives a
 * PlainResponseConverter, and with neither it returns null, so Retrofit goes on to the next
 * factory.
 */
package api.retrofit;

import app.annotation.Legacy;
import app.annotation.ResponseFields;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class PortalConverterFactory extends retrofit2.Converter.Factory {

    public final Moshi moshi;
    public final boolean lenient;
    public final boolean failOnUnknown;
    public final boolean serializeNulls;

    public PortalConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }

    public static PortalConverterFactory create(Moshi moshi) {
        if (moshi == null) throw new NullPointerException("moshi == null");
        // create turns off all three adapter options; callers that need them use the constructor.
        return new PortalConverterFactory(moshi, false, false, false);
    }

    /**
     * Keeps only annotations whose own type is marked with JsonQualifier. Returns an unmodifiable set, or an
     * empty set when none match.
     */
    public static Set<? extends Annotation> filterQualifiers(Annotation[] annotations) {
        // The set is only allocated on the first match, and LinkedHashSet keeps the qualifiers in
        // the order of the array.
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
    }

    @Override
    public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // Moshi throws here for a type it cannot adapt, and this happens before the annotations
        // are checked, so it also applies to methods that end up with no converter.
        JsonAdapter<Object> adapter = moshi.adapter(type, filterQualifiers(annotations));
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }

        ResponseFields response = null;
        Legacy legacy = null;

        // The loop stops at the first ResponseFields or Legacy annotation, so when a method has
        // both, whichever is listed first decides the converter.
        for (Annotation annotation : annotations) {
            if (ResponseFields.class == annotation.annotationType()) {
                response = (ResponseFields) annotation;
                break;
            }
            if (Legacy.class == annotation.annotationType()) {
                legacy = (Legacy) annotation;
                break;
            }
        }

        if (response != null) {
            return new PortalResponseConverter<>(type, adapter, response.path(), response.status(),
                    response.message(), response.data());
        }

        if (legacy != null) {
            return new PlainResponseConverter<>(type, adapter);
        }
        return null;
    }
}
