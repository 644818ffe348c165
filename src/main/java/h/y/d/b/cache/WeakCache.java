/*
 * A WeakHashMap whose size and view methods are final and route to the superclass through renamed
 * helpers; entries vanish once their keys are no longer strongly reachable, so count and the views
 * can shrink between calls.
 */
package h.y.d.b.cache;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class WeakCache<T, U> extends WeakHashMap<T, U> {

    public Set entries() {
        return super.entrySet();
    }

    public Set keys() {
        return super.keySet();
    }

    public int count() {
        return super.size();
    }

    public Collection valueList() {
        return super.values();
    }

    @Override
    public final Set<Map.Entry<T, U>> entrySet() {
        return entries();
    }

    @Override
    public final Set<T> keySet() {
        return keys();
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final Collection<U> values() {
        return valueList();
    }
}
