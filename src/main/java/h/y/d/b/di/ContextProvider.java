package h.y.d.b.di;

import android.content.Context;

import i.d.c_2;
import i.d.d_2;

public final class ContextProvider implements c_2<Context> {

    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    /**
     * The context goes through d_2.a with the non-null message before it is returned.
     */
    public static Context provideContext(AppModule module) {
        Context context = module.getContext();
        d_2.a(
                context,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        return context;
    }

    @Override
    public Context get() {
        // Each call reads the module again; nothing is cached.
        return provideContext(module);
    }
}
