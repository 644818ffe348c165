package h.y.d.b.lifecycle;

import h.d0.a.b_2;

/**
 * Holds its provider for its whole life.
 */
public abstract class LifecycleBase implements LifecycleMarker {

    public final b_2 provider;

    public LifecycleBase(b_2 provider) {
        this.provider = provider;
    }

    public b_2 getProvider() {
        return provider;
    }
}
