/*
 * Injection factory handing out a fresh, empty WeakCache on every get. instance returns one shared
 * factory, cast to any key and value types because generics are erased.
 */
package h.y.d.b.cache;

import dagger.internal.Factory;

public final class WeakCacheFactory<T, U> implements Factory<WeakCache<T, U>> {

    public static final class InstanceHolder {

        public static final WeakCacheFactory INSTANCE = new WeakCacheFactory();

        public static WeakCacheFactory getInstance() {
            return INSTANCE;
        }
    }

    public static <T, U> WeakCacheFactory<T, U> instance() {
        return (WeakCacheFactory<T, U>) InstanceHolder.getInstance();
    }

    public static <T, U> WeakCache<T, U> create() {
        return new WeakCache<T, U>();
    }

    @Override
    public WeakCache<T, U> get() {
        return create();
    }
}
