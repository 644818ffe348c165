package app.net;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.moshi.adapters.ContentAdapter;

import h.v.a.h_2;
import h.v.a.s_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * A {@link h_2.e_2} implementation which returns a {@link h_2} for {@link Content}.
 */
public class ContentAdapterFactory implements h_2.e_2 {
    
    /*
     * Public methods.
     */
    @Override
    public h_2<?> a(Type type, Set<? extends Annotation> annotations, s_2 moshi) {
        // Only exactly Content with no qualifier annotations gets an adapter. Subtypes and
        // annotated uses return null, which declines them.
        if (!annotations.isEmpty()) {
            return null;
        }
        
        if (type.equals(Content.class)) {
            return new ContentAdapter(moshi).nullSafe();
        }
        
        return null;
    }
}
