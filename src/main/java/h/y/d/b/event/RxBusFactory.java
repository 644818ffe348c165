/*
 * Injection factory whose get builds a new RxBus on every call; provideInstance returns the single
 * shared factory held by RxBusHolder.
 */
package h.y.d.b.event;

import dagger.internal.Factory;

public final class RxBusFactory implements Factory<RxBus> {

    public static final class RxBusHolder {

        public static final RxBusFactory INSTANCE = new RxBusFactory();

        public static RxBusFactory getInstance() {
            return INSTANCE;
        }
    }

    public static RxBusFactory provideInstance() {
        return RxBusHolder.getInstance();
    }

    public static RxBus createBus() {
        return new RxBus();
    }

    @Override
    public RxBus get() {
        return createBus();
    }
}
