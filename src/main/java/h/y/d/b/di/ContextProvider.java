/*
 * Injection factory that reads the Context from an AppModule on each get; with the AppModule
 * shown, that is its Application.
 */
package h.y.d.b.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {

    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    /**
     * The context goes through Preconditions.checkNotNull with the non-null message before it is returned.
     */
    public static Context provideContext(AppModule module) {
        Context context = module.getContext();
        // A null context throws NullPointerException with this message instead of being returned.
        Preconditions.checkNotNull(
                context,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        return context;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
