/*
 * Hands Moshi an adapter only when the requested type is exactly Content and carries no qualifier
 * annotations; every other request gets null, so Moshi moves on to its other factories.
 */
package app.net;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.moshi.adapters.ContentAdapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * A {@link JsonAdapter.Factory} implementation which returns a {@link JsonAdapter} for {@link Content}.
 */
public class ContentAdapterFactory implements JsonAdapter.Factory {
    
    /*
     * Public methods.
     */
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) {
            return null;
        }
        
        if (type.equals(Content.class)) {
            // nullSafe turns a JSON null into a null Content instead of calling ContentAdapter.
            return new ContentAdapter(moshi).nullSafe();
        }
        
        return null;
    }
}
