/*
 * Injection factory that reads the Application from an AppModule on each get and returns it,
 * failing when the module holds null.
 */
package h.y.d.b.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory<Application> {

    public final AppModule module;

    public ApplicationProvider(AppModule module) {
        this.module = module;
    }

    public static ApplicationProvider create(AppModule module) {
        return new ApplicationProvider(module);
    }

    /**
     * The application goes through Preconditions.checkNotNull with the non-null message before it is returned.
     */
    public static Application provideApplication(AppModule module) {
        Application application = module.getApplication();
        // Dagger's checkNotNull throws NullPointerException with this message, so a module built
        // with a null application fails here rather than injecting null.
        Preconditions.checkNotNull(
                application,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        return application;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
