/*
 * Abstract base that keeps the LifecycleProvider given at construction and exposes it through
 * getProvider.
 */
package h.y.d.b.lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class LifecycleBase implements LifecycleMarker {

    public final LifecycleProvider provider;

    public LifecycleBase(LifecycleProvider provider) {
        this.provider = provider;
    }

    public LifecycleProvider getProvider() {
        return provider;
    }
}
